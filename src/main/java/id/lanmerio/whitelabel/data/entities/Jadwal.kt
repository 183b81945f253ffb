/*
 * Holds ten mutable nullable strings, each defaulting to null, so an empty instance can be filled
 * later.
 */
package id.lanmerio.whitelabel.data.entities

data class Jadwal(
    var ashar: String? = null,
    var date: String? = null,
    var dhuha: String? = null,
    var dzuhur: String? = null,
    var imsak: String? = null,
    var isya: String? = null,
    var maghrib: String? = null,
    var subuh: String? = null,
    var tanggal: String? = null,
    var terbit: String? = null
)
