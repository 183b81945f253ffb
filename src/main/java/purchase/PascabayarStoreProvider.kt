package purchase

import androidx.fragment.app.Fragment
import app.sign.DefaultProvider

/** The view-model parts of the purchase screens, kept by PurchaseActivity, as DefaultProvider gives them. */
class PascabayarStoreProvider(fragment: Fragment, variant: Int) : DefaultProvider(fragment, variant)
