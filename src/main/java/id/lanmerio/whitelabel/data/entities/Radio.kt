/*
 * Holds the list of PlayedSong entries; the var lets the whole list be swapped.
 */
package id.lanmerio.whitelabel.data.entities

data class Radio(

	var playedSong: List<PlayedSong>
)
