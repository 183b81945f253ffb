// Stand-in for the shrunk ViewCompat internals (p0.V_2) whose view-state map AccountActivity reads.
package p0

import android.view.View
import java.util.WeakHashMap

object V_2 {
    @JvmField val a = WeakHashMap<View, Any?>()
}
