/*
 * Carries a Sedekah payload along with a message and a boolean status.
 */
package id.lanmerio.whitelabel.data.entities

data class ResponseHistorySedekah(

	val data: Sedekah,
	val message: String,
	val status: Boolean
)
