/*
 * Runs RadioPlaylistLoader in the API view model's scope and waits until both its result string
 * and its loaded object are set. It then checks that the parsed Radio holds five played songs,
 * each with an HH:mm:ss time and a non-empty title.
 */
package app.alarm

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import id.lanmerio.whitelabel.AppDriver
import id.lanmerio.whitelabel.BackendTest
import id.lanmerio.whitelabel.data.entities.Radio
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The radio's recently played list, read from the station's page. */
@RunWith(RobolectricTestRunner::class)
class RadioPlaylistTest : BackendTest() {

    @Test
    fun theRecentlyPlayedSongsAreTheRowsAfterThePagesHeadings() {
        val activity = AppDriver.startApp()
        val viewModel = ViewModelProvider(activity)[ApiViewModel::class.java]

        viewModel.viewModelScope.launch { RadioPlaylistLoader(viewModel) }
        // Waiting on both values keeps the cast below from meeting a null loadingLive.
        AppDriver.runUntil { viewModel.resultLive.value != null && viewModel.loadingLive.value != null }

        assertEquals("getListRadioSuccess", viewModel.resultLive.value)
        val songs = (viewModel.loadingLive.value as Radio).playedSong
        assertEquals(5, songs.size)
        assertTrue(songs.all { it.playedAt.matches(Regex("\\d\\d:\\d\\d:\\d\\d")) && it.songTitle.isNotEmpty() })
    }
}
