package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A confirmation with an icon: the purchase pages' account dialog (verify the account, or upgrade
 * it), and DialogFactory's confirmations.
 */
class PickerDialog(context: Context) : AlertDialog(context)
