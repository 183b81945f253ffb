/*
 * A ConstraintLayout that, when built from XML, inflates its fixed child layout into itself and
 * adds no behavior of its own.
 */
package id.lanmerio.whitelabel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CpDepositSelector extends ConstraintLayout {
   public CpDepositSelector(Context context, AttributeSet attrs) {
      super(context, attrs);
      View.inflate(this.getContext(), 2131558437, this);
   }
}
