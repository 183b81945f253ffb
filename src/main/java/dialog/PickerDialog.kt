package dialog

import android.content.Context

/** The purchase pages' account dialog (verify the account, or upgrade it). */
class PickerDialog(context: Context) : f.j_2(context)
