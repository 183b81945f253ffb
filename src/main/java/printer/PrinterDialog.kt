/*
 * Lists the phone's paired Bluetooth devices in a dialog and opens an RFCOMM socket to the chosen
 * one. The bond receiver and connectSocket share connectedDevice: it is set when a device is
 * picked, and then either the pairing broadcast or a direct call starts the connection.
 * connectSocket does the blocking connect on a worker thread. It posts the socket, the state
 * flags, the progress dismissal and the listener call back to the main thread.
 */
package printer

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import bluetooth.BluetoothDeviceItem
import bluetooth.DeviceAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.UUID

/**
 * The printer picker: the paired Bluetooth devices; a tapped one (ClickDispatcher kind 17) is
 * paired if need be, then connected over the serial port profile, and [connectionListener] is told.
 */
@SuppressLint("MissingPermission")
class PrinterDialog(context: Context, @JvmField var connectionListener: ConnectionListener?) : Dialog(context) {

    /** Told when a printer is connected, so that the receipt can be written to [socket]. */
    fun interface ConnectionListener {
        fun onDeviceConnected(device: BluetoothDevice)
    }

    /**
     * Null on a device without Bluetooth; onStart then lists nothing and connectSocket skips
     * cancelling discovery.
     */
    @JvmField val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    @JvmField var connectedDevice: BluetoothDevice? = null
    @JvmField var connectingDevice: BluetoothDevice? = null
    @JvmField var socket: BluetoothSocket? = null
    @JvmField var progressDialog: ProgressDialog? = null
    /**
     * Set to true when a pairing finishes, and reset by both outcomes of connectSocket.
     */
    @JvmField var connecting = false
    @JvmField var debugLog: String? = null
    private val adapter = DeviceAdapter(this)

    /** Connects to the device once its pairing has finished. */
    @JvmField val bondReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            // Broadcasts for any other device, or for states other than bonded such as still
            // bonding, are ignored, so the receiver stays registered until the chosen device is
            // bonded.
            if (device != null && device == connectedDevice && device.bondState == BluetoothDevice.BOND_BONDED) {
                // Unregistered before connecting, so a repeated bonded broadcast cannot start a
                // second connection.
                context.unregisterReceiver(this)
                connecting = true
                connectSocket()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 16 dp in pixels: at density 2.0 this is 32 px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PrinterDialog.adapter
        }
        adapter.recyclerView = list
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = "Pilih Printer" })
            addView(list)
        })
    }

    override fun onStart() {
        super.onStart()
        // Rebuilt on every showing, so devices paired while the dialog was hidden appear; no
        // adapter gives an empty list.
        adapter.replace(bluetoothAdapter?.bondedDevices.orEmpty().map(::BluetoothDeviceItem))
    }

    /** Opens the serial port to [connectedDevice] away from the main thread, then tells the listener. */
    fun connectSocket() {
        val device = connectedDevice ?: return
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                socket?.close()
                val opened = device.createRfcommSocketToServiceRecord(SERIAL_PORT)
                // Discovery is cancelled before connect, as an ongoing discovery slows a Bluetooth
                // connection.
                bluetoothAdapter?.cancelDiscovery()
                // connect blocks until the link is up or throws, which is why this runs on its own
                // thread.
                opened.connect()
                // Fields and UI change on the main thread, and the listener is called only after
                // socket is set.
                main.post {
                    socket = opened
                    connectingDevice = device
                    connecting = false
                    progressDialog?.dismiss()
                    connectionListener?.onDeviceConnected(device)
                }
            } catch (e: Exception) {
                // Any exception, including a failed connect, ends here, and its message is kept in
                // debugLog.
                debugLog = e.message
                main.post {
                    connecting = false
                    progressDialog?.dismiss()
                    Toast.makeText(context, "Gagal terhubung ke printer", Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }

    companion object {
        /** The serial port profile that receipt printers take ESC/POS over. */
        val SERIAL_PORT: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
