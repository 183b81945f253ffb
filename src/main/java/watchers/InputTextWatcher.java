/*
 * Reacts only after the text has changed. With variant 1 it writes the field's trimmed text into
 * the config view model's signInResult, so the model follows the phone number as it is typed;
 * other variants do nothing.
 */
package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import id.lanmerio.whitelabel.view.sign.SignInFragment;

/**
 * Follows a text field. Variant 1: the sign-in phone number, kept in the sign-in view model.
 */
public final class InputTextWatcher implements TextWatcher {
    public final int variant;
    public final Object owner;

    public InputTextWatcher(int variant, Object owner) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // The owner is cast to SignInFragment only in this branch, so other variants may pass any
        // owner.
        if (variant == 1) {
            ((SignInFragment) owner).getConfigViewModel().signInResult.setValue(text.toString().trim());
        }
    }
}
