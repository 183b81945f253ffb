package app.sheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet that a cancel button in its content closes (ClickHandler 17). */
open class CloseableDialogFragment : BottomSheetDialogFragment()
