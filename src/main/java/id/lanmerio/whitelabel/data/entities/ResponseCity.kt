/*
 * Carries a status flag and a mutable list of CityItem; request defaults to null when left out of
 * the constructor.
 */
package id.lanmerio.whitelabel.data.entities

data class ResponseCity(

	val status: Boolean,
	val request: Any? = null,
	val data: ArrayList<CityItem>
)
