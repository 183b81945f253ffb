package app.viewholder

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView

/** One voucher row: its code field and its delete button; [r] is the list that shows it. */
class VoucherViewHolder(view: View, @JvmField val serial: EditText, @JvmField val delete: ImageButton) : RecyclerView.ViewHolder(view) {
    @JvmField var r: RecyclerView? = null
}
