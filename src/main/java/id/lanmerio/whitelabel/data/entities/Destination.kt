package id.lanmerio.whitelabel.data.entities

/** A place to choose in a destination sheet: a city's id and name. */
data class Destination(val id: String? = null, val name: String? = null)
