/*
 * Shows a voucher guide chosen by the "from" argument. "Inject Voucher Satuan" selects the single
 * guide and "Inject Voucher Berurutan" selects the sequential guide. Any other value, or no
 * argument, shows "Data tidak ditemukan...". The chosen text is parsed as HTML before it is set on
 * the text view.
 */
package id.lanmerio.whitelabel.view.purchase;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import id.lanmerio.whitelabel.R;

public final class PanduanFragment extends BaseFragment {

    public String sourceType;
    public String guideText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            sourceType = arguments.getString("from");
        }
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_panduan, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        TextView textView = (TextView) view.findViewById(R.id.textview_guide);
        String type = sourceType;
        if (Intrinsics.areEqual(type, "Inject Voucher Satuan")) {
            guideText = getString(R.string.text_voucher_guide_single);
        } else if (Intrinsics.areEqual(type, "Inject Voucher Berurutan")) {
            guideText = getString(R.string.text_voucher_guide_sequential);
        }
        // guideText survives view recreation, so a value chosen earlier is kept even if the type
        // no longer matches either label.
        if (guideText != null) {
            type = guideText;
        } else {
            type = "Data tidak ditemukan...";
        }
        String guideContent = type;
        Spanned htmlSpanned;
        // API 24 and later use HtmlCompat with a flag. Older releases fall back to the
        // single-argument Html.fromHtml.
        if (Build.VERSION.SDK_INT >= 24) {
            htmlSpanned = HtmlCompat.fromHtml(guideContent, 256);
        } else {
            htmlSpanned = Html.fromHtml(guideContent);
        }
        textView.setText(htmlSpanned);

    }


}
