/*
 * Collects the data for an identity check. Tapping one of the three images opens the camera with
 * that document's name, and the returned photo is compressed off the main thread, stored in Photos
 * and shown in its image. documentType is the state shared between starting the camera and
 * handling its result, so only the type chosen last receives a photo. uploadKyc sends an already
 * built multipart body through the session's AuthApi and shows the outcome on the dialog prepared
 * in onViewCreated.
 */
package id.lanmerio.whitelabel.view.account

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import account.actions.ImageCompressCoroutine
import account.actions.VerifyRequestDocumentClickListener
import account.actions.VerifyRequestViewModelLookup
import app.account.AccountViewModel
import app.api.AuthApi
import app.clicks.ClickDispatcher
import base.BaseAccountFragment
import com.google.gson.Gson
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import java.io.File

/**
 * Identity verification: the e-KTP number, the mother's name and three photos (KTP, selfie,
 * document), sent as one multipart form to api/verification/data-diri.
 */
class VerifyRequestFragment : BaseAccountFragment() {
    /** The photos taken so far, by document. */
    class Photos {
        /**
         * Each slot stays null until a photo of that kind has come back, and savePhoto is the only
         * place that fills them.
         */
        @JvmField var ktp: File? = null
        @JvmField var selfie: File? = null
        @JvmField var document: File? = null
    }

    /**
     * Built in onViewCreated. uploadKyc returns at once while this is null, so a call before the
     * view exists sends nothing.
     */
    @JvmField var loadingDialog: AlertDialogFragment? = null
    @JvmField val photos = Photos()
    /**
     * Set by selectDocumentType before the camera starts and read by savePhoto when the result
     * arrives. Until a tap, it starts as "KTP".
     */
    private var documentType = "KTP"

    /** The session, shared with the host activity. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val sessionModel: Lazy<AccountViewModel> = createViewModelLazy(
        AccountViewModel::class,
        VerifyRequestViewModelLookup(this, 0) as () -> ViewModelStore,
        VerifyRequestViewModelLookup(this, 1) as () -> CreationExtras,
        VerifyRequestViewModelLookup(this, 2) as () -> ViewModelProvider.Factory,
    )

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val takePhoto = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val path = result.data?.getStringExtra("path")
        // If the camera is cancelled or returns no "path" extra, the stored photos stay unchanged.
        if (result.resultCode == Activity.RESULT_OK && path != null) {
            // The photo is made smaller before it is shown and sent.
            lifecycleScope.launch {
                // Compression runs on the IO dispatcher, and its result is cast to the smaller
                // File.
                val photo = withContext(Dispatchers.IO) { ImageCompressCoroutine(File(path), null).invokeSuspend(Unit) as File }
                // This resumes on lifecycleScope's main dispatcher, so savePhoto may touch views.
                savePhoto(photo)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_verify_request, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = AlertDialogFragment(requireContext()).apply { prepare() }
        view.findViewById<View>(R.id.iv_ktp).setOnClickListener(VerifyRequestDocumentClickListener(this, 0))
        view.findViewById<View>(R.id.iv_selfie).setOnClickListener(VerifyRequestDocumentClickListener(this, 1))
        view.findViewById<View>(R.id.iv_document).setOnClickListener(VerifyRequestDocumentClickListener(this, 2))
        view.findViewById<View>(R.id.btn_verify_send).setOnClickListener(ClickDispatcher(view, 22, this))
    }

    /** Takes the photo of [type] ("KTP", "Selfie" or "Dokumen"). */
    fun selectDocumentType(type: String) {
        documentType = type
        takePhoto.launch(Intent(requireContext(), CameraActivity::class.java).putExtra("name", type))
    }

    private fun savePhoto(file: File) {
        // Any type other than "KTP" or "Selfie", such as "Dokumen", fills the document slot.
        val imageId = when (documentType) {
            "KTP" -> { photos.ktp = file; R.id.iv_ktp }
            "Selfie" -> { photos.selfie = file; R.id.iv_selfie }
            else -> { photos.document = file; R.id.iv_document }
        }
        // If the view is already gone, the file is still stored but not shown. When decodeFile
        // fails it returns null, which clears the image.
        view?.findViewById<ImageView>(imageId)?.setImageBitmap(BitmapFactory.decodeFile(file.path))
    }

    /** Sends the form; the loading sheet shows the outcome. */
    suspend fun uploadKyc(body: MultipartBody) {
        val sheet = loadingDialog ?: return
        try {
            val response = withContext(Dispatchers.IO) {
                // execute() blocks until the reply, which is why it runs on IO.
                sessionModel.value.service(AuthApi::class.java).submitIdentity(body).execute()
            }
            val json = response.body()
            // Success needs both an HTTP 2xx and a true "status". For example, a 200 with
            // "status": false takes the failure branch and shows the body's message.
            if (response.isSuccessful && json?.get("status")?.asBoolean == true) {
                AlertDialogFragment.showAlert(sheet, "Berhasil", json.get("message")?.asString ?: "", "success")
            } else {
                // The message comes from the body's "message", then from the error body parsed as
                // DefaultResponse, then falls back to an empty string. Gson returns null for a
                // null string, so a missing error body reaches "".
                val message = json?.get("message")?.asString
                    ?: Gson().fromJson(response.errorBody()?.string(), DefaultResponse::class.java)?.message ?: ""
                AlertDialogFragment.showAlert(sheet, "Gagal", message, "error")
            }
        } catch (e: Exception) {
            // Network and parsing failures land here and show "Error" when the exception has no
            // message.
            AlertDialogFragment.showAlert(sheet, "Gagal", e.message ?: "Error", "error")
        }
    }
}
