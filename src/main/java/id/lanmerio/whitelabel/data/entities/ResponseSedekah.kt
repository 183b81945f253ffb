/*
 * Carries a DataSedekah payload along with a boolean status and a title.
 */
package id.lanmerio.whitelabel.data.entities

data class ResponseSedekah(

    val data: DataSedekah,
    val status: Boolean,
    val title: String
)
