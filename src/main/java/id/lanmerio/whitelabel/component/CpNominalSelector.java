/*
 * Lets the user enter an amount or pick one from a list of options given in XML. The constructor
 * reads the options, styles the input field and attaches two text watchers to it. It then fills a
 * RecyclerView whose adapter gets a callback tied to the same input field. getNominal reads the
 * entered text and, when there is none, shows an error message from resources in the validation
 * view.
 */
package id.lanmerio.whitelabel.component;

import tasks.ActionCallback;

import listeners.NominalChangeListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import watchers.NominalTextWatcher;

import com.google.android.material.textfield.TextInputEditText;

import nominal.NominalAdapter;

import utils.AppUtils;
import utils.NominalValidationWatcher;
import utils.ResourceUtils;

import common.AppHolder;

public final class CpNominalSelector extends ConstraintLayout {
   public final TextView nominalValidationView;
   public final CharSequence[] nominalOptions;
   public NominalChangeListener onNominalChanged;

   public CpNominalSelector(Context context, AttributeSet attrs) {
      super(context, attrs);
      View.inflate(this.getContext(), 2131558442, this);
      TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, id.lanmerio.whitelabel.R.styleable.CpNominalSelector, 0, 0);
      // Read before recycle; the same array is handed to the list adapter below.
      this.nominalOptions = typedArray.getTextArray(0);
      typedArray.recycle();
      TextInputEditText nominalInputEditText = (TextInputEditText) this.findViewById(2131362939);
      View validationView = this.findViewById(2131362940);
      this.nominalValidationView = (TextView) validationView;
      // The font and each watcher are applied only when the input view exists, and the list setup
      // checks its own view.
      if (nominalInputEditText != null) {
         AppHolder appHolder = AppUtils.INSTANCE;
         Context viewContext = this.getContext();
         nominalInputEditText.setTypeface(AppUtils.getTypeface(viewContext));
      }

      if (nominalInputEditText != null) {
         nominalInputEditText.addTextChangedListener(new NominalTextWatcher(3, this));
      }

      if (nominalInputEditText != null) {
         Context viewContext = this.getContext();
         TextView validationText = this.nominalValidationView;
         // Receives the validation view, which getNominal also writes to.
         nominalInputEditText.addTextChangedListener(new NominalValidationWatcher(viewContext, nominalInputEditText, validationText));
      }

      // This uses the same id as nominalInputEditText, so it is the same view looked up again. The
      // callback gets both it and this selector.
      TextInputEditText selectedInputEditText = (TextInputEditText) this.findViewById(2131362939);
      RecyclerView nominalList = (RecyclerView) this.findViewById(2131362082);
      if (nominalList != null) {
         ActionCallback nominalCallback = new ActionCallback(selectedInputEditText, 11, this);
         nominalList.setAdapter(new NominalAdapter(this.nominalOptions, nominalCallback, 12));
      }

   }

   /**
    * Looks the input up on each call rather than caching it.
    */
   public final String getNominal() {
      AppCompatEditText nominalInputEditText = (TextInputEditText) this.findViewById(2131362939);
      String nominal;
      if (nominalInputEditText != null) {
         Editable text = nominalInputEditText.getText();
         if (text != null) {
            nominal = text.toString();
         } else {
            nominal = null;
         }
      } else {
         nominal = null;
      }

      // Empty text counts as no value: "" becomes null, while " " is returned as is.
      if (nominal != null && nominal.length() == 0) {
         nominal = null;
      }

      // Before returning null, this sets the validation view's color, makes it visible and shows a
      // resource message.
      if (nominal == null) {
         TextView validationView = this.nominalValidationView;
         AppHolder appHolder = AppUtils.INSTANCE;
         Context viewContext = validationView.getContext();
         validationView.setTextColor(ResourceUtils.getColor(viewContext, 2131100389));
         validationView.setVisibility(0);
         validationView.setText(validationView.getContext().getString(2132017276));
      }

      return nominal;
   }

   public final NominalChangeListener getOnNominalChanged() {
      return this.onNominalChanged;
   }

   public final void setOnNominalChanged(NominalChangeListener onNominalChanged) {
      this.onNominalChanged = onNominalChanged;
   }
}
