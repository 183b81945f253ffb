/*
 * One text watcher class serves several purchase screens. The mode chosen at construction decides
 * which branch of each callback runs and what types the untyped owner and text fields are cast to.
 * Mode 1 keeps a prepaid fragment's voucher total label in step with its destination field. Modes
 * 0 and 2 enable a submit button once the input is longer than one character and a selection
 * exists. Mode 3 copies typed serial numbers into a voucher list, and any other mode, such as 4
 * from the two-field constructor, moves focus between single-character fields.
 */
package app.purchase;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.adapter.VoucherAdapter;
import app.viewholder.VoucherViewHolder;

import id.lanmerio.whitelabel.model.Voucher;
import id.lanmerio.whitelabel.view.purchase.ManageVoucherFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarPostpaidFragment;

import java.util.ArrayList;
import java.util.Collection;

public final class InputTextWatcher implements TextWatcher {
    /**
     * Selects the branch in every callback; values 0 to 3 have their own cases and every other
     * value takes the default branch.
     */
    public final int mode;
    /**
     * Holds a different type in each mode: a String label in mode 1, a fragment in modes 0 and 2,
     * a VoucherViewHolder in mode 3, and the current EditText in the default mode.
     */
    public final Object owner;
    /**
     * Also varies by mode: the prepaid fragment in mode 1, the button to enable in modes 0 and 2,
     * the VoucherAdapter in mode 3, and the next EditText in the default mode.
     */
    public final Object text;

    // Moves focus from one single-character field to the next.
    public InputTextWatcher(EditText currentView, EditText nextView) {
        this.mode = 4;
        Intrinsics.checkNotNullParameter(currentView, "currentView");
        Intrinsics.checkNotNullParameter(nextView, "nextView");
        this.owner = currentView;
        this.text = nextView;
    }

    /**
     * The caller must pass an owner and text of the types the chosen mode casts them to; a
     * mismatch fails with ClassCastException at the first callback that reads them.
     */
    public InputTextWatcher(Object owner, int mode, Object text) {
        this.mode = mode;
        this.owner = owner;
        this.text = text;
    }

    private final void afterTextChangedPascabayar(Editable editable) {
    }

    private final void afterTextChangedPostpaid(Editable editable) {
    }

    private final void afterTextChangedVoucher(Editable editable) {
    }

    private final void beforeTextChangedPascabayar(int start, int count, int after, CharSequence s) {
    }

    private final void beforeTextChangedPrabayar(int start, int count, int after, CharSequence s) {
    }

    private final void beforeTextChangedPostpaid(int start, int count, int after, CharSequence s) {
    }

    private final void beforeTextChangedVoucher(int start, int count, int after, CharSequence s) {
    }

