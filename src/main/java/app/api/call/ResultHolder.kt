package app.api.call

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.data.entities.Detail
import id.lanmerio.whitelabel.view.account.CameraActivity
import id.lanmerio.whitelabel.view.helper.ReportFragment
import java.io.File

/**
 * A choice that a screen waits for, told apart by [kind]: 27 the report's category (kept on the
 * form and shown in its field, and the list closes); 23 and 24 the deposit's method and amount
 * sheets, whose screen ([fragment]) reads the choice itself; 21 a camera frame's luminance (logged);
 * 22 a camera capture's saved file or error, for the camera screen ([fragment]).
 */
class ResultHolder(
    @JvmField val fragment: Any?,
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val flag: Boolean,
) : (Any?) -> Any? {
    /** The results that the call runners wait for, by request. */
    @JvmField val taskSources = HashMap<Any?, Any?>()
    /** The selector view that a deposit pick is shown on. */
    @JvmField val selector: Any? = target
    @JvmField val pendingResults = HashMap<Any?, Any?>()

    /** Where a camera capture is saved. */
    constructor(file: File) : this(null, file, 0, false)

    constructor(kind: Int) : this(null, null, kind, false)

    override fun invoke(value: Any?): Any? {
        if (kind == 21) {
            val luminance = value as ByteArray
            Log.d("CameraXBasic", "Average luminosity: " + luminance.map { it.toInt() and 0xFF }.average())
        }
        if (kind == 22) {
            val camera = fragment as CameraActivity
            if (value is File) {
                camera.setResult(Activity.RESULT_OK, Intent().putExtra("path", value.absolutePath))
                camera.finish()
            } else {
                camera.binding?.progressView?.visibility = View.GONE
                camera.binding?.captureButton?.isEnabled = true
                camera.showError("Photo capture failed: " + (value as Exception).message)
            }
        }
        if (kind == 27) {
            val form = fragment as ReportFragment
            val detail = value as Detail
            form.detail = detail
            (target as View).findViewById<AutoCompleteTextView>(R.id.drpListCategory)?.setText(detail.values)
            form.sheet?.dismiss()
        }
        return null
    }
}
