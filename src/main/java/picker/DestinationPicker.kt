package picker

import helpers.SheetBinding

/** A destination picker, with its sheet's parts once shown. */
class DestinationPicker {
    @JvmField var sheetBinding: SheetBinding? = null
}
