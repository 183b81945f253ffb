package views;

import id.lanmerio.whitelabel.R;

import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import reporting.ErrorReporter;

/**
 * Binds a value to a view, told apart by the variant.
 * Variant 3: the error page shows an error's title, and its detail under it when there is one.
 */
public final class ViewCallback implements Function1<Object, Unit> {
    public final View view;
    public final int variant;

    public ViewCallback(View view, int variant) {
        this.view = view;
        this.variant = variant;
    }

    @Override
    public Unit invoke(Object value) {
        switch (variant) {
            case 3: {
                JSONObject error = ErrorReporter.parseJson(value == null ? "" : value.toString(), "");
                String text = error.optString("title");
                String detail = error.optString("detail");
                if (detail.length() != 0) {
                    text = text + "\n" + detail;
                }
                ((TextView) view.findViewById(R.id.error_message)).setText(text);
                break;
            }
            default:
                throw new IllegalStateException("No callback for variant " + variant);
        }
        return Unit.INSTANCE;
    }
}
