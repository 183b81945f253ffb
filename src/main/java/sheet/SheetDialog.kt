package sheet

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The bottom-sheet dialog of a pick sheet. */
open class SheetDialog(context: Context) : BottomSheetDialog(context)
