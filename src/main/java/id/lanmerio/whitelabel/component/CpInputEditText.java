/*
 * Wraps a text input field in a ConstraintLayout driven by XML attributes: hint, placeholder,
 * input type, validation visibility, text alignment, prefix and an optional replacement id. The
 * hint, placeholder, type and visibility are held in fields. Each setter stores its value and
 * calls refreshViews, which pushes all four onto the inflated views. showValidation and
 * clearValidation show or hide the validation text with a message.
 */
package id.lanmerio.whitelabel.component;

import app.fonts.FontLoader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.res.ResourcesCompat;

import id.lanmerio.whitelabel.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CpInputEditText extends ConstraintLayout {
   public final TextInputEditText inputEditText;
   public String hintValue;
   public int inputValidateVisibility;
   public String placeholderValue;
   public int type;
   public final int inputId;

   public CpInputEditText(Context context, AttributeSet attrs) {
      super(context, attrs);
      // These defaults apply when the attribute is absent: type 1 is InputType's text class, and
      // visibility 8 is GONE.
      this.type = 1;
      this.inputValidateVisibility = 8;
      // Inflation must come first, because the setters below call refreshViews, which looks views
      // up by id.
      View.inflate(this.getContext(), 2131558440, this);
      TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.CpInputEditText, 0, 0);
      // These setters run before inputEditText is assigned, so refreshViews skips the input type
      // for now; the final refreshViews call applies it.
      this.setHintValue(typedArray.getString(4));
      this.setPlaceholderValue(typedArray.getString(6));
      this.setType(typedArray.getInteger(0, this.type));
      this.setInputValidateVisibility(typedArray.getInteger(5, this.inputValidateVisibility));
      int inputTextAlignment = typedArray.getInteger(1, 0);
      String prefix = typedArray.getString(7);
      this.inputEditText = (TextInputEditText) this.findViewById(2131362325);
      // 0 means no id attribute was given, and the edit text keeps its layout id.
      this.inputId = typedArray.getResourceId(3, 0);
      typedArray.recycle();
      TextInputLayout inputLayout = (TextInputLayout) this.findViewById(2131362330);
      inputLayout.setPrefixText(prefix);

      if (this.inputId != 0) {
         TextInputEditText editText = this.inputEditText;
         if (editText != null) {
            // After this the edit text may no longer be found under its layout id, so the rest of
            // the class reaches it only through the field.
            editText.setId(this.inputId);
         }
      }

      TextInputEditText editText = this.inputEditText;
      if (editText != null) {
         editText.setTextAlignment(inputTextAlignment);
      }

      editText = this.inputEditText;
      if (editText != null) {
         Typeface typeface;
         // API 26 and later load the font through FontLoader; older versions fall back to
         // ResourcesCompat with the application context.
         if (Build.VERSION.SDK_INT >= 26) {
            typeface = FontLoader.loadInputFont(this.getResources());
         } else {
            typeface = ResourcesCompat.getFont(this.getContext().getApplicationContext(), 2131296261);
         }

         editText.setTypeface(typeface);
      }

      this.refreshViews();
   }

   public final String getHintValue() {
      return this.hintValue;
   }

   public final int getInputValidateVisibility() {
      return this.inputValidateVisibility;
   }

   public final String getPlaceholderValue() {
      return this.placeholderValue;
   }

   public final int getType() {
      return this.type;
   }

   /**
    * Empties and hides the message but leaves inputValidateVisibility unchanged, so a later
    * refreshViews shows the view again when that field is visible.
    */
   public final void clearValidation() {
      TextView inputEditTextValidation = (TextView) this.findViewById(2131362334);
      inputEditTextValidation.setText("");
      inputEditTextValidation.setVisibility(8);

   }

   public final void refreshViews() {
      TextInputLayout inputLayout = (TextInputLayout) this.findViewById(2131362330);
      inputLayout.setHint(this.getHintValue());
      inputLayout.setPlaceholderText(this.getPlaceholderValue());

      TextInputEditText editText = this.inputEditText;
      if (editText != null) {
         editText.setInputType(this.getType());
      }

      TextView inputEditTextValidation = (TextView) this.findViewById(2131362334);
      inputEditTextValidation.setVisibility(this.getInputValidateVisibility());

   }

   public final void setHintValue(String hintValue) {
      this.hintValue = hintValue;
      this.refreshViews();
   }

   public final void setInputValidateVisibility(int inputValidateVisibility) {
      this.inputValidateVisibility = inputValidateVisibility;
      this.refreshViews();
   }

   public final void setPlaceholderValue(String placeholderValue) {
      this.placeholderValue = placeholderValue;
      this.refreshViews();
   }

   public final void setType(int type) {
      this.type = type;
      this.refreshViews();
   }

   /**
    * Visibility 0 is VISIBLE. Like clearValidation, this bypasses the field, so the next setter
    * call restores the field's visibility.
    */
   public final void showValidation(String message) {
      TextView inputEditTextValidation = (TextView) this.findViewById(2131362334);
      inputEditTextValidation.setText(message);
      inputEditTextValidation.setVisibility(0);

   }
}
