/*
 * Shows the radio's played songs as list rows. Each row gets margins that depend on its position,
 * a title and subtitle split from the song title, and an elapsed-time label. onBindViewHolder
 * reads both the bound song and the final entry of songs, so every row's label depends on the
 * whole list.
 */
package app.radio.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.data.entities.PlayedSong
import java.text.SimpleDateFormat

class PlayedSongAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the adapter is asked for its count, and the update lambda refills
     * this list in place.
     */
    lateinit var songs: ArrayList<PlayedSong>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_radio_played,
            parent, false
        )
        return ItemViewHolder(this, view)
    }

    override fun getItemCount(): Int {
        return songs.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        val view = viewHolder.itemView
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        val dimenSmall = view.resources.getDimensionPixelSize(R.dimen.notification_margin)
        val dimenLarge = view.resources.getDimensionPixelSize(R.dimen.notification_margin)

        // Position 0 is tested first, so a one-song list gets first-row margins although it is
        // also the last row.
        when (position) {
            0 -> {
                layoutParams.topMargin = dimenSmall
                layoutParams.bottomMargin = dimenLarge
            }
            songs.size - 1 -> {
                layoutParams.topMargin = dimenLarge
                layoutParams.bottomMargin = dimenSmall
            }
            else -> {
                layoutParams.topMargin = dimenLarge
                layoutParams.bottomMargin = dimenLarge
            }
        }

        view.layoutParams =layoutParams


        val song = songs[position]
        val format = SimpleDateFormat("HH:mm:ss")
        var durationDetail: Long? = null
        // The gap runs from this song's time of day up to the last entry's, so the last row itself
        // reads "0 detik lalu".
        val lastDate = format.parse(viewHolder.adapter.songs.last().playedAt)
        val date = format.parse(song.playedAt)
        lastDate?.let {
            durationDetail = lastDate.time - (date?.time ?: 0L)
        }

        var seconds: Long? = null
        durationDetail?.let {
            seconds = durationDetail?.div(1000)
        }
        var hours: Long? = null
        seconds?.let {
            hours =  seconds?.div(3600)
        }


        var minutes: Int? = null
        seconds?.let {
            // For 12:03:10 against a last entry at 12:05:30 the gap is 140 s, giving minutes 2 and
            // sec 20, so the label is "2 menit lalu".
            minutes =  ((seconds?.mod(3600)?:0)/60).toInt()
        }
        var sec: Int? = null
        seconds?.let {
            sec =  (seconds?.mod(60))?.toInt()
        }

        var text = ""
        text = if (minutes == 0){
            "$sec detik lalu"
        }else{
            "$minutes menit lalu"
        }

        // title
        val splitTitle = song.songTitle.split("- ")
        // For "Artist - Song" the split yields "Artist " and "Song", so "Song" is the title and
        // "Artist " the subtitle; without "- " the whole title shows over "Audio".
        val title = if (splitTitle.size > 1) {
            splitTitle[1]
        } else {
            song.songTitle
        }

        // subtitle
        val subtitle = if (splitTitle.size > 1) {
            splitTitle[0]
        } else {
            "Audio"
        }

        viewHolder.titleView.text = title
        viewHolder.subtitleView.text = subtitle
        viewHolder.iconView.visibility = View.GONE
        viewHolder.detailView.text = text
    }
}
