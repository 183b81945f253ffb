/*
 * Handles a tap on the report form's send button. It shows the fragment's loading sheet, then
 * starts a coroutine in the fragment's lifecycle scope that passes the content field, the fragment
 * and the view to ReportSubmitter.submit.
 */
package common;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.textfield.TextInputEditText;

import app.view.task.ReportSubmitter;
import dialog.AlertDialogFragment;
import id.lanmerio.whitelabel.view.helper.ReportFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** The report form's send button (kind 10): shows the loading sheet and sends the report. */
public final class SubmitClickListener implements View.OnClickListener {
    public final ReportFragment fragment;
    public final TextView contentField;
    public final View view;
    public final int kind;

    public SubmitClickListener(ReportFragment fragment, TextView contentField, View view, int kind) {
        this.fragment = fragment;
        this.contentField = contentField;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View clicked) {
        AlertDialogFragment sheet = fragment.loadingSheet;
        // Checking isAdded keeps a second tap from showing the sheet again while it is on screen.
        // prepare puts it back in its loading state before it shows.
        if (sheet != null && !sheet.isAdded()) {
            sheet.prepare();
            sheet.show(fragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
        }
        // contentField must be a TextInputEditText, because the launched body casts it to one.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, c) -> ReportSubmitter.INSTANCE.submit((TextInputEditText) contentField, fragment, view, (Continuation) c));
    }
}
