package command

/** A printer's line feed: the byte [code] (0x0A) that moves the paper on one line. */
class FeedCommand(@JvmField val code: Int) {
    fun bytes(): ByteArray = byteArrayOf(code.toByte())
}
