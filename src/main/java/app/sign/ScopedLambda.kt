package app.sign

import androidx.fragment.app.Fragment
import app.sign.DefaultProvider

/** The view-model parts of the sign-in screens, kept by the host activity, as DefaultProvider gives them. */
class ScopedLambda(fragment: Fragment, variant: Int) : DefaultProvider(fragment, variant)
