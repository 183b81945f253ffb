/*
 * Runs a report form. A creates a ReportSheet and a loading dialog, shows the dialog and launches
 * ReportCategoriesLoader in the lifecycle scope. B inflates the layout. M hides the two field
 * error views, sets the input font, routes the sheet adapter's results to a ResultHolder, and
 * wires the category dropdown, clear button and submit button. showErrors parses a failed response
 * and shows either field errors or a failure status in the loading dialog. A sets sheet and
 * loadingSheet, which M, getSheet and showErrors read, so A must run first.
 */
package id.lanmerio.whitelabel.view.helper;

import kotlin.jvm.internal.Intrinsics;

import common.SubmitClickListener;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dialog.AlertDialogFragment;
import base.BaseFragment;

import tasks.ReportClickListener;
import app.view.task.ReportCategoriesLoader;

import adapters.ItemAdapter;

import kotlin.coroutines.Continuation;
import sheets.ReportSheet;



import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.data.entities.Detail;

import app.api.call.ResultHolder;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.fonts.FontLoader;

public final class ReportFragment extends BaseFragment
{
    public Detail detail;
    public ReportSheet sheet;
    public AlertDialogFragment loadingSheet;

    // Shows the validation errors of a failed report submission next to their fields
    public static final void showErrors(ReportFragment reportfragment, View view, String response)
        throws JSONException
    {
        reportfragment.getClass();
        // The response must be a JSON object with an "errors" member that parses as an object. A
        // missing or malformed member makes getString or the JSONObject constructor throw
        // JSONException to the caller.
        JSONObject jsonobject = new JSONObject(response);
        String errorsJson = jsonobject.getString("errors");
        JSONObject errors = new JSONObject(errorsJson);
        TextView titleError = (TextView)view.findViewById(2131362040);
        TextView contentError = (TextView)view.findViewById(2131362334);
        // Both error views are hidden first, so only the errors in this response end up visible.
        titleError.setVisibility(8);
        contentError.setVisibility(8);
        // With no field errors, the whole raw response is shown as an error status titled "Gagal"
        // and the dialog stays open. With field errors, the dialog is dismissed and each error is
        // shown beside its field.
        if(errors.length() < 1)
        {
            AlertDialogFragment loading = reportfragment.loadingSheet;
            if(loading != null)
                AlertDialogFragment.showStatus(loading, "Gagal", response, "error");
        } else
        {
            DialogFragment sheetFragment = reportfragment.loadingSheet;
            if(sheetFragment != null)
                sheetFragment.dismiss();
            Iterator<String> iterator = errors.keys();
            Intrinsics.checkNotNullExpressionValue(iterator, "keys(...)");
            // Keys other than "category" and "content" are skipped. Each of those two keys writes
            // its message into its own view.
            do
            {
                if(!iterator.hasNext())
                    break;
                String key = iterator.next();
                if(Intrinsics.areEqual(key, "category"))
                {
                    String message = errors.getString(key);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    // strip the JSON array brackets and quotes around the message
                    message = message.replace("[\"", "");
                    // For example, the value ["Required"] loses its leading [" and trailing "] and
                    // is shown as Required.
                    String text = message.replace("\"]", "");
                    titleError.setText(text);
                    titleError.setVisibility(0);
                    continue;
                }
                if(Intrinsics.areEqual(key, "content"))
                {
                    String message = errors.getString(key);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    message = message.replace("[\"", "");
                    String text = message.replace("\"]", "");
                    contentError.setText(text);
                    contentError.setVisibility(0);
                    continue;
                }
            } while(true);
        }
    }

    @Override
    public final void A(Bundle bundle)
    {
        super.A(bundle);
        BaseBundle args = S;
        if(args != null)
        {
            args.getString("param1");
            args.getString("param2");
        }
        // The sheet and the loading dialog are both built here, before any view exists, so M and
        // getSheet find sheet already set.
        sheet = new ReportSheet(R());
        AlertDialogFragment loading = new AlertDialogFragment(R());
        loading.setup();
        loadingSheet = loading;
        // t() is checked on the freshly set-up dialog. Only when it is false is the dialog shown
        // under "sheet_loading" and the category load launched in this fragment's lifecycle scope.
        if(!loading.t())
        {
            AlertDialogFragment dialog = loadingSheet;
            if(dialog != null)
                dialog.setup();
            DialogFragment sheetFragment = loadingSheet;
            if(sheetFragment != null)
                sheetFragment.show(Q().getSupportFragmentManager(), "sheet_loading");
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> ReportCategoriesLoader.INSTANCE.load(this, (Continuation) c));
        }
    }

    @Override
    public final View B(LayoutInflater layoutinflater, ViewGroup viewgroup)
    {
        Intrinsics.checkNotNullParameter(layoutinflater, "inflater");
        View view = layoutinflater.inflate(2131558520, viewgroup, false);
        if(view != null)
        {
            CpToolbar cpToolbar = (CpToolbar)view.findViewById(2131362879);
            if(cpToolbar != null)
                cpToolbar.setActivity(Q());
        } else
        {
            view = null;
        }
        return view;
    }

    @Override
    public final void M(View view, Bundle bundle)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        ((TextView)view.findViewById(2131362040)).setVisibility(8);
        ((TextView)view.findViewById(2131362334)).setVisibility(8);
        // The category dropdown and the content field both get the font that FontLoader loads with
        // o(). Each is skipped when its view is not found.
        TextView textView = (AutoCompleteTextView)view.findViewById(2131362326);
        if(textView != null)
        {
            textView.setTypeface(FontLoader.loadInputFont(this.o()));
        }
        TextView contentField = (TextInputEditText)view.findViewById(2131362644);
        if(contentField != null)
        {
            contentField.setTypeface(FontLoader.loadInputFont(this.o()));
        }
        ReportSheet reportSheet = getSheet();
        // The ResultHolder, built with this fragment and the view, becomes the resultCallback of
        // the sheet's adapter. That adapter must be an ItemAdapter, or the cast throws
        // ClassCastException.
        ResultHolder resultholder = new ResultHolder(this, view, 27, false);
        ItemAdapter itemadapter = (ItemAdapter)reportSheet.adapter;
        itemadapter.getClass();
        itemadapter.resultCallback = resultholder;
        View textinputlayout = (TextInputLayout)view.findViewById(2131362376);
        // The dropdown and the clear button are looked up inside the TextInputLayout, not the
        // whole view. Both use ReportClickListener with this fragment, told apart by 0 and 1.
        AutoCompleteTextView categoryDropdown = (AutoCompleteTextView)textinputlayout.findViewById(2131362326);
        if(categoryDropdown != null)
            categoryDropdown.setOnClickListener(new ReportClickListener(this, 0));
        View clearButton = (CheckableImageButton)textinputlayout.findViewById(2131362835);
        if(clearButton != null)
            clearButton.setOnClickListener(new ReportClickListener(this, 1));
        View submitButton = (MaterialButton)view.findViewById(2131362772);
        if(submitButton != null)
            submitButton.setOnClickListener(new SubmitClickListener(this, contentField, view, 10));
    }

    /**
     * Returns the sheet set in A; while none is set, it throws, naming "sheet".
     */
    public final ReportSheet getSheet()
    {
        ReportSheet reportSheet = sheet;
        if(reportSheet != null)
            return reportSheet;
        Intrinsics.throwUninitializedPropertyAccessException("sheet");
        return null;
    }

}
