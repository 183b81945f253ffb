// Stand-in for the camera library's wrapper that hands each analysed frame to an analyzer; kind 20
// hands the frame's luminance bytes to [analyzer].
package adapters

class CallbackAdapter(@JvmField val kind: Int, @JvmField val analyzer: (Any?) -> Any?) {
    fun analyze(luminance: ByteArray) {
        analyzer(luminance)
    }
}
