/*
 * Shows a list of Alarm rows in a RecyclerView, gives the first and last rows different outer
 * spacing, and wires each row's checkbox and body to click handlers. The alarms list must be
 * assigned before the RecyclerView asks for a count or binds a row. The adapter passes itself to
 * each AlarmViewHolder. Binding writes the row's active flag into the adapter's shared active
 * field, then reads it back for the checkbox.
 */
package app.clicks

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.data.entities.Alarm

class AlarmAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount reads this list's size directly, so the lateinit must be set before the first
     * layout pass.
     */
    lateinit var alarms: ArrayList<Alarm>
    lateinit var listener: AlarmListener
    @JvmField
    var active: Boolean = false

    override fun getItemCount(): Int = alarms.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AlarmViewHolder

        val itemView = holder.itemView
        val lp = itemView.layoutParams as MarginLayoutParams
        val spaceT = itemView.resources.getDimensionPixelSize(R.dimen.nav_space_t)
        val spaceB = itemView.resources.getDimensionPixelSize(R.dimen.nav_space)
        // The first row gets the larger nav_space_t on top and the last row gets it at the bottom.
        // With a single row, position 0 matches first, so it keeps spaceT on top and spaceB at the
        // bottom.
        when (position) {
            0 -> {
                // Awal
                lp.topMargin = spaceT
                lp.bottomMargin = spaceB
            }

            alarms.size - 1 -> {
                // Akhir
                lp.topMargin = spaceB
                lp.bottomMargin = spaceT
            }

            else -> {
                lp.topMargin = spaceB
                lp.bottomMargin = spaceB
            }
        }
        // Assigning the params back makes the view request a layout with the new margins.
        itemView.layoutParams = lp

        val alarm = alarms[position]
        // A null is_active counts as unchecked.
        val active = alarm.is_active ?: false
        holder.adapter.active = active
        holder.titleView.text = alarm.name ?: "Memuat..."
        holder.subtitleView.text = alarm.time ?: "Memuat..."

        val check = holder.adapter.active
        holder.checkBox.isChecked = check
        // The listener keeps the position captured at bind time.
        holder.checkBox.setOnClickListener(AlarmCheckListener(holder, holder.adapter, alarm, position))

        itemView.setOnClickListener(ClickDispatcher(holder.adapter, alarm, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = R.layout.list_alarm
        val view = LayoutInflater.from(parent.context)
                .inflate(layout, parent, false)
        return AlarmViewHolder(this, view)
    }
}
