/*
 * Pairs a song title with the time it was played, both stored as strings.
 */
package id.lanmerio.whitelabel.data.entities

data class PlayedSong(

	var playedAt: String,
    var songTitle: String
)
