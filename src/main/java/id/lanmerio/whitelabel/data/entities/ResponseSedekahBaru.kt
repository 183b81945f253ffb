/*
 * Carries a DataSedekahBaru payload with a numeric code, a message and a status.
 */
package id.lanmerio.whitelabel.data.entities

import com.google.gson.annotations.SerializedName

data class ResponseSedekahBaru(

	val code: Int,

	@field:SerializedName("data")
	val data: DataSedekahBaru,

	val message: String,
	val status: Boolean
)
