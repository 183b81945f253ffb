/*
 * Lets the user edit a list of voucher entries, capped at maxVoucherCount. onCreate reads the
 * source label, a serial number and an incoming voucher list from the arguments. onViewCreated
 * binds the views and seeds one entry if the list is empty. It then copies the list into the
 * VoucherAdapter, shows the count and listens for "barcode" results, back presses and clicks.
 * onClick sends the back, save, add and help buttons down separate paths. Back and save both hand
 * the entries with a non-empty serial number to the previous screen under the "voucher" result
 * key, then pop the back stack. Save rebuilds vouchers from the adapter's items; add appends one
 * entry to both lists.
 */
package id.lanmerio.whitelabel.view.purchase;

import app.adapter.VoucherAdapter;

import app.base.BaseDialogFragment;

import app.clicks.ApiCompat;

import app.common.FragmentResultHandler;

import app.fragment.FragmentResults;

import app.navigation.NavHelper;

import app.webview.BackPressedCallback;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.os.BundleKt;
import com.google.android.material.button.MaterialButton;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.model.Voucher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ManageVoucherFragment extends base.BaseFragment implements View.OnClickListener {

    /**
     * The cap is enforced by hiding the add button in updateVoucherCount once the count reaches
     * this value. It also forms the denominator of the "n/10" counter.
     */
    public final int maxVoucherCount = 10;

    public ImageButton toolbarBack;
    public ImageButton toolbarMore;
    public RecyclerView voucherRecyclerView;
    public MaterialButton addVoucherButton;
    public MaterialButton saveVoucherButton;
    public TextView totalVoucherText;
    public VoucherAdapter adapter;
    public BaseDialogFragment dialogFragment;

    /**
     * Replaced in onCreate by the "data_voucher" argument list when arguments exist. It shares its
     * Voucher elements with the adapter's own items list.
     */
    public ArrayList<Voucher> vouchers = new ArrayList<>();
    public String fromSource;
    /**
     * Defaults to an empty string when no "serial_number" argument is given. It only seeds the
     * first entry of an empty list.
     */
    public String serialNumber = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogFragment = new BaseDialogFragment(requireContext());
        adapter = new VoucherAdapter();
        Bundle arguments = getArguments();
        if (arguments != null) {
            fromSource = arguments.getString("from");
            String string = arguments.getString("serial_number");
            serialNumber = string != null ? string : "";
            // API 33 and above read the list through ApiCompat. Older releases use the untyped
            // getParcelableArrayList.
            vouchers = Build.VERSION.SDK_INT >= 33 ?
                    (ArrayList<Voucher>) ApiCompat.getVoucherList(arguments) :
                    arguments.getParcelableArrayList("data_voucher");

            // An absent "data_voucher" entry becomes an empty list, which onViewCreated then
            // seeds. With no arguments at all, the whole block is skipped and the initial empty
            // list stays.
            if (vouchers == null) {
                vouchers = new ArrayList<>();
            }
        }
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_manage_voucher, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each view is looked up and checked for null, so a layout missing one of these ids throws
        // here, before anything is shown.
        View findViewById = view.findViewById(R.id.toolbar_back);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        toolbarBack = (ImageButton) findViewById;
        View findViewById2 = view.findViewById(R.id.toolbar_more);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        toolbarMore = (ImageButton) findViewById2;
        View findViewById3 = view.findViewById(R.id.recyclerview_detail_voucher);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        voucherRecyclerView = (RecyclerView) findViewById3;
        View findViewById4 = view.findViewById(R.id.button_add_voucher);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        addVoucherButton = (MaterialButton) findViewById4;
        View findViewById5 = view.findViewById(R.id.button_save_voucher);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        saveVoucherButton = (MaterialButton) findViewById5;
        View findViewById6 = view.findViewById(R.id.textview_total_voucher_value);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        totalVoucherText = (TextView) findViewById6;
        // An empty list gets one entry numbered 1 that carries the argument serial number. That
        // number may be "", and a blank entry leaves save disabled below.
        if (vouchers.isEmpty()) {
            vouchers.add(new Voucher(1, serialNumber, null, 4, null));
        }
        RecyclerView recyclerView = voucherRecyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerviewDetailVoucher");
            throw null;
        }
        VoucherAdapter voucherAdapterVar = adapter;
        if (voucherAdapterVar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterManageInjectVoucher");
            throw null;
        }
        ArrayList<Voucher> arrayList = vouchers;
        Intrinsics.checkNotNullParameter(arrayList, "items");
        // The adapter keeps its own list: it is cleared and refilled with the same Voucher
        // objects, not given the vouchers list itself.
        ArrayList items = (ArrayList) voucherAdapterVar.items;
        items.clear();
        items.addAll(arrayList);
        voucherAdapterVar.notifyItemRangeChanged(arrayList.size(), 1, null);
        recyclerView.setAdapter(voucherAdapterVar);

        TextView textView = totalVoucherText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textviewTotalVoucherValue");
            throw null;
        }
        // For example, three incoming vouchers show "3/10". updateVoucherCount below rewrites the
        // same text from the adapter's size.
        textView.setText(vouchers.size() + "/" + maxVoucherCount);
        View view2 = toolbarMore;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarMore");
            throw null;
        }
        view2.setVisibility(View.VISIBLE);
        ImageView imageView = toolbarMore;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarMore");
            throw null;
        }
        imageView.setImageResource(R.drawable.ic_help);
        // Save starts enabled only if at least one entry has a non-empty serial number. This is
        // computed once here, and onClick checks the same condition again when save is pressed.
        Iterable<Voucher> iterable = vouchers;
        Collection<Object> arrayList2 = new ArrayList<>();
        for (Object obj : iterable) {
            String serial_number = ((Voucher) obj).getSerial_number();
            if (serial_number != null && serial_number.length() != 0) {
                arrayList2.add(obj);
            }
        }
        List mutableList = CollectionsKt.toMutableList(arrayList2);
        MaterialButton materialButton = saveVoucherButton;
        if (materialButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonSaveVoucher");
            throw null;
        }
        materialButton.setEnabled(mutableList.size() != 0);
        VoucherAdapter adapter = this.adapter;
        if (adapter != null) {
            // Passes the adapter's item count so the add button is hidden from the start if the
            // incoming list already holds 10 or more entries.
            updateVoucherCount(((ArrayList) adapter.items).size());

            getParentFragmentManager().setFragmentResultListener("barcode", this, new FragmentResultHandler(9, this));
            BackPressedCallback onBackPressedCallback = new BackPressedCallback(1, this);
            // The back callback is registered against the view's lifecycle owner, so it is removed
            // when the view is destroyed.
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);
            ImageButton imageButton = toolbarBack;
            if (imageButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                throw null;
            }
            imageButton.setOnClickListener(this);
            ImageButton imageButton2 = toolbarMore;
            if (imageButton2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toolbarMore");
                throw null;
            }
            imageButton2.setOnClickListener(this);
            MaterialButton materialButton2 = addVoucherButton;
            if (materialButton2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonAddVoucher");
                throw null;
            }
            materialButton2.setOnClickListener(this);
            MaterialButton materialButton3 = saveVoucherButton;
            if (materialButton3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonSaveVoucher");
                throw null;
            }
            materialButton3.setOnClickListener(this);
            VoucherAdapter adapter2 = this.adapter;
            if (adapter2 != null) {
                // Clicks reported through the adapter reach onClick too. A view that is none of
                // the four buttons falls through to the final return and does nothing there.
                adapter2.clickListener = this;
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapterManageInjectVoucher");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapterManageInjectVoucher");
        throw null;

    }

    /**
     * Shows the add button for counts below the cap and hides it at or above the cap, then writes
     * "count/10". For example, 9 leaves the button visible with "9/10", and 10 hides it with
     * "10/10".
     */
    public final void updateVoucherCount(int count) {
        boolean flag = count >= maxVoucherCount;
        if (flag) {
            MaterialButton materialButton = addVoucherButton;
            if (materialButton != null) {
                materialButton.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("buttonAddVoucher");
                throw null;
            }
        } else {
            MaterialButton materialButton = addVoucherButton;
            if (materialButton != null) {
                materialButton.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("buttonAddVoucher");
                throw null;
            }
        }
        TextView textView = totalVoucherText;
        if (textView != null) {
            textView.setText(count + "/" + maxVoucherCount);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("textviewTotalVoucherValue");
            throw null;
        }
    }

    /**
     * Keeps only entries with a non-empty serial number, read from the vouchers field rather than
     * the adapter. A result is sent only when at least one such entry exists; the screen is popped
     * either way. For example, entries ["123", ""] return just the first, while ["", ""] return
     * nothing and the previous screen keeps what it had.
     */
    public final void returnVouchers() {
        Iterable<Voucher> iterable = vouchers;
        Collection<Object> arrayList = new ArrayList<>();
        for (Object obj : iterable) {
            CharSequence serial_number = ((Voucher) obj).getSerial_number();
            if (serial_number != null && serial_number.length() > 0) {
                arrayList.add(obj);
            }
        }
        ArrayList filtered = (ArrayList)arrayList;
        if (vouchers.size() > 0 && !filtered.isEmpty()) {
            FragmentResults.setFragmentResult(this, "voucher", BundleKt.bundleOf(new Pair("data_voucher", filtered)));
        }
        NavHelper.findNavController(this).popBackStack();
    }

    @Override
    public final void onClick(View view) {
        ImageButton backButton = toolbarBack;
        if (backButton != null) {
            if (Intrinsics.areEqual(view, backButton)) {
                returnVouchers();
                return;
            }
            MaterialButton saveButton = saveVoucherButton;
            if (saveButton != null) {
                if (Intrinsics.areEqual(view, saveButton)) {
                    Iterable<Voucher> iterable = vouchers;
                    ArrayList<Object> arrayList = new ArrayList<>();
                    for (Object obj : iterable) {
                        String serial_number = ((Voucher) obj).getSerial_number();
                        if (serial_number != null && serial_number.length() != 0) {
                            arrayList.add(obj);
                        }
                    }
                    // With no filled serial number, an Indonesian alert asks for at least one
                    // voucher code and the screen stays open.
                    if ((CollectionsKt.toMutableList(arrayList)).size() == 0) {
                        if (dialogFragment != null) {
                            BaseDialogFragment.showAlert(dialogFragment, "Informasi", "Silakan masukkan kode voucher minimal satu", "wait");
                            if (dialogFragment != null) {
                                dialogFragment.show(getChildFragmentManager(), "");
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("baseDialogFragment");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("baseDialogFragment");
                            throw null;
                        }
                    } else {
                        // vouchers is rebuilt from the adapter's items, keeping only filled
                        // entries with their numbers unchanged. For example, items numbered 1 "A",
                        // 2 "", 3 "B" return entries 1 and 3.
                        vouchers.clear();
                        ArrayList arrayList2 = vouchers;
                        VoucherAdapter voucherAdapterVar = adapter;
                        if (voucherAdapterVar != null) {
                            ArrayList items = (ArrayList) voucherAdapterVar.items;
                            ArrayList<Object> arrayList3 = new ArrayList<>();
                            for (Object obj2 : items) {
                                String serial_number2 = ((Voucher) obj2).getSerial_number();
                                if (serial_number2 != null && serial_number2.length() != 0) {
                                    arrayList3.add(obj2);
                                }
                            }
                            arrayList2.addAll(CollectionsKt.toMutableList(arrayList3));
                            FragmentManager supportFragmentManager = getParentFragmentManager();
                            ArrayList<Voucher> arrayList4 = vouchers;
                            supportFragmentManager.setFragmentResult("voucher", BundleKt.bundleOf(new Pair("data_voucher", arrayList4)));
                            NavHelper.findNavController(this).popBackStack();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterManageInjectVoucher");
                            throw null;
                        }
                    }
                }
                MaterialButton addButton = addVoucherButton;
                if (addButton != null) {
                    if (Intrinsics.areEqual(view, addButton)) {
                        VoucherAdapter voucherAdapterVar2 = adapter;
                        if (voucherAdapterVar2 != null) {
                            // The new entry's number is the adapter's size plus one, so three
                            // items give entry 4 and a count of 4. It is added to both the adapter
                            // and vouchers to keep the two lists in step.
                            int currentItemCount = ((ArrayList) voucherAdapterVar2.items).size() + 1;
                            Voucher voucherVar = new Voucher(Integer.valueOf(currentItemCount), "", null, 4, null);
                            VoucherAdapter voucherAdapterVar3 = adapter;
                            if (voucherAdapterVar3 != null) {
                                ArrayList items2 = (ArrayList) voucherAdapterVar3.items;
                                items2.add(voucherVar);
                                voucherAdapterVar3.notifyItemInserted(items2.size() - 1);
                                vouchers.add(voucherVar);
                                updateVoucherCount(currentItemCount);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("adapterManageInjectVoucher");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterManageInjectVoucher");
                            throw null;
                        }
                    }
                    ImageButton moreButton = toolbarMore;
                    if (moreButton != null) {
                        if (Intrinsics.areEqual(view, moreButton)) {
                            NavController navController = NavHelper.findNavController(this);
                            String from = fromSource;
                            // The "from" label is passed on so PanduanFragment can choose which
                            // guide text to show.
                            navController.navigate(R.id.panduanFragment, BundleKt.bundleOf(new Pair("from", from)), null);
                            return;
                        }
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("toolbarMore");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonAddVoucher");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("buttonSaveVoucher");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
    }
}
