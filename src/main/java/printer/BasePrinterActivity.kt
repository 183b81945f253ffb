package printer

import android.bluetooth.BluetoothDevice
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.widget.LinearLayout
import android.widget.Toast
import base.BaseActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * A page that prints over Bluetooth: [printBluetooth] opens the printer picker, which calls
 * [onDeviceConnected] once a printer is connected; [generateImage] saves a view as a picture.
 */
abstract class BasePrinterActivity : BaseActivity(), PrinterDialog.ConnectionListener {
    @JvmField var printerDialog: PrinterDialog? = null

    abstract override fun onDeviceConnected(device: BluetoothDevice)

    fun printBluetooth() {
        printerDialog?.show()
    }

    /** Saves [layout] as a PNG in the app's pictures folder and says where. */
    fun generateImage(layout: LinearLayout) {
        val width = layout.width.coerceAtLeast(1)
        val height = layout.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        layout.draw(Canvas(bitmap))
        val folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir
        val file = File(folder, "struk-" + System.currentTimeMillis() + ".png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        Toast.makeText(this, "Gambar disimpan: " + file.name, Toast.LENGTH_SHORT).show()
    }

    /**
     * [text] as ESC/POS: centred, in the size [size] (0 normal, 16 double width), in the default
     * code table, then a line feed.
     */
    @JvmOverloads
    fun getPrintableByteArray(text: String, commands: DefaultPrinterCommands, size: Int = 0): List<ByteArray> {
        val body = ByteArrayOutputStream()
        body.write(text.toByteArray(Charsets.ISO_8859_1))
        return listOf(
            commands.justificationCenter + 1,
            commands.textSize + size.toByte(),
            commands.selectCharacterCodeTable + 0,
            body.toByteArray(),
            commands.feed.bytes(),
        )
    }
}
