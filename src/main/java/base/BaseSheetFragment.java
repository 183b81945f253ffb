package base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet whose dialog exists from the start, so that a page can fill and show it before the
 * sheet is added.
 */
public class BaseSheetFragment extends DialogFragment {
    public final BottomSheetDialog dialog;

    public BaseSheetFragment(Context context) {
        this.dialog = new BottomSheetDialog(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return dialog;
    }
}
