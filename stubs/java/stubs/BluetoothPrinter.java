package stubs;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Stand-in for a Bluetooth receipt printer, which this machine doesn't have: a paired device on the
 * phone's Bluetooth (through Robolectric's Bluetooth shadows) whose serial socket keeps the bytes
 * that are written to it, so that a run or a test can read what was printed.
 */
public final class BluetoothPrinter {
    public static final String NAME = "Printer 58mm";
    public static final String ADDRESS = "00:11:22:33:44:55";

    private BluetoothPrinter() {
    }

    /** The printer, paired with the phone, and the app's permission to reach it. */
    public static BluetoothDevice install() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        Shadows.shadowOf(device).setName(NAME);
        Shadows.shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        Shadows.shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return device;
    }

    /** The bytes that were written to this printer's socket since the last call. */
    public static byte[] printed(BluetoothSocket socket) throws IOException {
        InputStream sink = Shadows.shadowOf(socket).getOutputStreamSink();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        while (sink.available() > 0) {
            bytes.write(sink.read());
        }
        return bytes.toByteArray();
    }
}
