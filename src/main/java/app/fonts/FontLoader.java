package app.fonts;

import android.content.res.Resources;
import android.graphics.Typeface;

import id.lanmerio.whitelabel.R;

/**
 * The typefaces of the app's input fields (API 26+, where Resources loads fonts itself). Not in a
 * package "fonts": that folder on the class path is where Robolectric's graphics find their fonts.
 */
public final class FontLoader {
    private FontLoader() {
    }

    public static Typeface loadInputFont(Resources resources) {
        return resources.getFont(R.font.input_font);
    }

    public static Typeface loadPinFont(Resources resources) {
        return resources.getFont(R.font.pin_font);
    }
}
