/*
 * Holds one record of eleven fields, each nullable and defaulting to null, so any subset of them
 * builds an instance.
 */
package id.lanmerio.whitelabel.data.entities

import java.io.Serializable

/**
 * Implements Serializable, so every field must stay a serializable type.
 */
data class DetailSedekah(
    val description: String? = null,
    val id: Int?= null,
    val id_customer: Int?= null,
    val nominal: String? = null,
    val updated_at: String? = null,
    val created_at: String? = null,
    val period: String? = null,
    val thumbnail: String? = null,
    val img: String? = null,
    val distribution_title: String? = null,
    val total: String? = null

): Serializable
