// Stand-in for the shrunk AppCompat dialog (f.C_2) that the printer and upgrade pages keep.
package f

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

open class C_2(context: Context) : AppCompatDialog(context)
