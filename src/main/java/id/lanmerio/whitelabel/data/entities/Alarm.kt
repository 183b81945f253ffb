/*
 * Serializable alarm record; every field is nullable, with default sound and location labels
 * preset for a new alarm.
 */
package id.lanmerio.whitelabel.data.entities

import java.io.Serializable

data class Alarm(
    var id: Long? = null,
    var name: String? = null,
    var time: String? = null,
    var is_active: Boolean? = null,

    var sound: String? = "Suara Default",

    var location: String? = "Pilih Lokasi",
    var id_location: String? = null,
    var date: String? =null,
): Serializable
