// Stand-ins for the shrunk end-icon parts of a text field that ClickHandler's kinds 21-23 and
// AnimationUpdateListener's last kind call: clear text (d_2), the dropdown (j_2) and the password
// toggle (u_2). Each refresh (q) shows the end icon only while the field has text.
package p4

import android.view.View
import android.widget.EditText

class d_2(@JvmField var i: EditText?, @JvmField val icon: View) {
    fun q() {
        icon.visibility = if (i?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

/** The dropdown's end icon [d]: u opens or closes the list, which a tap on the icon does. */
class j_2(@JvmField val d: View) {
    fun u() {
        d.performClick()
    }
}

class u_2(@JvmField var f: EditText?, @JvmField val icon: View) {
    fun q() {
        icon.isActivated = f?.transformationMethod == null
    }
}
