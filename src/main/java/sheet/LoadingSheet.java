package sheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet that the purchase pages fill before showing: its dialog exists from the start, so
 * its content can be set up at once; content and listener are what the page put in it.
 */
public class LoadingSheet extends DialogFragment {
    public final BottomSheetDialog dialog;
    public final int kind;
    public Object content;
    public Object listener;

    public LoadingSheet(Context context) {
        this(context, 0);
    }

    public LoadingSheet(Context context, int kind) {
        this.kind = kind;
        this.dialog = new BottomSheetDialog(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return dialog;
    }
}
