package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import camera.PreviewView
import id.lanmerio.whitelabel.R
import layout.PascabayarBindingImpl
import layout.PascabayarSheetBindingImpl
import layout.PrabayarBindingImpl

/** The binding of activity_camera: the preview, its buttons and the capture's progress. */
class ActivityCameraBinding(view: View) : binding.ViewDataBinding(view) {
    @JvmField val viewFinder: PreviewView = view.findViewById(R.id.view_finder)
    @JvmField val flashButton: ImageView = view.findViewById(R.id.flash_button)
    @JvmField val captureButton: View = view.findViewById(R.id.capture_button)
    @JvmField val switchButton: View = view.findViewById(R.id.switch_button)
    @JvmField val closeButton: View = view.findViewById(R.id.close_button)
    @JvmField val progressView: View = view.findViewById(R.id.progress_view)
}

/** The binding of df_sheet_inquiry, the postpaid bill sheet. */
class DfSheetInquiryBinding(view: View) : PascabayarSheetBindingImpl(view)

/** The binding of fragment_purchase_pascabayar. */
class FragmentPurchasePascabayarBinding(view: View) : PascabayarBindingImpl(view)

/** The binding of fragment_purchase_prabayar_postpaid. */
class FragmentPurchasePrabayarPostpaidBinding(view: View) : PrabayarBindingImpl(view)

/** The binding of item_printer: a printer row's card, icon and names. */
class ItemPrinterBinding(
    view: View,
    @JvmField val icon: ImageView?,
    @JvmField val printerCard: CardView,
    @JvmField val addressText: TextView?,
    @JvmField val nameText: TextView?,
) : binding.ViewDataBinding(view) {
    companion object {
        /** The row's views by id, at their places in the binding. */
        @JvmField val viewsWithIds = SparseIntArray()
    }
}
