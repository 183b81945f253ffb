package bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.lanmerio.whitelabel.data.entities.Destination

/** A sheet to choose a destination from; [destination] is the one chosen. */
class DestinationSheet : BottomSheetDialogFragment() {
    @JvmField var destination: Destination? = null
}
