// Stand-in: a Material date-picker fragment under its shrunk name; c0 dismisses it.
package com.google.android.material.datepicker

import androidx.fragment.app.DialogFragment

open class l_2 : DialogFragment() {
    fun c0() = dismiss()
}
