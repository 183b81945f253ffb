/*
 * Checks or requests the camera permission, then starts the camera by posting a lens-switch tap
 * once the viewfinder has been laid out. The close, flash, capture and switch buttons all go to
 * CameraActionListener, told apart by the indices 0 to 3. The provider, camera, use-case and
 * executor fields hold the camera state between those calls. Photos are written to the cache
 * directory with the intent's name prefix, and onDestroy unbinds the camera and shuts the executor
 * down.
 */
package id.lanmerio.whitelabel.view.account

import account.actions.CameraActionListener
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import camera.ImageAnalysisUseCase
import camera.ImageCaptureUseCase
import camera.PreviewUseCase
import cameralifecycle.BoundCamera
import cameralifecycle.CameraProvider
import databinding.ActivityCameraBinding
import id.lanmerio.whitelabel.R
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Takes one photo: a preview with flash, lens switch and capture (CameraActionListener). The saved
 * JPEG's path comes back as the "path" extra; its name starts with the "name" extra.
 */
class CameraActivity : AppCompatActivity() {
    @JvmField var binding: ActivityCameraBinding? = null
    @JvmField var cameraProvider: CameraProvider? = null
    @JvmField var camera: BoundCamera? = null
    @JvmField var preview: PreviewUseCase? = null
    @JvmField var imageCapture: ImageCaptureUseCase? = null
    @JvmField var imageAnalysis: ImageAnalysisUseCase? = null
    @JvmField var cameraExecutor: ExecutorService? = null
    @JvmField var outputDirectory: File? = null
    @JvmField var fileNamePrefix = "IMG"
    /** 0 front, 1 back. */
    @JvmField var lensFacing = 1

    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires. If any permission is refused, a toast is shown and the activity closes.
     */
    private val permissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.values.all { it }) {
            startCamera()
        } else {
            showError("Izin kamera ditolak")
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_camera, null)
        setContentView(view)
        val views = ActivityCameraBinding(view)
        binding = views
        // Photos go to the app's own cache directory.
        outputDirectory = cacheDir
        // With no name extra, the prefix stays IMG.
        fileNamePrefix = intent.getStringExtra("name") ?: fileNamePrefix
        // A single background thread for camera work, shut down in onDestroy.
        cameraExecutor = Executors.newSingleThreadExecutor()
        views.closeButton.setOnClickListener(CameraActionListener(this, 0))
        views.flashButton.setOnClickListener(CameraActionListener(this, 1))
        views.captureButton.setOnClickListener(CameraActionListener(this, 2))
        views.switchButton.setOnClickListener(CameraActionListener(this, 3))
        // If every permission is already granted the camera starts at once; otherwise the
        // launcher's callback starts it.
        if (REQUIRED_PERMISSIONS.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            startCamera()
        } else {
            permissions.launch(REQUIRED_PERMISSIONS)
        }
    }

    /** Binds the back camera once the preview is on screen (the lens switch binds from the front). */
    private fun startCamera() {
        cameraProvider = CameraProvider.getInstance(this)
        // Without a binding, nothing is started.
        val views = binding ?: return
        // The posted block runs after the viewfinder's layout. lensFacing is forced to 0 first, so
        // the switch handler, index 3, always starts from the same value.
        views.viewFinder.post {
            lensFacing = 0
            CameraActionListener(this, 3).onClick(views.switchButton)
        }
    }

    fun showError(message: String) {
        // Logged under CameraXBasic as well as toasted, so the message stays in logcat after the
        // toast fades.
        Log.e("CameraXBasic", message)
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // unbindAll releases the camera. shutdown lets already queued tasks finish but accepts no
        // new ones.
        cameraProvider?.unbindAll()
        cameraExecutor?.shutdown()
    }

    companion object {
        /**
         * Only CAMERA is requested; writing to the app's cache directory needs no storage
         * permission.
         */
        @JvmField val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
        /** 1 flash on, 2 off; kept across screens. */
        @JvmField var flashMode = 2
    }
}
