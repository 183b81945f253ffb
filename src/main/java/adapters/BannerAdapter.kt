/*
 * Keeps its own copy of the view model's banner list and shows each banner as a full-size,
 * center-cropped image. The observer is registered with observeForever when the adapter is built;
 * on each change it replaces the copy and redraws every row. Binding loads the image with Glide
 * and sets a ClickDispatcher of kind 16 that carries this adapter and the banner.
 */
package adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher
import com.bumptech.glide.Glide
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.modelnetwork.DataBanner
import menu.MainViewModel

/**
 * The home's banners, as the view model has them; a tapped banner goes to [listener] through
 * ClickDispatcher kind 16. The adapter follows the banners until [bannersObserver] is removed.
 */
open class BannerAdapter(@JvmField val viewModel: MainViewModel, @JvmField val listener: (DataBanner) -> Any?) :
    RecyclerView.Adapter<BannerAdapter.Holder>() {

    private val items = ArrayList<DataBanner>()

    @JvmField val bannersObserver = Observer<List<DataBanner>?> { banners ->
        items.clear()
        // A null list shows no banners.
        items.addAll(banners.orEmpty())
        notifyDataSetChanged()
    }

    init {
        // observeForever ignores lifecycles, so the LiveData keeps this adapter and keeps updating
        // it until bannersObserver is removed.
        viewModel.banners.observeForever(bannersObserver)
    }

    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(ImageView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.CENTER_CROP
    })

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val banner = items[position]
        val image = holder.itemView as ImageView
        // img_default shows while the image loads.
        Glide.with(image).load(banner.image).placeholder(R.drawable.img_default).into(image)
        image.setOnClickListener(ClickDispatcher(this, 16, banner))
    }
}
