package id.lanmerio.whitelabel.model

import androidx.fragment.app.Fragment

/**
 * An entry of the account menu: its title, the value shown under it, the colour of that value,
 * whether it opens anything, and the activity and page that it opens.
 */
data class Account(
    val title: String,
    val subtitle: String? = null,
    val color: Int = 0,
    val enabled: Boolean = false,
    val activity: Class<*>? = null,
    val page: Int? = null,
    val extra: Any? = null,
)

/** A titled group of the account menu. */
data class ListAccount(val title: String, val menu: ArrayList<Account>)

/** A tab of a pager: its title and the page fragment. */
data class ViewPagerTab(val title: String, val fragment: Fragment)
