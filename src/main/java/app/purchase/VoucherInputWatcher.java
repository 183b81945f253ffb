/*
 * Watches two text fields of the prabayar purchase fragment and works mostly on that fragment's
 * own fields. For the destination field (type 0), onTextChanged rewrites a leading prefix resource
 * to "0" and matches the number against the values of pendingRequests to pick candidate keys. It
 * stores those keys in voucherList and selectedVouchers, asks the view model to filter operators,
 * and fetches operator info once one key remains. For the voucher field (any other type),
 * afterTextChanged builds the voucher range from the two fields and shows the count out of 10.
 */
package app.purchase;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import id.lanmerio.whitelabel.modelnetwork.Operator;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.account.AccountViewModel;
import adapters.ItemAdapter;

/**
 * Type 0 watches the destination number and resolves its operator; any other type
 * updates the voucher range and counter.
 */
public final class VoucherInputWatcher implements TextWatcher {

    /**
     * Read on every callback; only 0 and non-zero lead to different work, and beforeTextChanged
     * ignores it.
     */
    public final int type;
    public final PurchasePrabayarFragment fragment;

    public VoucherInputWatcher(PurchasePrabayarFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    private final void prefixAfterTextChanged(Editable s) {
    }

    private final void prefixBeforeTextChanged(int start, int count, int after, CharSequence s) {
    }

    private final void voucherBeforeTextChanged(int start, int count, int after, CharSequence s) {
    }

    private final void voucherOnTextChanged(int start, int before, int count, CharSequence s) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Type 0 does all its work in onTextChanged, so nothing happens here for it.
        switch (this.type) {
            case 0:
                return;
            default:
                // Non-empty edited text leads to a range build and a count. Empty text skips to
                // the count at the end, which then shows the list size or 0.
                if (String.valueOf(s).length() > 0) {
                    TextInputEditText destinationField = this.fragment.destinationNumber;
                    // destinationNumber is a late-initialized field, so reading it before the
                    // fragment sets it throws UninitializedPropertyAccessException. The other such
                    // checks below do the same for their fields.
                    if (destinationField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                        throw null;
                    }
                    CharSequence text = destinationField.getText();
                    // With the first field empty, a toast asks for it and no range is built, but
                    // the count below is still written.
                    if (text == null || text.length() <= 0) {
                        Toast.makeText(this.fragment.requireContext(), "Silakan masukkan kode voucher awal terlebih dahulu", 0).show();
                    } else {
                        PurchasePrabayarFragment fragment = this.fragment;
                        TextInputEditText firstField = fragment.destinationNumber;
                        if (firstField == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                            throw null;
                        }
                        TextInputEditText secondField = fragment.destinationNumberSecond;
                        if (secondField != null) {
                            // The range is built before voucherResults is read for the count.
                            PurchasePrabayarFragment.generateVoucherRange(fragment, firstField, secondField);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("destinationNumberSecond");
                            throw null;
                        }
                    }
                    // Null or empty voucherResults shows "1/10"; three entries show "3/10".
                    Integer voucherCount = 1;
                    Collection<String> collection = this.fragment.voucherResults;
                    if (collection != null && !collection.isEmpty()) {
                        ArrayList<String> results = this.fragment.voucherResults;
                        voucherCount = results != null ? Integer.valueOf(results.size()) : null;
                    }
                    TextView totalView = this.fragment.textviewTotalVoucherValue;
                    if (totalView != null) {
                        // Ten is fixed in the text; nothing here caps the list at it.
                        totalView.setText(voucherCount + "/10");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("textviewTotalVoucherValue");
                        throw null;
                    }
                }
                // Reached only for empty edited text. Here a null list shows "0/10", unlike the
                // "1/10" of the branch above.
                TextView totalView = this.fragment.textviewTotalVoucherValue;
                if (totalView != null) {
                    ArrayList<String> results = this.fragment.voucherResults;
                    totalView.setText((results != null ? results.size() : 0) + "/10");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("textviewTotalVoucherValue");
                throw null;
        }
    }

    /**
     * No type does anything before a change.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.type) {
            case 1:
                return;
            default:
                return;
        }
    }

    /**
     * Called with count characters replacing before characters at start; only count is used here.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Type 0 turns the new text into a number, then matches it against pendingRequests in one
        // of two ways chosen by its length; other types do nothing.
        switch (this.type) {
            case 0: {
                Log.e("TAG", "setPrefixOne: " + ((Object) charSequence));
                PurchasePrabayarFragment fragment = this.fragment;
                String number;
                boolean prefixReplaced;
                if (charSequence != null) {
                    // Only text that begins with the prefix string resource, as tested by
                    // startsWith, is rewritten. Other text, including null, is used unchanged.
                    String prefix = fragment.getString(2132017413);
                    Intrinsics.checkNotNullExpressionValue(prefix, "getString(...)");
                    if (StringsKt.startsWith(charSequence, prefix, false)) {
                        number = charSequence.toString();
                        String replacedPrefix = fragment.getString(2132017413);
                        Intrinsics.checkNotNullExpressionValue(replacedPrefix, "getString(...)");
                        Intrinsics.checkNotNullParameter(number, "<this>");
                        // Replace the first occurrence of the prefix with "0".
                        int prefixStart = StringsKt.indexOf(number, replacedPrefix, 0, false);
                        if (prefixStart >= 0) {
                            int prefixEnd = replacedPrefix.length() + prefixStart;
                            if (prefixEnd < prefixStart) {
                                throw new IndexOutOfBoundsException("End index (" + prefixEnd + ") is less than start index (" + prefixStart + ").");
                            }
                            // With a prefix of k characters and text equal to the prefix followed
                            // by 812, prefixStart is 0, prefixEnd is k, and number becomes 0812.
                            number = new StringBuilder().append(number, 0, prefixStart).append((CharSequence) "0")
                                    .append(number, prefixEnd, number.length()).toString();
                        }
                        // Set whenever the text starts with the prefix; startsWith implies indexOf
                        // finds it at 0, so the rewrite above has already happened.
                        prefixReplaced = true;
                    } else {
                        number = String.valueOf(charSequence);
                        prefixReplaced = false;
                    }
                } else {
                    // A null text becomes the string "null", four characters long, and goes
                    // through the length checks as such.
                    number = String.valueOf(charSequence);
                    prefixReplaced = false;
                }
                // setText fires text-change callbacks, so this watcher is off the field while the
                // new text goes in, and the cursor is moved to the end only after it is in place.
                if (prefixReplaced) {
                    TextInputEditText destinationField = fragment.destinationNumber;
                    if (destinationField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                        throw null;
                    }
                    destinationField.removeTextChangedListener(this);
                    destinationField.setText(number);
                    destinationField.setSelection(number.length());
                    destinationField.addTextChangedListener(this);
                }
                // Clearing the field resets the request state through the fragment instead of
                // matching.
                if (number.length() == 0) {
                    PurchasePrabayarFragment.resetVoucherRequest(fragment);
                } else {
                    // selectedPosition and pageSize bound the lengths matched as a whole. With 4
                    // and 5, numbers of 4 or 5 characters are matched in full, longer ones by a
                    // cut prefix below, and shorter non-empty ones change nothing.
                    int minLength = fragment.selectedPosition;
                    int maxLength = fragment.pageSize;
                    int length = number.length();
                    if (minLength <= length && length <= maxLength) {
                        // A key matches when its value contains the number anywhere. LinkedHashMap
                        // keeps the order of pendingRequests, so the first matching key in that
                        // order is the one used for the operator lookup.
                        LinkedHashMap matches = new LinkedHashMap<>();
                        for (Object item : fragment.pendingRequests.entrySet()) {
                            Map.Entry entry = (Map.Entry) item;
                            if (StringsKt.contains((CharSequence) entry.getValue(), number, false)) {
                                matches.put(entry.getKey(), entry.getValue());
                            }
                        }
                        // voucherList is replaced by a new list of the matching keys on every
                        // change that reaches here.
                        fragment.voucherList = CollectionsKt.toCollection(matches.keySet(), new ArrayList());
                        // count is the number of characters just inserted, so deleting text
                        // refreshes voucherList but leaves selectedVouchers and the filter as they
                        // were.
                        if (!fragment.voucherList.isEmpty() && count > 0) {
                            // selectedVouchers is replaced, not merged, so only keys matching the
                            // current number stay.
                            fragment.selectedVouchers.clear();
                            fragment.selectedVouchers.addAll(fragment.voucherList);
                            ArrayList operators = new ArrayList<>();
                            // Keeps each Operator whose product_name is among the selected keys,
                            // in categoryData's order.
                            for (Object item : (Iterable) fragment.categoryData) {
                                Operator operator = (Operator) item;
                                if (fragment.selectedVouchers.contains(operator.getProduct_name())) {
                                    operators.add(item);
                                }
                            }
                            // The view model receives the filtered operators, the full category
                            // list, the account, the number's length and pageSize.
                            fragment.getViewModel().filterOperators(operators, (List) fragment.categoryData, fragment.getAccount(), number.length(), fragment.pageSize);
                            // When exactly one key is left, the full number becomes the view
                            // model's prefix and operator info is fetched for it.
                            if (fragment.selectedVouchers.size() == 1) {
                                // The prefix is stored before the fetch, so it is already in the
                                // view model when the operator info request is made.
                                fragment.getViewModel().prefix = number;
                                PurchaseViewModel viewModel = fragment.getViewModel();
                                AccountViewModel account = fragment.getAccount();
                                JsonObject jsonObject = new JsonObject();
                                ArrayList selected = new ArrayList<>();
                                for (Object item : (Iterable) fragment.categoryData) {
                                    // Picks operators whose product_name equals the single
                                    // selected key; first() below throws NoSuchElementException if
                                    // categoryData has none.
                                    if (Intrinsics.areEqual(((Operator) item).getProduct_name(), CollectionsKt.first(fragment.selectedVouchers))) {
                                        selected.add(item);
                                    }
                                }
                                jsonObject.addProperty("operator_id", ((Operator) CollectionsKt.first(selected)).getId());
                                // operator_id is the id of that first matching Operator, and the
                                // request goes through the view model with the fragment's account.
                                viewModel.fetchOperatorInfo(account, jsonObject);
                            } else if (fragment.selectedVouchers.isEmpty()) {
                                fragment.getViewModel().filterOperators(null, (List) fragment.categoryData, fragment.getAccount(), number.length(), fragment.pageSize);
                            } else {
                                fragment.getViewModel().filterOperators(operators, (List) fragment.categoryData, fragment.getAccount(), number.length(), fragment.pageSize);
                            }
                        }
                    } else if (number.length() > fragment.pageSize) {
                        // Use the longest prefix when an operator matches it, else the shortest one.
                        String prefix = null;
                        // Stops at the first value containing the pageSize-long slice; the slice
                        // is recomputed on each pass but never changes.
                        for (Object item : fragment.pendingRequests.entrySet()) {
                            CharSequence value = (CharSequence) ((Map.Entry) item).getValue();
                            String longPrefix = number.substring(0, fragment.pageSize);
                            Intrinsics.checkNotNullExpressionValue(longPrefix, "substring(...)");
                            if (StringsKt.contains(value, longPrefix, false)) {
                                prefix = number.substring(0, fragment.pageSize);
                                Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
                                break;
                            }
                        }
                        if (prefix == null) {
                            // Example: with pageSize 5, selectedPosition 4 and number 081234567,
                            // the slice 08123 is tried first, and 0812 is used when no value
                            // contains it.
                            prefix = number.substring(0, fragment.selectedPosition);
                            Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
                        }
                        LinkedHashMap matches = new LinkedHashMap<>();
                        for (Object item : fragment.pendingRequests.entrySet()) {
                            Map.Entry entry = (Map.Entry) item;
                            // Matching uses the chosen slice, so further digits typed past
                            // pageSize do not narrow the candidates.
                            if (StringsKt.contains((CharSequence) entry.getValue(), prefix, false)) {
                                matches.put(entry.getKey(), entry.getValue());
                            }
                        }
                        fragment.voucherList = CollectionsKt.toCollection(matches.keySet(), new ArrayList());
                        if (!fragment.voucherList.isEmpty() && count > 0) {
                            ArrayList vouchers = fragment.selectedVouchers;
                            vouchers.clear();
                            vouchers.addAll(fragment.voucherList);
                            ArrayList operators = new ArrayList<>();
                            for (Object item : (Iterable) fragment.categoryData) {
                                Operator operator = (Operator) item;
                                if (fragment.selectedVouchers.contains(operator.getProduct_name())) {
                                    operators.add(item);
                                }
                            }
                            // Operators are filtered before the branch below decides whether to
                            // fetch info.
                            fragment.getViewModel().filterOperators(operators, (List) fragment.categoryData, fragment.getAccount(), number.length(), fragment.pageSize);
                            // The else branch runs only when exactly one key matched and either
                            // isRequestPending is set or more than one character was inserted at
                            // once, as in a paste.
                            if (!fragment.isRequestPending && count <= 1 || fragment.selectedVouchers.size() != 1) {
                                if (fragment.selectedVouchers.size() == 1) {
                                    ItemAdapter adapter = fragment.adapter;
                                    if ((adapter != null ? ((ArrayList) adapter.items).size() : 0) < 0) {
                                        fragment.getViewModel().prefix = number;
                                        PurchaseViewModel viewModel = fragment.getViewModel();
                                        AccountViewModel account = fragment.getAccount();
                                        JsonObject jsonObject = new JsonObject();
                                        ArrayList selected = new ArrayList<>();
                                        for (Object item : (Iterable) fragment.categoryData) {
                                            if (Intrinsics.areEqual(((Operator) item).getProduct_name(), CollectionsKt.first(fragment.selectedVouchers))) {
                                                selected.add(item);
                                            }
                                        }
                                        jsonObject.addProperty("operator_id", ((Operator) CollectionsKt.first(selected)).getId());
                                        viewModel.fetchOperatorInfo(account, jsonObject);
                                        return;
                                    }
                                }
                                if (fragment.selectedVouchers.isEmpty()) {
                                    fragment.getViewModel().filterOperators(null, (List) fragment.categoryData, fragment.getAccount(), number.length(), fragment.pageSize);
                                } else {
                                    fragment.getViewModel().filterOperators(operators, (List) fragment.categoryData, fragment.getAccount(), number.length(), fragment.pageSize);
                                }
                            } else {
                                // Unlike the shorter-number path, the cut slice, not the full
                                // number, becomes the view model's prefix.
                                fragment.getViewModel().prefix = prefix;
                                PurchaseViewModel viewModel = fragment.getViewModel();
                                AccountViewModel account = fragment.getAccount();
                                JsonObject jsonObject = new JsonObject();
                                ArrayList selected = new ArrayList<>();
                                for (Object item : (Iterable) fragment.categoryData) {
                                    if (Intrinsics.areEqual(((Operator) item).getProduct_name(), CollectionsKt.first(fragment.selectedVouchers))) {
                                        selected.add(item);
                                    }
                                }
                                // As in the shorter path, categoryData must hold an Operator named
                                // after the single key, or first() throws.
                                jsonObject.addProperty("operator_id", ((Operator) CollectionsKt.first(selected)).getId());
                                viewModel.fetchOperatorInfo(account, jsonObject);
                                // Clearing the flag sends later single-character edits through the
                                // filtering branch above instead of fetching again.
                                fragment.isRequestPending = false;
                                TextInputEditText destinationField = fragment.destinationNumber;
                                if (destinationField == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                                    throw null;
                                }
                                Editable text = destinationField.getText();
                                if (text != null) {
                                    String startPrefix = fragment.getString(2132017413);
                                    Intrinsics.checkNotNullExpressionValue(startPrefix, "getString(...)");
                                    // The cursor is moved one past the number's length only while
                                    // the field text still starts with the prefix resource.
                                    if (StringsKt.startsWith(text, startPrefix, false)) {
                                        destinationField.setSelection(number.length() + 1);
                                    }
                                }
                            }
                        } else if (fragment.voucherList.isEmpty() && count > 0) {
                            PurchasePrabayarFragment.resetVoucherRequest(fragment);
                        }
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
