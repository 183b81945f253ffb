// Stand-in for a shrunk library class (f.M_2): an overlay drawn over the view d.
package f

import android.view.View

class M_2(@JvmField val d: View)
