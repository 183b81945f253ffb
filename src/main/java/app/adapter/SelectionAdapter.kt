package app.adapter

import adapters.ItemAdapter

/** A pick list (kind 0: operators) whose tapped row goes to [onSelect]. */
class SelectionAdapter(onSelect: (Any?) -> Any?, kind: Int) : ItemAdapter(onSelect, kind.toByte())
