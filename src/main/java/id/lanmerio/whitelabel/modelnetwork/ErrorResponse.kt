package id.lanmerio.whitelabel.modelnetwork

import com.google.gson.JsonObject

/** The body of a non-2xx reply: its message and, for a form, the errors of each field. */
data class ErrorResponse(val message: String? = null, val errors: JsonObject? = null)
