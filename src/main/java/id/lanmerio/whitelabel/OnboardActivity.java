/*
 * Starts the onboarding screen by filling the account view model with the device id, the saved
 * token and an optional "action" extra, and by preparing an Intent for MainActivity. When "action"
 * holds a JSON notification, its id is put on that Intent as an extra, along with a nav and tab
 * pair chosen from its type. Finally it observes the view model's state LiveData with a callback
 * that also receives the launch extras.
 */
package id.lanmerio.whitelabel;

import androidx.lifecycle.ViewModelLazy;

import tasks.ActionCallback;
import app.clicks.LiveDataObserver;

import kotlin.jvm.internal.Reflection;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.NavHostFragment;

import app.account.AccountViewModel;
import account.OnboardInsetsListener;
import account.OnboardViewModelProducer;

import com.google.gson.Gson;

import androidx.appcompat.app.AppCompatActivity;

import id.lanmerio.whitelabel.modelnetwork.FCMNotif;

import java.util.Objects;

import androidx.core.view.ViewCompat;

import utils.AppUtils;

public final class OnboardActivity extends AppCompatActivity {
   /**
    * Resolved lazily on the first getViewModel call; later calls return the cached instance.
    */
   public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AccountViewModel.class), new OnboardViewModelProducer(this, 1), new OnboardViewModelProducer(this, 0), new OnboardViewModelProducer(this, 2));
   public static final int NO_ACTION;
   public View contentView;
   public ConstraintLayout constraintLayout;
   public Intent mainIntent;

   static {
      NO_ACTION = 0;
   }

   public final AccountViewModel getViewModel() {
      return (AccountViewModel) this.viewModelLazy.getValue();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // The whole body sits in one try, so any failure during setup, including JSON parsing below,
      // is rethrown unchanged.
      try {
         super.onCreate(savedInstanceState);
         PackageManager packageManager = this.getPackageManager();
         packageManager.getPackageInfo(this.getPackageName(), 0);
         AccountViewModel viewModel = this.getViewModel();
         viewModel.deviceId = AppUtils.getDeviceId(this);
         // Mode 0 is MODE_PRIVATE. A missing "token" key leaves the view model's token null.
         SharedPreferences preferences = this.getSharedPreferences("account", 0);
         this.getViewModel();
         String token = preferences.getString("token", null);
         this.getViewModel().token = token;
         BaseBundle extras = this.getIntent().getExtras();
         // This is null when there are no extras or no "action" key. The same extras object is
         // later handed to the state callback.
         this.getViewModel().action = extras != null ? extras.getString("action", null) : null;
         // Created before the action branch, which writes its extras onto this Intent.
         this.mainIntent = new Intent(this, MainActivity.class);
         this.setContentView(2131558433);
         View view = this.findViewById(2131362071);
         this.constraintLayout = (ConstraintLayout) view;
         view = this.findViewById(2131362761);
         this.contentView = view;
         this.constraintLayout.setFitsSystemWindows(true);
         ConstraintLayout layout = this.constraintLayout;
         OnboardInsetsListener insetsListener = new OnboardInsetsListener(0, this);
         ViewCompat.setOnApplyWindowInsetsListener(layout, insetsListener);
         String action = this.getViewModel().action;
         // An empty or null action skips parsing, so the Intent then carries no id, nav or tab
         // extras.
         if (action != null && action.length() != 0) {
            action = this.getViewModel().action;
            Gson gson = new Gson();
            FCMNotif notif = gson.fromJson(action, FCMNotif.class);
            int id = notif.getId();
            String type = notif.getType();
            int nav;
            int tab;
            // Objects.equals accepts a null type, which then falls to the last branch. For
            // example, a type equal to the third string gives nav 1 and tab 1, and an unmatched
            // type gives nav 3 and tab 0.
            if (Objects.equals(type, this.getString(2132017400))) {
               tab = 3;
               nav = 0;
            } else if (Objects.equals(type, this.getString(2132017399))) {
               nav = 1;
               tab = 0;
            } else if (Objects.equals(type, this.getString(2132017398))) {
               tab = 1;
               nav = 1;
            } else {
               nav = 3;
               tab = 0;
            }

            Intent intent = this.mainIntent;
            intent.putExtra("id", id);
            intent.putExtra("nav", nav);
            intent.putExtra("tab", tab);
         }

         NavHostFragment navHostFragment = (NavHostFragment) this.getSupportFragmentManager().findFragmentById(2131362513);
         if (navHostFragment != null) {
            navHostFragment.getNavController();
         }

         LiveData stateLiveData = this.getViewModel().stateLiveData;
         ActionCallback stateCallback = new ActionCallback(this, 10, extras);
         stateLiveData.observe(this, new LiveDataObserver(stateCallback, 6));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions, such as from getPackageInfo, without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
