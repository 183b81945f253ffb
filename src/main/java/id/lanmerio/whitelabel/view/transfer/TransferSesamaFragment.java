/*
 * Shows the user's balance on a transfer screen and can animate it down by a transfer amount.
 * onCreate prepares a TransferSelectorAdapter with a SesamaSelectListener and a loading dialog.
 * onViewCreated parses the session's user info as an Account and writes its formatted balance into
 * a label kept in balanceView. It then hides the step label and shimmer and wires the toolbar help
 * and submit buttons. The static animateBalance reads the shown balance through that field and
 * runs a 2.5-second ValueAnimator down to the new value, with AnimationUpdateListener receiving
 * each frame.
 */
package id.lanmerio.whitelabel.view.transfer;

import listeners.SesamaSelectListener;
import listeners.SubmitClickHandler;

import app.radio.ui.ClickHandler;

import app.transfer.AnimationUpdateListener;
import transferui.SesamaStoreProducer;
import app.transfer.TransferViewModel;

import model.BalanceUpdate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import base.BaseFragment;

import sheets.TransferSelectorAdapter;
import dialog.AlertDialogFragment;

import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.modelnetwork.Account;

import util.CurrencyFormatter;
import util.TypefaceHelper;

import helpers.ErrorReporter;

public final class TransferSesamaFragment extends BaseFragment {

    public TransferSelectorAdapter adapter;
    public AlertDialogFragment loadingSheet;

    public TextView balanceView;

    public TransferSesamaFragment() {
        ErrorReporter.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(TransferViewModel.class),
                new SesamaStoreProducer(this,0), new SesamaStoreProducer(this,1), new SesamaStoreProducer(this,2));
    }

    /**
     * Example: if CurrencyFormatter.clean turns the shown text into "10000" and the update's
     * amount into "2500", the animation runs from 10000 to 7500. Long.parseLong throws
     * NumberFormatException when a cleaned text is not a whole number.
     */
    public static final void animateBalance(TransferSesamaFragment fragment, BalanceUpdate update) {
        TextView currentView = fragment.balanceView;
        CharSequence text;
        String size;
        // With no label or text, the start value falls back to "0", so the animation runs from 0
        // down to minus the amount.
        if (currentView == null || (text = currentView.getText()) == null || (size = text.toString()) == null) {
            size = "0";
        }

        Long[] values = new Long[2];
        long previousBalance = Long.parseLong(CurrencyFormatter.clean(size));
        long newBalance = previousBalance - Long.parseLong(CurrencyFormatter.clean(update.amount));

        // Both ends stay longs, so a balance beyond the int range counts down whole.
        values[0] = previousBalance;
        values[1] = newBalance;

        ValueAnimator animator = ValueAnimator.ofObject(
                (TypeEvaluator<Long>) (fraction, start, end) -> start + (long) ((double) fraction * (end - start)), (Object[]) values);
        // The listener holds the fragment and receives each animated Long value until the end
        // value is reached.
        AnimationUpdateListener updateListener = new AnimationUpdateListener(0, fragment);
        animator.addUpdateListener(updateListener);
        // The animation lasts 2500 ms.
        animator.setDuration(2500L);
        animator.start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            String key = "param1";
            args.getString(key);
            key = "param2";
            args.getString(key);
        }

        TransferSelectorAdapter adapter = new TransferSelectorAdapter(requireContext(),0);
        adapter.selectListener = new SesamaSelectListener(4, this);
        this.adapter= adapter;

        AlertDialogFragment loadingSheet = new AlertDialogFragment(requireContext());

        loadingSheet.init();
        this.loadingSheet = loadingSheet;
    }

    @Override
    public final View createView(LayoutInflater inflate, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflate,
                "inflater");
        return inflate.inflate(2131558537, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle vb) {
        Intrinsics.checkNotNullParameter(view,
                "view");
        String userInfo = this.getSession().userInfo;
        Gson gson = new Gson();
        // The result is cast and read below without a null check, so a null from Gson makes the
        // getBalance call throw.
        Object accountInfo = gson.fromJson(userInfo, Account.class);
        CpToolbar cpToolbar = view.findViewById(2131362879);
        cpToolbar.setActivity(this.requireActivity());
        ImageButton btnHelp = cpToolbar.findViewById(2131362883);
        ClickHandler clickHandler = new ClickHandler(9, this);
        btnHelp.setOnClickListener(clickHandler);
        TextView steps = view.findViewById(2131362537);
        steps.setVisibility(View.GONE);
        TextInputEditText searchInput = view.findViewById(2131362536);
        Context cx = this.requireContext();
        Typeface fx = TypefaceHelper.load(cx);
        searchInput.setTypeface(fx);

        TextView balance = view.findViewById(2131362667);
        String b = ((Account)accountInfo).getBalance();
        // A null balance shows as 0; a non-numeric balance makes parseLong throw
        // NumberFormatException.
        Long i = Long.valueOf(b != null ? Long.parseLong(b) : 0L);
        String format = CurrencyFormatter.format(i, true);
        balance.setText(format);
        // Kept so animateBalance reads the text currently shown. It is replaced with the new label
        // each time the view is created.
        this.balanceView = balance;
        ShimmerFrameLayout shimmerLayout = view.findViewById(2131362425);
        shimmerLayout.setVisibility(View.GONE);
        MaterialButton submitButton = view.findViewById(2131362776);
        // The handler receives the root view, this fragment and the search input.
        SubmitClickHandler submitHandler = new SubmitClickHandler(view, this, searchInput, 4);
        submitButton.setOnClickListener(submitHandler);
    }

}
