package account.actions;

import android.content.Intent;

import androidx.lifecycle.ViewModel;

import java.io.File;

/**
 * Screen state kept in a ViewModel so it survives configuration changes. Every field starts null.
 */
public final class IntentHolderViewModel extends ViewModel {
    public Integer requestCode = null;
    public Intent menuIntent = null;
    public File photoFile = null;
    public File thumbnailFile = null;
    public File outputFile = null;
    public String name = null;
    public String email = null;
    /** The page that the account activity opened, so that it opens once. */
    public Integer currentPage = null;
    /** Set to finish with this result when back is pressed. */
    public Intent resultIntent = null;
    /** "reset" while a forgotten PIN is being replaced after its verification code. */
    public String status = null;

    /** Ends the PIN reset, so that the next PIN set is the user's own. */
    public final void clear() {
        this.status = null;
    }

    public final void buildMenuIntent() {
        try {
            Intent intent = new Intent();
            intent.putExtra("menu", 2131361847);
            this.menuIntent = intent;
        } catch (Exception unused) {
        }
    }
}
