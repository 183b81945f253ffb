package menu

import androidx.fragment.app.Fragment

/** The information tab's view-model parts: MainActivity's, as HomeViewModelProvider gives them. */
class ViewModelOwnerProvider(fragment: Fragment, variant: Int) : HomeViewModelProvider(fragment, variant)
