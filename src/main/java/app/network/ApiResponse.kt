package app.network

import com.google.gson.JsonObject

/** The backend's reply envelope. */
data class ApiResponse(val status: Boolean? = null, val message: String? = null, val data: JsonObject? = null)
