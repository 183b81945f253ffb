/*
 * Holds one page of DataKajian results, with its page numbers, item range, page size, total count
 * and the URLs of the first, last, next and previous pages.
 */
package id.lanmerio.whitelabel.data.entities

data class Paging(
    val current_page: Int,
    val data: List<DataKajian>,
    val first_page_url: String,
    val from: Int,
    val last_page: Int,
    val last_page_url: String,
    val next_page_url: Any,
    val path: String,
    val per_page: Int,
    val prev_page_url: Any,
    val to: Int,
    val total: Int
)
