package app.purchase

import androidx.fragment.app.Fragment
import app.sign.DefaultProvider

/** The purchase screens' view-model parts, kept by PurchaseActivity, as DefaultProvider gives them. */
class FragmentLambda(fragment: Fragment, variant: Int) : DefaultProvider(fragment, variant)
