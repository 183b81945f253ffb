package bluetooth

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher
import printer.PrinterDialog
import id.lanmerio.whitelabel.R

/** The printers of [host]'s list: name and address; a tap goes to ClickDispatcher kind 17. */
@SuppressLint("MissingPermission")
class DeviceAdapter(@JvmField val host: PrinterDialog?) : RecyclerView.Adapter<DeviceAdapter.Holder>() {
    @JvmField var recyclerView: RecyclerView? = null
    private val items = ArrayList<BluetoothDeviceItem>()

    fun replace(devices: List<BluetoothDeviceItem>) {
        items.clear()
        items.addAll(devices)
        notifyDataSetChanged()
    }

    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_text_row, parent, false)
    ) {
        val title: TextView = itemView.findViewById(R.id.item_row_title)
        val subtitle: TextView = itemView.findViewById(R.id.item_row_subtitle)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.device.name ?: item.device.address
        holder.subtitle.text = item.device.address
        holder.itemView.setOnClickListener(ClickDispatcher(this, 17, item))
    }
}
