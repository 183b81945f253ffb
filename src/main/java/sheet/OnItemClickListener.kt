package sheet

/** Who an item picked on a selector's sheet goes to. */
fun interface OnItemClickListener {
    fun onItemClick(item: Any?)
}
