package helpers

import android.view.View

/** A picker sheet's parts: the sheet and its confirm button. */
class SheetBinding(@JvmField val sheet: Any?, @JvmField val button: View?)
