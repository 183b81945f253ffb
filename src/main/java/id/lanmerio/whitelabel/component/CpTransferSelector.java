/*
 * Builds a transfer picker view. It inflates its layout, turns the tail of the terms text into a
 * clickable link span, and creates a deposit sheet whose item listener holds this view. The
 * transfer view model and the item click listener start as null and are set from outside.
 */
package id.lanmerio.whitelabel.component;

import app.transfer.TransferViewModel;

import callback.CallbackAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import id.lanmerio.whitelabel.R;

import sheet.CpDfDepositSheet;

import listener.TransferItemClickListener;

import span.ClickableLinkSpan;

public final class CpTransferSelector extends ConstraintLayout {

    public CpDfDepositSheet cpDfDepositSheet;

    public TransferItemClickListener onItemClickListener;

    public TransferViewModel secureTransferViewModel;

    public CpTransferSelector(Context context, AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        View.inflate(this.getContext(), 2131558453, this);
        TextView termsAndConditionText = findViewById(R.id.termsAndConditionText);
        if (termsAndConditionText != null) {
            CharSequence text = termsAndConditionText.getText();
            // The TextView's current text is copied into a SpannableString so that a span can be
            // added and the result set back.
            SpannableString spannableString = new SpannableString((CharSequence)text);
            String string = this.getContext().getString(2132017278);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // This is a case-sensitive search from index 0 for the first match, and the span then
            // runs from there to the end of the text. For example, a 40-character text with the
            // match at 28 gives a span over 28 to 40. The text must contain the string for these
            // indices to be valid.
            int startIndex = StringsKt.indexOf(spannableString, string, 0, false);
            int endIndex = spannableString.length();
            Context context3 = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
            spannableString.setSpan((Object)(new ClickableLinkSpan(context3, 2131296263)), startIndex, endIndex, 18);
            termsAndConditionText.setText((CharSequence)spannableString);
        }

        Context context3 = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        this.cpDfDepositSheet = new CpDfDepositSheet(context3);
        // Only this sheet gets the listener; a sheet passed to setCpDfDepositSheet is stored as
        // given, and this class sets no listener on it.
        this.cpDfDepositSheet.onItemClickListener = new transfer.TransferBankListener(this);
    }

    public final CpDfDepositSheet getCpDfDepositSheet() {
        return this.cpDfDepositSheet;
    }

    public final TransferViewModel getSecureTransferViewModel() {
        return this.secureTransferViewModel;
    }

    public final void setCpDfDepositSheet(CpDfDepositSheet cpDfDepositSheet) {
        this.cpDfDepositSheet = cpDfDepositSheet;
    }

    public final void setOnItemClickListener(TransferItemClickListener onItemClickListener) {
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        this.onItemClickListener = onItemClickListener;
    }

    public final void setSecureTransferViewModel(TransferViewModel secureTransferViewModel) {
        this.secureTransferViewModel = secureTransferViewModel;
    }

}
