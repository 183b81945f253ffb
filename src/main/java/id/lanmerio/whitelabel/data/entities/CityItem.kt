package id.lanmerio.whitelabel.data.entities

/** A city of the prayer-time API (kota/semua): its id and its name. */
data class CityItem(val id: String = "", val lokasi: String = "")
