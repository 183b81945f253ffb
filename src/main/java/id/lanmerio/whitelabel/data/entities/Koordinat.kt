/*
 * Pairs two Double coordinates with two string fields; none are nullable.
 */
package id.lanmerio.whitelabel.data.entities

data class Koordinat(
    val bujur: String,
    val lat: Double,
    val lintang: String,
    val lon: Double
)
