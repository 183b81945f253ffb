/*
 * Shows a downline's commission and a list of withdrawal banks. onCreate shows a progress dialog
 * and prepares a SelectorDialog backed by a WithdrawAdapter. B inflates the layout and wires the
 * toolbar's more button. onViewCreated parses the account JSON that DownlineActivity stored in
 * userInfoString. It shows the account's commission as currency and lists the bank titles from a
 * string array, with each item click given the parsed account.
 */
package id.lanmerio.whitelabel.view.downline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;
import app.clicks.ChoiceListAdapter;
import app.radio.ui.ClickHandler;
import dialog.AlertDialogFragment;
import dialog.SelectorDialog;
import format.CurrencyUtils;
import lambdas.ItemClickLambda;
import withdraw.WithdrawAdapter;

import com.google.gson.Gson;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.modelnetwork.Account;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class DownlineWithdrawFragment extends BaseFragment {
    public SelectorDialog withdrawDialog;
    public AlertDialogFragment progressDialog;

    /** The withdrawal request goes through the session's backend client. */
    public final app.account.AccountService getService() {
        return new app.account.AccountService(getAccountViewModel());
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String param1 = getArguments().getString("param1");
            String param2 = getArguments().getString("param2");
        }
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment(requireContext());
        alertDialogFragment.show();
        progressDialog = alertDialogFragment;
        withdrawDialog = new SelectorDialog(requireContext(), 0);
        withdrawDialog.adapter = new WithdrawAdapter(this);
    }


    @Override
    public final View B(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_downline_withdraw, container, false);
        if (rootView != null) {
            CpToolbar toolbar = (CpToolbar)rootView.findViewById(R.id.toolbarId);
            // The more button is found inside the toolbar, not the root view, so it must belong to
            // the CpToolbar's own layout.
            ImageButton toolbarButton = (ImageButton)toolbar.findViewById(R.id.more);
            toolbarButton.setOnClickListener(new ClickHandler(29, this));
        }
        return rootView;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // userInfoString is the JSON string that DownlineActivity copied from its launching
        // intent.
        Account accountInfo = new Gson().fromJson(this.getSharedViewModel().userInfoString, Account.class);
        String[] bankTitle = this.getResources().getStringArray(R.array.withdraw_bank);
        List bankTitles = ArraysKt.asList(bankTitle);
        TextView amount = (TextView)view.findViewById(R.id.tvAmount);
        if (amount != null) {
            String komisi = accountInfo.getKomisi();
            // The commission string is parsed as a long, for example "150000" becomes 150000. A
            // null value shows 0, and a value that is not numeric makes parseLong throw.
            amount.setText(CurrencyUtils.formatCurrency(Long.valueOf(komisi != null ? Long.parseLong(komisi) : 0L), true));
        }

        RecyclerView rvDownline = (RecyclerView)view.findViewById(R.id.rvDownline);
        // The item click lambda keeps the parsed account, so a chosen bank is handled together
        // with that account.
        rvDownline.setAdapter(new ChoiceListAdapter(requireContext(), bankTitles, new ItemClickLambda(this, 19, accountInfo)));
    }


}
