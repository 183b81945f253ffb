package pascabayar

/** Who a postpaid product picked on its selector goes to. */
fun interface ItemClickListener {
    fun onItemClick(item: Any?)
}
