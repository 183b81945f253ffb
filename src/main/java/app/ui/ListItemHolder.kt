package app.ui

/** A list whose picked row (an operator or a postpaid product) goes to [onItemClickListener]. */
open class ListItemHolder {
    @JvmField var onItemClickListener: Any? = null
}
