/*
 * Wraps a Data payload with a boolean status.
 */
package id.lanmerio.whitelabel.data.entities

data class ResponseKajian(

	val data: Data,
	val status: Boolean
)
