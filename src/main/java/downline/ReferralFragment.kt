/*
 * Shows the user's referral code with copy and share actions, plus the downline list fed from the
 * activity-scoped referral view model. The adapter and the first downline load are set up once in
 * onCreate. onViewCreated connects views to the view model's loading and next-page flags through
 * observers bound to the view lifecycle. The loading flag drives a shimmer placeholder and an
 * empty-list view.
 */
package downline

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton

import base.BaseFragment

import adapters.ReferralAdapter

import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.model.ApplicationClient

class ReferralFragment : BaseFragment() {

    lateinit var adapter: ReferralAdapter

    /**
     * Scoped to the activity, so the list, page and flags outlive this fragment and are shared
     * with other fragments of the same activity.
     */
    private val viewModel: ReferralViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            bundle.getString("param1")
            bundle.getString("param2")
        }
        val vm = viewModel
        adapter = ReferralAdapter(requireContext(), ReferralItemListener, 1)
        // Not bound to a lifecycle owner, so every list emission reaches the adapter whether or
        // not a view exists. The adapter is built on the line above, before this observer can
        // fire.
        viewModel.downlineList.observeForever { adapter.submitData(it) }
        // Runs in onCreate, so recreating only the view does not request the page again.
        vm.loadDownline(accountViewModel(), vm.page)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_homepage_referral, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stays empty when no application client is stored, and the copy button then copies an
        // empty code.
        var id_referral = ""
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
        }
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Kode referral diambil dari data pengguna yang tersimpan.
        (accountViewModel().applicationClient().value as ApplicationClient?)?.let { applicationClient ->
            view.findViewById<TextView>(R.id.txt_homepage_referral_id)?.apply {
                text = applicationClient.userInfo?.affiliate_id
            }
            id_referral = applicationClient.userInfo?.affiliate_id ?: ""
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Download aplikasi " + getString(R.string.app_name_short) + " lalu masukkan kode referral "+ id_referral)
        }
        Handler(Looper.getMainLooper()).postDelayed({
            view.findViewById<RecyclerView>(R.id.homepage_referral_list)?.adapter = adapter
        },100)
        val shimmer = view.findViewById<ShimmerFrameLayout>(R.id.homepage_referral_shimmer)
        val btnSalin = view.findViewById<MaterialButton>(R.id.btnSalin)
        val homepage_referral_layout = view.findViewById<CardView>(R.id.homepage_referral_layout)
        val listLainnya = view.findViewById<View>(R.id.list_lainnya)
        // Hidden until the loading observer decides whether the list is empty.
        listLainnya.visibility = View.GONE
        btnSalin?.setOnClickListener {
            findNavController().navigate(R.id.stMenuBerbagi)
        }
        // Tied to this view's lifecycle, so a new view drops the old one's observers. A null value
        // hides the card.
        viewModel.downlineHasNextPage.observe(viewLifecycleOwner) { visible ->
            homepage_referral_layout.visibility = if (visible == true) View.VISIBLE else View.GONE
        }
        // Shimmer tampil selama daftar downline dimuat.
        viewModel.downlineLoading.observe(viewLifecycleOwner) { isLoading ->
            if(!isAdded) return@observe
            // For example, loading true gives GONE, loading false with 0 adapter items gives
            // VISIBLE, and loading false with 5 items gives GONE. A null value counts as not
            // loading.
            listLainnya.visibility = when {
                isLoading == true -> View.GONE
                adapter.itemCount == 0 -> View.VISIBLE
                else -> View.GONE
            }
            if (isLoading == true) {
                shimmer?.startShimmer()
            } else {
                shimmer?.stopShimmer()
            }
            shimmer?.visibility = if (isLoading == true) View.VISIBLE else View.GONE
        }
        val homepage_referral_salin = view.findViewById<ImageButton>(R.id.homepage_referral_salin)
        homepage_referral_salin?.setOnClickListener {
            // Reads id_referral at click time, after the client block above has set it.
            clipboard.setPrimaryClip(ClipData.newPlainText("RefCode", id_referral))
        }
        val homepage_referral_bagikan = view.findViewById<ImageButton>(R.id.homepage_referral_bagikan)
        homepage_referral_bagikan?.setOnClickListener {
            // The chooser has no title, and the intent carries the share text only if a client was
            // found.
            ContextCompat.startActivity(requireActivity(), Intent.createChooser(sendIntent, null), null)
        }
    }
}
