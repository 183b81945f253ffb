/*
 * Builds a bottom sheet in code with the invitation text and two buttons. The referral code is
 * read from the activity's AccountViewModel each time the view is created. Copy places only the
 * code on the clipboard. Share sends the whole invitation through the system chooser. Both buttons
 * then close the sheet.
 */
package downline

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.account.AccountViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.model.ApplicationClient

/** The referral tab's sharing menu (stMenuBerbagi): the invitation with the account's code, to copy or share. */
class ShareMenuSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to the activity, so this is the same session the rest of the activity uses.
        val session = ViewModelProvider(requireActivity())[AccountViewModel::class.java]
        // A missing client, user or affiliate id leaves the code empty, and the invitation still
        // shows.
        val code = (session.applicationClient().value as ApplicationClient?)?.userInfo?.affiliate_id.orEmpty()
        val invitation = "Download aplikasi " + getString(R.string.app_name_short) + " lalu masukkan kode referral " + code
        // Converts 16dp to pixels; for example, density 2.0 gives 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = invitation })
            addView(MaterialButton(context).apply {
                text = "Salin kode"
                setOnClickListener {
                    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("RefCode", code))
                    dismiss()
                }
            })
            addView(MaterialButton(context).apply {
                text = "Bagikan"
                setOnClickListener {
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, invitation)
                    // A null title leaves the chooser's default heading.
                    startActivity(Intent.createChooser(send, null))
                    dismiss()
                }
            })
        }
    }
}
