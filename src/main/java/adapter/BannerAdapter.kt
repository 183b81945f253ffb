package adapter

import id.lanmerio.whitelabel.modelnetwork.DataBanner
import menu.MainViewModel

/** The home's banners, under the name that HomeFragment uses. */
class BannerAdapter(viewModel: MainViewModel, listener: (DataBanner) -> Any?) : adapters.BannerAdapter(viewModel, listener)
