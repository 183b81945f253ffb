// Stand-in: ActivityCompat.requestPermissions under its shrunk name.
package e0

import android.app.Activity
import androidx.core.app.ActivityCompat

object e_2 {
    @JvmStatic fun g(activity: Activity, permissions: Array<String>, requestCode: Int) = ActivityCompat.requestPermissions(activity, permissions, requestCode)
}
