// Stand-in for the camera library's lifecycle provider, and for the camera device itself, which
// this machine has not: the device's frames are plain filled images, one colour per lens (0 front
// without flash, 1 back with flash).
package cameralifecycle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.LifecycleOwner
import camera.CameraSelection
import camera.ImageAnalysisUseCase
import camera.ImageCaptureUseCase
import camera.PreviewUseCase
import camerainternal.CameraDetails
import camerainternal.FlashInfo
import camerainternal.TorchControl

class CameraDevice(@JvmField val lensFacing: Int) {
    private val colour = if (lensFacing == 1) Color.rgb(69, 90, 100) else Color.rgb(121, 85, 72)

    fun frame(): Bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).also { it.eraseColor(colour) }

    /** The frame's luminance plane, one byte a pixel. */
    fun luminance(): ByteArray {
        val luma = (0.299 * Color.red(colour) + 0.587 * Color.green(colour) + 0.114 * Color.blue(colour)).toInt()
        return ByteArray(640 * 480) { luma.toByte() }
    }
}

class CameraAdapter(@JvmField val cameraDetails: CameraDetails, @JvmField val torchControl: TorchControl?)

class BoundCamera(@JvmField val device: CameraDevice, @JvmField val cameraAdapter: CameraAdapter)

class CameraProvider private constructor() {
    private var bound: List<Any> = emptyList()

    fun unbindAll() {
        for (useCase in bound) attach(useCase, null)
        bound = emptyList()
    }

    /**
     * The owner is ignored here, unlike CameraX, which opens and closes the camera with the
     * owner's lifecycle.
     */
    fun bindToLifecycle(owner: LifecycleOwner, selection: CameraSelection, preview: PreviewUseCase?, capture: ImageCaptureUseCase?, analysis: ImageAnalysisUseCase?): BoundCamera {
        val lens = selection.lensFacing()
        require(lens == 0 || lens == 1) { "No available camera can be found" }
        val device = CameraDevice(lens)
        bound = listOfNotNull(preview, capture, analysis)
        for (useCase in bound) attach(useCase, device)
        return BoundCamera(device, CameraAdapter(CameraDetails(lens, FlashInfo(lens == 1)), TorchControl()))
    }

    private fun attach(useCase: Any, device: CameraDevice?) {
        when (useCase) {
            is PreviewUseCase -> useCase.attach(device)
            is ImageCaptureUseCase -> useCase.device = device
            is ImageAnalysisUseCase -> useCase.attach(device)
        }
    }

    companion object {
        /**
         * Unlike CameraX, which gives a future of one shared provider, this returns a new provider
         * on each call.
         */
        @JvmStatic
        fun getInstance(context: Context): CameraProvider = CameraProvider()
    }
}
