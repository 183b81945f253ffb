/*
 * Inflates a fixed dashboard layout into this ConstraintLayout and fills its image and label from
 * the XML attributes of the element that declares it.
 */
package id.lanmerio.whitelabel.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import id.lanmerio.whitelabel.R;

public final class CpHomeDashboard extends ConstraintLayout {
   public CpHomeDashboard(Context context, AttributeSet attrs) {
      super(context, attrs);
      View.inflate(this.getContext(), 2131558439, this);
      TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.CpHomeDashboard, 0, 0);
      // Indices are positions in the CpHomeDashboard styleable. A missing attribute gives a null
      // text or drawable, which is then set as is.
      String text = typedArray.getString(1);
      Drawable imageDrawable = typedArray.getDrawable(0);
      typedArray.recycle();
      View view = this.findViewById(2131362286);
      ((ImageView) view).setImageDrawable(imageDrawable);
      view = this.findViewById(2131362910);
      ((TextView) view).setText(text);
   }
}
