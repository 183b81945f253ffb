package transferui

import androidx.fragment.app.Fragment
import app.sign.DefaultProvider

/** The transfer screens' view-model parts, kept by the host activity, as DefaultProvider gives them. */
class DetailStoreProducer(fragment: Fragment, variant: Int) : DefaultProvider(fragment, variant)
