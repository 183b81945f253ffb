// Stand-in for the camera library's use cases and preview view that CameraActivity and
// CameraActionListener build and bind; frames come from the stand-in device in
// cameralifecycle.CameraProvider.
package camera

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.api.call.ResultHolder
import adapters.CallbackAdapter
import cameralifecycle.CameraDevice
import camerainternal.AnalysisConfig
import camerainternal.CaptureOptions
import camerainternal.ConfigSnapshot
import camerainternal.LensFacingFilter
import camerainternal.MutableConfig
import camerainternal.PreviewConfig
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executor

/** Which camera to bind: the lens filters it must pass. */
class CameraSelection {
    @JvmField var filters: LinkedHashSet<Any?> = LinkedHashSet()

    fun lensFacing(): Int = filters.filterIsInstance<LensFacingFilter>().lastOrNull()?.lensFacing ?: 1
}

/** Shows the preview frames that a preview use case hands it. */
class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun interface SurfaceProvider {
        fun onFrame(frame: Bitmap)
    }

    private val image = ImageView(context).also {
        it.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun getSurfaceProvider(): SurfaceProvider = SurfaceProvider { image.setImageBitmap(it) }
}

/** Hands the bound camera's frames to a preview view. */
class PreviewUseCase(@JvmField val config: PreviewConfig) {
    @JvmField var surfaceExecutor: Executor = DEFAULT_SURFACE_EXECUTOR
    private var provider: PreviewView.SurfaceProvider? = null
    private var device: CameraDevice? = null

    fun setSurfaceProvider(surfaceProvider: PreviewView.SurfaceProvider?) {
        provider = surfaceProvider
        deliver()
    }

    fun attach(camera: CameraDevice?) {
        device = camera
        deliver()
    }

    private fun deliver() {
        val target = provider ?: return
        val frame = device?.frame() ?: return
        surfaceExecutor.execute { target.onFrame(frame) }
    }

    companion object {
        private val main = Handler(Looper.getMainLooper())
        @JvmField val DEFAULT_SURFACE_EXECUTOR = Executor { main.post(it) }
    }
}

class ImageCaptureBuilder(@JvmField val kind: Int) {
    @JvmField val config = MutableConfig()

    fun build(): ImageCaptureUseCase = ImageCaptureUseCase(ConfigSnapshot.from(config))
}

/** Saves the bound camera's frame as a JPEG file. */
class ImageCaptureUseCase(@JvmField val config: ConfigSnapshot) {
    @JvmField var device: CameraDevice? = null

    fun flashMode(): Int = config.retrieveOption(CaptureOptions.FLASH_MODE, 2) as Int

    /** Writes the photo to [output]'s file, then tells [callback] the file, or the error, on [executor]. */
    fun takePicture(output: ResultHolder, executor: Executor, callback: ResultHolder) {
        val camera = device
        if (camera == null) {
            executor.execute { callback(IllegalStateException("Not bound to a valid Camera")) }
            return
        }
        Thread {
            val result: Any = try {
                val file = output.target as File
                FileOutputStream(file).use { camera.frame().compress(Bitmap.CompressFormat.JPEG, 90, it) }
                file
            } catch (e: Exception) {
                e
            }
            executor.execute { callback(result) }
        }.start()
    }
}

/** Hands the bound camera's frames to the subscribed analyzer. */
class ImageAnalysisUseCase(@JvmField val config: AnalysisConfig) {
    class AnalyzerHolder {
        @JvmField var executor: Executor? = null
        @JvmField var analyzer: CallbackAdapter? = null

        fun setAnalyzer(executor: Executor, analyzer: CallbackAdapter) {
            this.executor = executor
            this.analyzer = analyzer
        }
    }

    @JvmField val analysisLock = Any()
    @JvmField val analyzerHolder = AnalyzerHolder()
    @JvmField var subscribedAnalyzer: Any? = null
    @JvmField var active = false

    fun notifyActive() {
        active = true
    }

    fun attach(camera: CameraDevice?) {
        synchronized(analysisLock) {
            val analyzer = analyzerHolder.analyzer
            if (!active || camera == null || analyzer == null) return
            val luminance = camera.luminance()
            analyzerHolder.executor?.execute { analyzer.analyze(luminance) }
        }
    }
}
