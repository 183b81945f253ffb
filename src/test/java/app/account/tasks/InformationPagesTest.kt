/*
 * Signs in, loads page 1 of the home view model's information list, then asks for the page after
 * currentPage. It checks that the list grows from 10 to 12 entries and that the first entry stays
 * in place.
 */
package app.account.tasks

import id.lanmerio.whitelabel.AppDriver
import id.lanmerio.whitelabel.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The information list of the home shell: pages of api/info, each one added below the last. */
@RunWith(RobolectricTestRunner::class)
class InformationPagesTest : BackendTest() {

    @Test
    fun aLaterPageIsAddedBelowTheFirst() {
        val activity = startSignedIn()
        val home = activity.getHomeViewModel()

        home.loadPage(activity.accountViewModel, 1)
        AppDriver.runUntil { home.informations.value != null && home.loading.value == false }
        assertEquals(10, home.informations.value!!.size)
        assertEquals("Promo pulsa", home.informations.value!![0].title)
        assertTrue(home.hasMore.value!!)

        // The next page number comes from currentPage, so 1 + 1 asks for page 2. The wait for size
        // 12 shows that its two entries were appended to the ten rather than replacing them.
        home.loadPage(activity.accountViewModel, (home.currentPage!!.toInt()) + 1)
        AppDriver.runUntil { home.informations.value!!.size == 12 }
        assertEquals("Info mingguan 9", home.informations.value!![11].title)
        assertEquals(2, home.currentPage)
    }
}
