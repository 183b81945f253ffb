package menu

import androidx.fragment.app.Fragment
import app.sign.DefaultProvider

/**
 * The history's view-model parts, kept by the host activity: variants 0 to 2 for the home's view
 * model and 3 to 5 for the history lists', as DefaultProvider's 0 to 2 give them.
 */
class HistoryViewModelProducer(fragment: Fragment, variant: Int) : DefaultProvider(fragment, variant % 3)
