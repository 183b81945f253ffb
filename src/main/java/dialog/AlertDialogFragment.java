package dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import id.lanmerio.whitelabel.R;

/**
 * The loading sheet of a request, which then shows its outcome: a title, a message and an icon by
 * type ("success", "error" or "wait"). Callers show it while loading (tag "sheet_loading") and
 * hand it the outcome through showAlert and its twins.
 */
public class AlertDialogFragment extends app.sheet.CloseableDialogFragment {
    private boolean loading = true;
    private String title;
    private String message;
    private String type;

    public AlertDialogFragment() {
    }

    public AlertDialogFragment(Context context) {
        this.sheetContext = context;
    }

    private Context sheetContext;
    private com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog;

    /** The sheet's dialog once a caller has asked for it, as the pick sheets fill it. */
    public com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    /**
     * The sheet's dialog, for a caller that fills it with its own content before showing it; such a
     * sheet then shows that content instead of the outcome.
     */
    public final android.app.Dialog getSheetDialog() {
        if (sheetDialog == null) {
            sheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(sheetContext != null ? sheetContext : requireContext());
            dialog = sheetDialog;
        }
        return sheetDialog;
    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        if (sheetDialog != null) {
            return sheetDialog;
        }
        // The outcome's dialog: a listener that a caller sets on it once the outcome shows runs
        // when it closes, after the sheet's own.
        dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(), getTheme()) {
            private OnDismissListener own;
            private OnDismissListener caller;

            @Override
            public void setOnDismissListener(OnDismissListener listener) {
                if (own == null || listener == null) {
                    own = listener;
                    super.setOnDismissListener(listener);
                } else {
                    caller = listener;
                }
            }

            @Override
            public void dismiss() {
                super.dismiss();
                OnDismissListener closed = caller;
                caller = null;
                if (closed != null) {
                    closed.onDismiss(this);
                }
            }
        };
        return dialog;
    }

    /** Whether the sheet is showing (added to its fragment manager). */
    public final boolean t() {
        return isAdded();
    }

    /** Closes the sheet, now or after the pending transactions, as DialogFragment does. */
    public final void Y(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    public final void b0(androidx.fragment.app.FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** Back to the loading state, before the sheet is shown for a new request. */
    public final void prepare() {
        loading = true;
        title = null;
        message = null;
        type = null;
        bind(getView());
    }

    /** Puts the sheet in its loading state, as prepare does, before a caller shows it. */
    public final void show() {
        prepare();
    }

    public final void setLoading() {
        prepare();
    }

    /** Shows the sheet loading (tag "sheet_loading"), unless it is already showing. */
    public final void showLoading(androidx.fragment.app.FragmentManager manager) {
        if (!isAdded()) {
            prepare();
            show(manager, "sheet_loading");
        }
    }

    public final void setup() {
        prepare();
    }

    public final void init() {
        prepare();
    }

    /** Shows the outcome on the sheet. */
    public static void showAlert(AlertDialogFragment sheet, String title, String message, String type) {
        sheet.loading = false;
        sheet.title = title;
        sheet.message = message;
        sheet.type = type;
        sheet.bind(sheet.getView());
    }

    /** Shows the outcome on this sheet. */
    public final void showAlert(String title, String message, String type) {
        showAlert(this, title, message, type);
    }

    public final void show(String title, String message, String type) {
        showAlert(this, title, message, type);
    }

    public static void show(AlertDialogFragment sheet, String title, String message, String type) {
        showAlert(sheet, title, message, type);
    }

    public static void showResult(AlertDialogFragment sheet, String title, String message, String type) {
        showAlert(sheet, title, message, type);
    }

    public static void showMessage(AlertDialogFragment sheet, String title, String message, String type) {
        showAlert(sheet, title, message, type);
    }

    public static void showStatus(AlertDialogFragment sheet, String title, String message, String type) {
        showAlert(sheet, title, message, type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (sheetDialog != null) {
            return null;
        }
        View view = inflater.inflate(R.layout.sheet_alert, container, false);
        view.findViewById(R.id.alert_button).setOnClickListener(button -> dismiss());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bind(view);
    }

    private void bind(View view) {
        if (view == null) {
            return;
        }
        setCancelable(!loading);
        view.findViewById(R.id.alert_progress).setVisibility(loading ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.alert_result).setVisibility(loading ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.alert_title)).setText(title);
        ((TextView) view.findViewById(R.id.alert_message)).setText(message);
        int icon = "success".equals(type) ? R.drawable.alert_success
                : "wait".equals(type) ? R.drawable.alert_wait : R.drawable.alert_error;
        ((ImageView) view.findViewById(R.id.alert_icon)).setImageResource(icon);
    }
}
