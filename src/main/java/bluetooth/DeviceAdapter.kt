/*
 * Shows Bluetooth devices as rows of name and address. replace swaps in the whole list and redraws
 * it, and a tap on a row hands that row's device item to a ClickDispatcher of kind 17 along with
 * this adapter.
 */
package bluetooth

import android.annotation.SuppressLint
import android.view.ViewGroup
import adapters.ItemAdapter
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher
import printer.PrinterDialog

/** The printers of [host]'s list: name and address; a tap goes to ClickDispatcher kind 17. */
@SuppressLint("MissingPermission")
class DeviceAdapter(@JvmField val host: PrinterDialog?) : RecyclerView.Adapter<ItemAdapter.Holder>() {
    @JvmField var recyclerView: RecyclerView? = null
    private val items = ArrayList<BluetoothDeviceItem>()

    /**
     * Clearing first leaves exactly the given devices, in their order.
     */
    fun replace(devices: List<BluetoothDeviceItem>) {
        items.clear()
        items.addAll(devices)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemAdapter.Holder(parent)

    override fun onBindViewHolder(holder: ItemAdapter.Holder, position: Int) {
        val item = items[position]
        // A device with no name shows its address on both lines.
        holder.title.text = item.device.name ?: item.device.address
        holder.subtitle.text = item.device.address
        holder.itemView.setOnClickListener(ClickDispatcher(this, 17, item))
    }
}
