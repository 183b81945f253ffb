package id.lanmerio.whitelabel.modelnetwork

import com.google.gson.JsonObject

/** The common envelope: a status, a message and, where the call has one, its data object. */
data class DefaultResponse(val status: Boolean? = null, val message: String? = null, val data: JsonObject? = null)
