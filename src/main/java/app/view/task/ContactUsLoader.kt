/*
 * Loads the contact-center list on the IO dispatcher, caches the raw JSON under "customerService"
 * in the "application" preferences, and replaces the fragment adapter's rows with the parsed
 * ResponseContactCenter data. Control passes to ContactUsFragment.loadContactCenter instead when
 * the view is detached after the fetch, or when an exception occurs while the view is attached.
 */
package app.view.task

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.modelnetwork.ContactCenter
import id.lanmerio.whitelabel.modelnetwork.ResponseContactCenter
import id.lanmerio.whitelabel.view.helper.ContactUsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object ContactUsLoader {

    suspend fun load(view: View, fragment: ContactUsFragment) {
        try {
            val response = withContext(Dispatchers.IO) { fetchContactCenter(fragment) }
            if (!view.isAttachedToWindow) {
                ContactUsFragment.loadContactCenter(fragment, view)
                return
            }

            val data = response.body() as JsonObject?
            if (data == null || data["status"] == null || !data["status"].asBoolean) {
                return
            }

            // commit writes synchronously, so the cached copy is stored before the list is
            // updated.
            val preference = view.context.getSharedPreferences("application", Context.MODE_PRIVATE)
            val editor = preference.edit()
            editor.putString("customerService", data.toString())
            editor.commit()

            val gson = Gson()
            val contactUsResponse = gson.fromJson(data.toString(), ResponseContactCenter::class.java)

            val adapterContact = fragment.adapter
            if (adapterContact != null) {
                val result = contactUsResponse.data
                // A reload replaces the rows instead of adding them again.
                adapterContact.setItems(result)
            }

            // An empty list makes the txt_fb_page and txt_insta views visible; nothing here hides
            // them again when rows exist.
            if (contactUsResponse.data.isEmpty()) {
                view.findViewById<TextView>(R.id.txt_fb_page).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.txt_insta).visibility = View.VISIBLE
            }
        } catch (error: Exception) {
            if (view.isAttachedToWindow) {
                ContactUsFragment.loadContactCenter(fragment, view)
            }
        }
    }
}
