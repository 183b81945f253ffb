/*
 * Serves three kinds of lists from one adapter, and which constructor runs fixes the kind. The
 * kinds are a city list, a list of numeric time values shown as durations, and a row of buttons
 * for verification methods. The untyped items, values and listener fields hold different things
 * for each kind. Every method casts them according to type, so a field of the wrong shape fails
 * with a ClassCastException when the adapter counts or binds. Clicks go out through
 * ClickDispatcher or ButtonClickListener with a numeric code for each kind.
 */
package app.clicks

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.account.tasks.TaskListener
import app.format.Durations
import app.lists.ButtonClickListener
import app.lists.TimeViewHolder
import app.verify.ButtonViewHolder
import com.google.android.material.button.MaterialButton
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.data.entities.CityItem
import id.lanmerio.whitelabel.modelnetwork.VerifyMethod

// type 0: city list, type 1: time list, type 2: verification method buttons
class ChoiceListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set only by the constructors: 0 by the no-argument one, 1 by the Context one, 2 by the phone
     * one.
     */
    private val type: Int
    var items: Any? = null
    var values: Any? = null
    var listener: Any? = null
    /** The prayer screen's name for the shown cities of type 0, which the search narrows. */
    @Suppress("UNCHECKED_CAST")
    var filteredItems: ArrayList<CityItem>
        get() = values as ArrayList<CityItem>
        set(value) { values = value }

    /**
     * Leaves values null, so values must be set to a list, for example through filteredItems,
     * before getItemCount runs.
     */
    constructor() {
        this.type = 0
    }

    constructor(context: Context, values: List<Any>, listener: TaskListener){
        this.type = 1
        this.items = context
        this.values = values
        this.listener = listener
    }

    /**
     * Starts with an empty list that replaceItems fills. values holds the phone text used in each
     * button title.
     */
    constructor(phone: String, listener: (VerifyMethod) -> Unit){
        this.type = 2
        this.items = ArrayList<Any>()
        this.values = phone
        this.listener = listener
    }

    /**
     * Kinds 0 and 1 count values. Any other type counts items.
     */
    override fun getItemCount(): Int = when (type) {
        0 -> (values as List<*>).size
        1 -> (values as List<*>).size
        else -> (items as ArrayList<*>).size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                holder as CityViewHolder

                val itemView = holder.itemView
                val lp = itemView.layoutParams as MarginLayoutParams
                val spaceT = itemView.resources.getDimensionPixelSize(R.dimen.nav_space_t)
                val spaceB = itemView.resources.getDimensionPixelSize(R.dimen.nav_space)
                when (position) {
                    0 -> {
                        // Awal
                        lp.topMargin = spaceT
                        lp.bottomMargin = spaceB
                    }

                    (values as List<*>).size - 1 -> {
                        // Akhir
                        lp.topMargin = spaceB
                        lp.bottomMargin = spaceT
                    }

                    else -> {
                        lp.topMargin = spaceB
                        lp.bottomMargin = spaceB
                    }
                }
                itemView.layoutParams = lp

                // Reads values, which the filteredItems setter may have replaced with a narrowed
                // list.
                val area = (values as List<*>)[position] as CityItem

                holder.headerView.isVisible = false
                holder.nameView.text = area.lokasi
                holder.checkView.isVisible = true
                holder.badgeView.isVisible = false
                itemView.setOnClickListener(ClickDispatcher(holder.dispatcher, 0, area))
            }

            1 -> {
                holder as TimeViewHolder

                val value = (values as List<*>)[position] as String
                val listener = this.listener as TaskListener
                // Each value must be a numeric string, because toLong throws NumberFormatException
                // on anything else.
                holder.timeView.text = Durations.format(value.toLong(), true)
                // Sends the raw string with code 14, not the formatted text.
                holder.itemView.setOnClickListener(ClickDispatcher(listener, 14, value))
            }

            2 -> {
                holder as ButtonViewHolder

                val itemView = holder.itemView
                val button = itemView.findViewById<MaterialButton>(R.id.button)

                val option = (items as ArrayList<*>)[position] as VerifyMethod

                // Judul
                val method = option.name
                val phone = values as String
                // For example, a method whose name is "SMS" and the phone "0812" give the title
                // "SMS ke 0812".
                val title = method + " ke " + phone

                // Button
                button.text = title
                // The listener receives this adapter, the position and code 10, not the
                // VerifyMethod itself. It must look the method up in items.
                button.setOnClickListener(ButtonClickListener(this, position, 10))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when(type) {
        0 -> {
            val view = LayoutInflater.from(parent.context)
                    .inflate(2131558553, parent, false)
            CityViewHolder(this, view)
        }

        1 -> {
            // Inflates with the Context given at construction rather than the parent's.
            val view = LayoutInflater.from(this.items as Context)
                    .inflate(2131558570, parent, false)
            TimeViewHolder(view)
        }

        else -> {
            val view = LayoutInflater.from(parent.context)
                    .inflate(2131558568, parent, false)
            ButtonViewHolder(view)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun replaceItems(items: ArrayList<Any>) {
        val current = this.items as ArrayList<Any>
        val oldItemCount = current.size
        // Removal is notified before insertion, so RecyclerView sees two range changes. For
        // example, going from 3 methods to 2 sends remove(0, 3), then insert(0, 2).
        if (oldItemCount > 0) {
            current.clear()
            notifyItemRangeRemoved(0, oldItemCount)
        }
        // An empty argument leaves the list empty after the removal, with no insert notification.
        if (!items.isEmpty()) {
            current.addAll(items)
            notifyItemRangeInserted(0, items.size)
        }
    }
}
