package id.lanmerio.whitelabel;

import app.navigation.NavHelper;

import account.OnboardInsetsListener;

import androidx.navigation.NavController;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.NavHostFragment;

import base.BaseActivity;



import androidx.core.view.ViewCompat;

public final class LinksActivity extends BaseActivity {
   /**
    * Compared with the integer extra below; 0 is never navigated to.
    */
   public static final int NO_PAGE;
   public View contentView;
   public ConstraintLayout constraintLayout;

   static {
      NO_PAGE = 0;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131558431);
      View view = this.findViewById(2131362071);
      this.constraintLayout = (ConstraintLayout) view;
      view = this.findViewById(2131362761);
      this.contentView = view;
      // The root handles system window insets itself, through the listener set right after.
      this.constraintLayout.setFitsSystemWindows(true);
      ConstraintLayout layout = this.constraintLayout;
      OnboardInsetsListener insetsListener = new OnboardInsetsListener(29, this);
      ViewCompat.setOnApplyWindowInsetsListener(layout, insetsListener);
      NavHostFragment navHostFragment = (NavHostFragment) this.getSupportFragmentManager().findFragmentById(2131362511);
      NavController controller;
      // With no nav host fragment under that id, the controller stays null and every navigate call
      // below is skipped.
      if (navHostFragment != null) {
         controller = navHostFragment.getNavController();
      } else {
         controller = null;
      }

      this.navController = controller;
      String page = this.getIntent().getStringExtra("page");
      if (page != null) {
         Integer destinationId;
         // The switch on hashCode only narrows the choice. The equals check in each case confirms
         // the match, so a different string with the same hash breaks out and falls through to the
         // integer lookup.
         switch (page.hashCode()) {
            case 718414047:
               if (page.equals("app://tos")) {
                  destinationId = this.getSharedViewModel().destinationId;
                  // Navigation is skipped when the shared view model already holds this
                  // destination, so the same page is not navigated to again. The id is recorded
                  // even when no controller exists.
                  if (destinationId == null || destinationId != 2131361893) {
                     controller = this.navController;
                     if (controller != null) {
                        controller.navigate(2131361893, null, NavHelper.firstPage(controller));
                     }

                     this.getSharedViewModel().destinationId = 2131361893;
                  }

                  // Returns whether or not it navigated, so a matched string page never reaches
                  // the integer handling below.
                  return;
               }
               break;
            case -1112643545:
               if (page.equals("app://contact")) {
                  destinationId = this.getSharedViewModel().destinationId;
                  if (destinationId == null || destinationId != 2131361881) {
                     controller = this.navController;
                     if (controller != null) {
                        controller.navigate(2131361881, null, NavHelper.firstPage(controller));
                     }

                     this.getSharedViewModel().destinationId = 2131361881;
                  }

                  return;
               }
               break;
            case 1916299151:
               if (page.equals("app://privacy")) {
                  destinationId = this.getSharedViewModel().destinationId;
                  if (destinationId == null || destinationId != 2131361889) {
                     controller = this.navController;
                     if (controller != null) {
                        controller.navigate(2131361889, null, NavHelper.firstPage(controller));
                     }

                     this.getSharedViewModel().destinationId = 2131361889;
                  }

                  return;
               }
         }
      }

      // If "page" holds a string or is missing, this reads 0, which names no page: the graph's
      // start stays.
      int pageId = this.getIntent().getIntExtra("page", 0);
      if (pageId == NO_PAGE) {
         return;
      }
      if (pageId == R.id.reviewFragment) {
         // The review entry names no page of this app: it opens the app's store page instead.
         startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + getPackageName())));
         finish();
         return;
      }
      // Only this destination gets arguments. The "userInfoString" extra is passed on as
      // "checkoutUrl", or as null when that extra is absent.
      if (pageId == 2131361880) {
         String userInfo = this.getIntent().getStringExtra("userInfoString");
         Bundle arguments = new Bundle();
         arguments.putString("checkoutUrl", userInfo);
         controller = this.navController;
         if (controller != null) {
            controller.navigate(pageId, arguments, NavHelper.firstPage(controller));
         }
      } else {
         // Any other nonzero id is passed to navigate as is.
         controller = this.navController;
         if (controller != null) {
            controller.navigate(pageId, null, NavHelper.firstPage(controller));
         }
      }

   }
}
