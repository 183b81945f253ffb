/*
 * Bundles strings with a nested Jadwal and Koordinat; every field is required.
 */
package id.lanmerio.whitelabel.data.entities

data class LocationInfo(
    val daerah: String,
    val id: String,
    val jadwal: Jadwal,
    val koordinat: Koordinat,
    val lokasi: String
)
