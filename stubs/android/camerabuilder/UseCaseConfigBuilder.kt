// Stand-in for the camera library's builder of a preview or analysis use case's settings
// ([kind] 2 preview, 1 analysis); see cameralifecycle.CameraProvider.
package camerabuilder

import camerainternal.MutableConfig

class UseCaseConfigBuilder(@JvmField val kind: Int) {
    @JvmField val config = MutableConfig()
}
