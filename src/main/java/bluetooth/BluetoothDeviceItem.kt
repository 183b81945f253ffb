package bluetooth

import android.bluetooth.BluetoothDevice

/** A printer that can be chosen: a paired or found Bluetooth device. */
class BluetoothDeviceItem(@JvmField val device: BluetoothDevice)
