/*
 * Acts as a one-argument callback for the radio fragment: kind 0 handles list-loading result
 * strings, and any other kind renders a Radio's played-song history into the header and list. Both
 * branches return Unit and act only through the fragment's views, view model and adapter.
 */
package app.radio.ui

import android.view.View
import app.alarm.ApiViewModel
import id.lanmerio.whitelabel.data.entities.PlayedSong
import id.lanmerio.whitelabel.data.entities.Radio
import id.lanmerio.whitelabel.view.islamic.radio.RadioFragment
import kotlin.jvm.internal.Lambda

class RadioUpdateLambda(
    @JvmField val fragment: RadioFragment,
    @JvmField val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // A null value skips everything, including the reset of resultLive; any non-null
            // string, even one matching neither result, still clears it.
            0 -> {
                (value as String?)?.let { result ->
                    val success = result == "getListRadioSuccess"
                    if (success) {
                        fragment.loadingAnimation.visibility = View.GONE
                        fragment.swipeRefreshLayout.isRefreshing = false
                    } else if (result == "getListRadioFailed") {
                        fragment.swipeRefreshLayout.isRefreshing = false
                        fragment.loadingAnimation.visibility = View.GONE
                    }
                    (fragment.viewModel.value as ApiViewModel).resultLive.value = null
                }
                Unit
            }

            else -> {
                val radio = value as Radio
                var last10Song = radio.playedSong as MutableList<PlayedSong>
                // An empty history changes nothing; otherwise the last entry is taken as the song
                // now playing and fills the header, split on "- " as in the list rows.
                if (last10Song.isNotEmpty()) {
                    val songString = last10Song.last().songTitle
                    val splitTitle = songString.split("- ")
                    val currentTitle = if (splitTitle.size > 1) {
                        splitTitle[1]
                    } else {
                        last10Song.last().songTitle
                    }
                    val currentSubtitle = if (splitTitle.size > 1) {
                        splitTitle[0]
                    } else {
                        "Audio"
                    }
                    fragment.currentTitle = currentTitle
                    fragment.currentSubtitle = currentSubtitle
                    fragment.titleView.text = fragment.currentTitle
                    fragment.subtitleView.text = fragment.currentSubtitle
                    // Only lists longer than two drop their first entry: ten songs leave nine rows
                    // still ending with the current song, while two songs stay as two.
                    last10Song = if(last10Song.size > 2){
                        last10Song.subList(
                            fromIndex = 1,
                            toIndex = last10Song.size
                        )
                    }else{
                        last10Song
                    }
                    fragment.recyclerView.setHasFixedSize(true)
                    val adapter = fragment.adapter.value as PlayedSongAdapter
                    // The adapter's existing list is refilled in place, so it must already be
                    // assigned before this runs.
                    with(adapter.songs) {
                        clear()
                        addAll(last10Song)
                    }
                    adapter.notifyDataSetChanged()
                    fragment.recyclerView.adapter = adapter
                }
                Unit
            }
        }
    }
}