    private final void onTextChangedPrabayar(int start, int before, int count, CharSequence s) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int currentMode = this.mode;
        Object second = this.text;
        Object first = this.owner;
        switch (currentMode) {
            case 0:
                return;
            case 1:
                int length = String.valueOf(editable).length();
                PurchasePrabayarFragment purchasePrabayarFragment = (PurchasePrabayarFragment) second;
                // Any non-empty field takes the counting branch; clearing the field drops to the
                // reset branch below.
                if (length > 0) {
                    // Only the sequential-inject label rebuilds the voucher range, and only when
                    // the second number field also has text, so typing into the first field alone
                    // leaves the list as it was.
                    if (((String) first).equals("Inject Voucher Berurutan")) {
                        TextInputEditText secondNumberField = purchasePrabayarFragment.destinationNumberSecond;
                        // throwUninitializedPropertyAccessException always throws, so the throw
                        // null after it is never reached; the same guard protects every late-set
                        // view below.
                        if (secondNumberField == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("destinationNumberSecond");
                            throw null;
                        }
                        CharSequence text = secondNumberField.getText();
                        if (text != null && text.length() > 0) {
                            TextInputEditText startField = purchasePrabayarFragment.destinationNumber;
                            if (startField == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                                throw null;
                            }
                            TextInputEditText endField = purchasePrabayarFragment.destinationNumberSecond;
                            if (endField == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("destinationNumberSecond");
                                throw null;
                            }
                            // Runs before the count below, so the label shows whatever
                            // voucherResults holds once the range has been generated.
                            PurchasePrabayarFragment.generateVoucherRange(purchasePrabayarFragment, startField, endField);
                        }
                    }
                    // A missing or empty list still counts as one voucher.
                    ArrayList arrayList = purchasePrabayarFragment.voucherResults;
                    Integer voucherCount;
                    if (arrayList == null || arrayList.size() != 0) {
                        Collection collection = purchasePrabayarFragment.voucherResults;
                        if (collection != null && !collection.isEmpty()) {
                            ArrayList results = purchasePrabayarFragment.voucherResults;
                            voucherCount = results != null ? Integer.valueOf(results.size()) : null;
                        } else {
                            voucherCount = 1;
                        }
                    } else {
                        voucherCount = 1;
                    }
                    TextView textView = purchasePrabayarFragment.textviewTotalVoucherValue;
                    if (textView != null) {
                        // Shows the count over a fixed 10: three results give "3/10", and a null
                        // or empty list gives "1/10".
                        textView.setText(((Object) voucherCount) + "/10");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("textviewTotalVoucherValue");
                        throw null;
                    }
                }
                // Empty input clears the list in place instead of replacing it, so the label below
                // always reads "0/10", since a cleared list and a null one both count as zero.
                ArrayList resultsToClear = purchasePrabayarFragment.voucherResults;
                if (resultsToClear != null) {
                    resultsToClear.clear();
                }
                TextView totalView = purchasePrabayarFragment.textviewTotalVoucherValue;
                if (totalView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textviewTotalVoucherValue");
                    throw null;
                }
                ArrayList remainingResults = purchasePrabayarFragment.voucherResults;
                totalView.setText((remainingResults != null ? remainingResults.size() : 0) + "/10");
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                // Default mode: a field holding exactly one character passes focus to the next
                // field, if one was given.
                Intrinsics.checkNotNullParameter(editable, "editable");
                String input = editable.toString();
                EditText nextView = (EditText) second;
                if (nextView != null && input.length() == 1) {
                    nextView.requestFocus();
                }
                // Keep only the last typed character.
                if (input.length() > 1) {
                    // Typing "7" into a field that already holds "3" gives "37". That is reset to
                    // "7" with the cursor after it, and the setText fires this watcher again with
                    // length 1, which then moves focus on.
                    String lastChar = String.valueOf(input.charAt(input.length() - 1));
                    EditText currentView = (EditText) first;
                    currentView.setText(lastChar);
                    currentView.setSelection(1);
                    return;
                }
                return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only the default mode does anything here, and that is just the non-null check on s.
        int currentMode = this.mode;
        switch (currentMode) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                Intrinsics.checkNotNullParameter(s, "arg0");
                return;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int currentMode = this.mode;
        switch (currentMode) {
            case 0:
                // Mode 0 counts a null sequence as length 0. The button is enabled only when the
                // input has at least two characters and the view model's pascabayar value is set,
                // so "12" with no selection stays disabled.
                int inputLength = s != null ? s.length() : 0;
                MaterialButton pascabayarButton = (MaterialButton) this.text;
                if (inputLength <= 1 || ((PurchasePascabayarFragment) this.owner).getViewModel().pascabayar.getValue() == null) {
                    pascabayarButton.setEnabled(false);
                } else {
                    pascabayarButton.setEnabled(true);
                }
                return;
            case 1:
                return;
            case 2:
                int postpaidLength = s != null ? s.length() : 0;
                MaterialButton postpaidButton = (MaterialButton) this.text;
                // Mode 2 applies the same two-character rule and also needs a postpaid selection
                // in the view model.
                if (postpaidLength > 1) {
                    PurchasePrabayarPostpaidFragment purchasePrabayarPostpaidFragment = (PurchasePrabayarPostpaidFragment) this.owner;
                    if (purchasePrabayarPostpaidFragment.getViewModel().postpaidSelection.getValue() != null) {
                        String selectedValue = purchasePrabayarPostpaidFragment.pendingValue;
                        // The button also needs pendingValue to be non-null and to fail the
                        // StringsKt.isBlank check. Any unmet condition falls through to disable it.
                        if (selectedValue != null && !kotlin.text.StringsKt.isBlank(selectedValue)) {
                            postpaidButton.setEnabled(true);
                            return;
                        }
                    }
                }
                postpaidButton.setEnabled(false);
                return;
            case 3:
                // Mode 3 writes the typed text into the voucher at the holder's current adapter
                // position, so an edit follows its row even after rows above it are removed.
                VoucherAdapter voucherAdapter = (VoucherAdapter) this.text;
                try {
                    VoucherViewHolder voucherViewHolder = (VoucherViewHolder) this.owner;
                    RecyclerView recyclerView = voucherViewHolder.r;
                    // A holder with no RecyclerView gives -1, and getChildAdapterPosition also
                    // returns -1 when there is no position; that value or an index past the list
                    // end skips the update.
                    int position = recyclerView == null ? -1 : recyclerView.getChildAdapterPosition(voucherViewHolder.itemView);
                    if (position != -1 && position < ((ArrayList) voucherAdapter.items).size()) {
                        ((Voucher) ((ArrayList) voucherAdapter.items).get(position)).setSerial_number(String.valueOf(s));
                        ManageVoucherFragment manageVoucherFragment = (ManageVoucherFragment) voucherAdapter.callback;
                        if (manageVoucherFragment != null) {
                            String serialNumber = String.valueOf(s);
                            View view = manageVoucherFragment.saveVoucherButton;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("buttonSaveVoucher");
                                throw null;
                            }
                            // The save button is enabled only while the serial being edited is
                            // non-empty; other rows' serials are not checked.
                            view.setEnabled(serialNumber.length() > 0);
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    Log.e("TAG", "onTextChanged: " + e);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(s, "arg0");
                return;
        }
    }
}
