/*
 * Wraps AppUtils' picker builders for callers that pass a plain (Any?) -> Any? callback. Each
 * method passes its arguments on unchanged and relays the dialog's result to that callback.
 */
package dialogs

import android.content.Context
import android.graphics.drawable.Drawable
import app.AppUtils
import dialog.PickerDialog

/** The web home's account dialogs, as the purchase pages make them. */
object DialogFactory {
    @JvmStatic
    fun createOneButtonDialog(context: Context, title: String, message: String, icon: Drawable?, positive: String, callback: (Any?) -> Any?): PickerDialog =
        AppUtils.createPickerDialog(context, title, message, icon, positive) { callback(it) }

    /**
     * Adds a negative label and builds the dialog through createPremiumPickerDialog.
     */
    @JvmStatic
    fun createTwoButtonDialog(context: Context, title: String, message: String, icon: Drawable?, positive: String, negative: String, callback: (Any?) -> Any?): PickerDialog =
        AppUtils.createPremiumPickerDialog(context, title, message, icon, positive, negative) { callback(it) }
}
