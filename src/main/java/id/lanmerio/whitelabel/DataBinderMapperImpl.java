/*
 * Maps a layout id and its inflated root view to the matching generated binding for five layouts.
 * A static block fills INTERNAL_LAYOUT_ID_LOOKUP, which turns each outside id into one of the
 * small LAYOUT_ constants. b uses that table to pick a case, then checks the root view's tag
 * against the expected "layout/<name>_0" string before it builds the binding. Four layouts are
 * built by passing the view to their binding's constructor; item_printer is assembled inline.
 * collectDependencies lists one further mapper.
 */
package id.lanmerio.whitelabel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import binding.DataBinderMapper;
import binding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityCameraBinding;
import databinding.DfSheetInquiryBinding;
import databinding.FragmentPurchasePascabayarBinding;
import databinding.FragmentPurchasePrabayarPostpaidBinding;
import databinding.ItemPrinterBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * The values 1 to 5 are internal keys only. They must stay positive, because b treats a lookup
    * result of 0 as an unknown layout.
    */
   private static final int LAYOUT_ACTIVITYCAMERA = 1;
   private static final int LAYOUT_DFSHEETINQUIRY = 2;
   private static final int LAYOUT_FRAGMENTPURCHASEPASCABAYAR = 3;
   private static final int LAYOUT_FRAGMENTPURCHASEPRABAYARPOSTPAID = 4;
   private static final int LAYOUT_ITEMPRINTER = 5;
   /**
    * Filled once in the static block when the class loads, before any call to b can read it.
    */
   public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

   public DataBinderMapperImpl() {
   }

   @Override
   public final List collectDependencies() {
      // Returns a new list on each call, with the data-binding library's base adapters mapper as
      // its only entry.
      ArrayList dependencies = new ArrayList(1);
      dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return dependencies;
   }

   @Override
   public final ViewDataBinding b(View view, int layoutId) {
      // SparseIntArray.get returns 0 for an id that was never put, so an unknown layout skips the
      // block and b returns null.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if (localizedLayoutId > 0) {
         // The tag check runs only for known layouts. A known layout whose root has no tag fails
         // at once instead of returning null.
         Object tag = view.getTag();
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         StringBuilder message;
         switch (localizedLayoutId) {
            case LAYOUT_ACTIVITYCAMERA:
               // The tag must equal this string exactly. For example, a root tagged
               // "layout/activity_camera_1" reaches the throw below, and that value appears in the
               // message.
               if ("layout/activity_camera_0".equals(tag)) {
                  return new ActivityCameraBinding(view);
               }

               message = new StringBuilder();
               message.append("The tag for activity_camera is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            case LAYOUT_DFSHEETINQUIRY:
               if ("layout/df_sheet_inquiry_0".equals(tag)) {
                  return new DfSheetInquiryBinding(view);
               }

               message = new StringBuilder();
               message.append("The tag for df_sheet_inquiry is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            case LAYOUT_FRAGMENTPURCHASEPASCABAYAR:
               if ("layout/fragment_purchase_pascabayar_0".equals(tag)) {
                  return new FragmentPurchasePascabayarBinding(view);
               }

               message = new StringBuilder();
               message.append("The tag for fragment_purchase_pascabayar is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            case LAYOUT_FRAGMENTPURCHASEPRABAYARPOSTPAID:
               if ("layout/fragment_purchase_prabayar_postpaid_0".equals(tag)) {
                  return new FragmentPurchasePrabayarPostpaidBinding(view);
               }

               message = new StringBuilder();
               message.append("The tag for fragment_purchase_prabayar_postpaid is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            case LAYOUT_ITEMPRINTER:
               if ("layout/item_printer_0".equals(tag)) {
                  SparseIntArray viewsWithIds = ItemPrinterBinding.viewsWithIds;
                  // Collects the layout's views into the array by their binding index.
                  Object[] bindings = new Object[7];
                  ViewDataBinding.u(view, bindings, viewsWithIds, true);
                  ImageView firstImage = (ImageView) bindings[5];
                  CardView printerCard = (CardView) bindings[0];
                  LinearLayout printerLayout = (LinearLayout) bindings[1];
                  ImageView secondImage = (ImageView) bindings[6];
                  TextView thirdText = (TextView) bindings[4];
                  TextView secondText = (TextView) bindings[3];
                  TextView firstText = (TextView) bindings[2];
                  ItemPrinterBinding binding = new ItemPrinterBinding(view, firstImage, printerCard, secondText, firstText);
                  // -1 sets every bit of the dirty flags while the binding is being wired up. They
                  // are reset to 1 under the binding's lock once it is tagged onto the root.
                  binding.dirtyFlags = -1L;
                  binding.printerCard.setTag(null);
                  // Stores the binding on the root view under a keyed tag, so the same object can
                  // be read back from that view later.
                  view.setTag(2131362099, binding);
                  synchronized (binding) {
                     binding.dirtyFlags = 1L;
                  }

                  binding.requestRebind();
                  return binding;
               }

               message = new StringBuilder();
               message.append("The tag for item_printer is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
         }
      }

      // Reached only when the id is not in the lookup table, so callers get null rather than an
      // exception.
      return null;
   }

   static {
      // Example: b(view, 2131558563) looks up 5 and takes the item_printer case. It succeeds only
      // when the root's tag is "layout/item_printer_0".
      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558428, LAYOUT_ACTIVITYCAMERA);
      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558476, LAYOUT_DFSHEETINQUIRY);
      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558523, LAYOUT_FRAGMENTPURCHASEPASCABAYAR);
      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558525, LAYOUT_FRAGMENTPURCHASEPRABAYARPOSTPAID);
      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558563, LAYOUT_ITEMPRINTER);
   }
}
