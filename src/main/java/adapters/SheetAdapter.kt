package adapters

/**
 * A sheet's list of choices; a tap goes to [onItemClickListener], as ItemAdapter's does.
 */
class SheetAdapter(@JvmField val onItemClickListener: Function1<Any?, Any?>) : ItemAdapter(onItemClickListener, 1)
