/*
 * Wraps a PIN field in a ConstraintLayout configured from XML attributes: hint, placeholder, input
 * type and an optional replacement id. The constructor inflates the layout and reads the
 * attributes, then sets the id, font and input type on the field.
 */
package id.lanmerio.whitelabel.component;

import app.fonts.FontLoader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.res.ResourcesCompat;

import id.lanmerio.whitelabel.R;

public final class CpPinEditText extends ConstraintLayout {
   public final EditText pinEditText;
   public final int inputId;
   public String hintValue;
   public String placeholderValue;
   public int type;

   public CpPinEditText(Context context, AttributeSet attrs) {
      super(context, attrs);
      // This is the default input type when the attribute is absent; 2 is InputType's number
      // class.
      this.type = 2;
      View.inflate(this.getContext(), 2131558444, this);
      TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.CpPinEditText, 0, 0);
      // These setters run before pinEditText is assigned, so their null checks skip the field. The
      // input type is applied once at the end of the constructor.
      this.setHintValue(typedArray.getString(2));
      this.setPlaceholderValue(typedArray.getString(3));
      this.setType(typedArray.getInteger(0, this.type));
      this.pinEditText = (EditText) this.findViewById(2131362325);
      this.inputId = typedArray.getResourceId(1, 0);
      typedArray.recycle();
      // 0 means no id attribute was given, and the field keeps its layout id.
      if (this.inputId != 0) {
         EditText editText = this.pinEditText;
         if (editText != null) {
            editText.setId(this.inputId);
         }
      }

      EditText editText = this.pinEditText;
      if (editText != null) {
         Typeface typeface;
         // API 26 and later load the font through FontLoader; older versions use ResourcesCompat
         // with the application context.
         if (Build.VERSION.SDK_INT >= 26) {
            typeface = FontLoader.loadPinFont(this.getResources());
         } else {
            typeface = ResourcesCompat.getFont(this.getContext().getApplicationContext(), 2131296263);
         }

         editText.setTypeface(typeface);
      }

      editText = this.pinEditText;
      if (editText != null) {
         editText.setInputType(this.getType());
      }

   }

   public final String getHintValue() {
      return this.hintValue;
   }

   public final String getPlaceholderValue() {
      return this.placeholderValue;
   }

   public final int getType() {
      return this.type;
   }

   public final void setHintValue(String hintValue) {
      this.hintValue = hintValue;
      EditText editText = this.pinEditText;
      if (editText != null) {
         editText.setInputType(this.getType());
      }

   }

   public final void setPlaceholderValue(String placeholderValue) {
      this.placeholderValue = placeholderValue;
      EditText editText = this.pinEditText;
      if (editText != null) {
         editText.setInputType(this.getType());
      }

   }

   /**
    * Stores the type and applies it at once when the field exists.
    */
   public final void setType(int type) {
      this.type = type;
      EditText editText = this.pinEditText;
      if (editText != null) {
         editText.setInputType(this.getType());
      }

   }
}
