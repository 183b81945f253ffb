// Stand-in for the camera library's use-case settings and camera details that CameraActionListener
// fills and reads (options, frozen snapshots, checks, lens filter, flash and torch). There is no
// camera device on this machine; see cameralifecycle.CameraProvider.
package camerainternal

/** A setting's key. */
class ConfigOption(@JvmField val id: String) {
    override fun toString(): String = id
}

/** Settings that may still change. */
class MutableConfig {
    @JvmField val options = LinkedHashMap<ConfigOption, Any?>()

    fun insertOption(option: ConfigOption, value: Any?) {
        options[option] = value
    }
}

/** Settings frozen at one moment. */
class ConfigSnapshot private constructor(private val options: Map<ConfigOption, Any?>) {
    fun retrieveOption(option: ConfigOption, default: Any?): Any? = if (options.containsKey(option)) options[option] else default

    companion object {
        @JvmStatic
        fun from(config: MutableConfig): ConfigSnapshot = ConfigSnapshot(LinkedHashMap(config.options))
    }
}

object ImageOutputOptions {
    @JvmField val TARGET_ASPECT_RATIO = ConfigOption("camerax.core.imageOutput.targetAspectRatio")
    @JvmField val TARGET_ROTATION = ConfigOption("camerax.core.imageOutput.targetRotation")
    @JvmField val APP_TARGET_ROTATION = ConfigOption("camerax.core.imageOutput.appTargetRotation")
}

object CaptureOptions {
    @JvmField val CAPTURE_MODE = ConfigOption("camerax.core.imageCapture.captureMode")
    @JvmField val FLASH_MODE = ConfigOption("camerax.core.imageCapture.flashMode")
}

open class UseCaseConfig(@JvmField val snapshot: ConfigSnapshot)

class PreviewConfig(snapshot: ConfigSnapshot) : UseCaseConfig(snapshot)

class AnalysisConfig(snapshot: ConfigSnapshot) : UseCaseConfig(snapshot)

object ConfigChecks {
    /** A ratio is 0 (4:3) or 1 (16:9); a rotation is one of Surface's four. */
    @JvmStatic
    fun validate(config: UseCaseConfig) {
        val ratio = config.snapshot.retrieveOption(ImageOutputOptions.TARGET_ASPECT_RATIO, 0) as Int
        require(ratio == 0 || ratio == 1) { "Invalid target aspect ratio: $ratio" }
        val rotation = config.snapshot.retrieveOption(ImageOutputOptions.TARGET_ROTATION, 0) as Int
        require(rotation in 0..3) { "Invalid target rotation: $rotation" }
    }
}

/** Keeps the cameras facing [lensFacing] (0 front, 1 back). */
class LensFacingFilter(@JvmField val lensFacing: Int)

class FlashInfo(private val flashUnit: Boolean) {
    fun hasFlashUnit(): Boolean = flashUnit
}

class CameraDetails(@JvmField val lensFacing: Int, @JvmField val flashInfo: FlashInfo)

class TorchControl {
    @JvmField var torchOn = false

    fun enableTorch(on: Boolean) {
        torchOn = on
    }
}
