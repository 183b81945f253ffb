package id.lanmerio.whitelabel.modelnetwork

import com.google.gson.JsonObject

/** A page of api/referral/downline: the members that signed up with this account's code. */
data class ListDownline(val data: ArrayList<JsonObject> = ArrayList(), val next_page_url: String? = null)

/** A page of api/referral/komisi: the commissions earned from them. */
data class ListDownlineKomisi(val data: ArrayList<JsonObject> = ArrayList(), val next_page_url: String? = null)

/** A page of api/referral/withdrawal: the commission withdrawals. */
data class ListDownlinePenarikan(val data: ArrayList<JsonObject> = ArrayList(), val next_page_url: String? = null)
