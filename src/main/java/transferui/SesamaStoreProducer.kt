package transferui

import androidx.fragment.app.Fragment
import app.sign.DefaultProvider

/** The view-model parts of the transfer screens, kept by TransferActivity, as DefaultProvider gives them. */
class SesamaStoreProducer(fragment: Fragment, variant: Int) : DefaultProvider(fragment, variant)
