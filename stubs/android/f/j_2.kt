// Stand-in for the shrunk AppCompat alert dialog (f.j_2) that the screens keep their confirmations as.
package f

import android.content.Context
import androidx.appcompat.app.AlertDialog

open class j_2(context: Context) : AlertDialog(context)
