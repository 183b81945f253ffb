package printer

import command.FeedCommand

/** The ESC/POS commands that a receipt is printed with, each completed by its value byte. */
class DefaultPrinterCommands {
    var justificationCenter: ByteArray = byteArrayOf(0x1B, 0x61)
    var textSize: ByteArray = byteArrayOf(0x1D, 0x21)
    var textStyleBold: ByteArray = byteArrayOf(0x1B, 0x45)
    var textStyleUnderline: ByteArray = byteArrayOf(0x1B, 0x2D)
    var selectCharacterCodeTable: ByteArray = byteArrayOf(0x1B, 0x74)
    var lineSpacing_24: ByteArray = byteArrayOf(0x1B, 0x33)
    var feed: FeedCommand = FeedCommand(0x0A)
}
