/*
 * Builds the account screen as a three-section menu from the signed-in user's profile and from the
 * app configuration cached in shared preferences, and adds a logout confirmation and an optional
 * Google sign-in. onCreate must run first: it parses that configuration into appInfo, prepares the
 * loading dialog and the adapter, and builds credentialRequest when the "MOBILE_SIGNIN_GOOGLE"
 * entry is active with a client id. onViewCreated wires the logout dialog, subscribes
 * profileObserver to the main view model's refreshEvent and calls loadMenu, which publishes the
 * sections to HomeViewModel.accountMenu. onDestroyView removes that subscription.
 * handleCredentialResult checks a returned Google credential, shows the loading dialog and hands
 * the token to GoogleSignInBlock in the lifecycle scope.
 */
package id.lanmerio.whitelabel.view.mainmenu;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;

import menu.DelayedViewTask;
import kotlin.Lazy;
import menu.RefreshListener;
import actions.DelayedAction;

import app.radio.ui.ClickHandler;

import app.sign.DefaultProvider;
import menu.AdapterCallback;
import menu.GoogleSignInBlock;
import app.account.tasks.HomeViewModel;
import menu.LogoutCallback;
import menu.ProfileObserver;

import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import androidx.credentials.Credential;
import kotlin.collections.CollectionsKt;

import androidx.credentials.CredentialManager;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import base.BaseFragment;

import adapters.AccountMenuAdapter;

import dialog.AlertDialogFragment;

import kotlinx.coroutines.BuildersKt;

import id.lanmerio.whitelabel.LinksActivity;
import id.lanmerio.whitelabel.model.Account;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.ListAccount;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.modelnetwork.ApplicationConfiguration;
import id.lanmerio.whitelabel.modelnetwork.ClientId;
import id.lanmerio.whitelabel.modelnetwork.ConfigValue;
import id.lanmerio.whitelabel.view.account.AccountActivity;

import java.util.ArrayList;

import dialogs.DialogFactory;

import androidx.core.content.ContextCompat;

import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.CustomCredential;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class AccountFragment extends BaseFragment {
   /**
    * View model created through createViewModelLazy. The three DefaultProvider instances, told
    * apart by their index, supply the store, the creation extras and the factory, in that order.
    * The view model is first created on getValue, which happens in onCreate when the adapter is
    * built.
    */
   public final Lazy homeViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new DefaultProvider(this, 0), new DefaultProvider(this, 1), new DefaultProvider(this, 2));
   /**
    * The same instance is passed to observeForever in onViewCreated and to removeObserver in
    * onDestroyView, so it has to stay in a final field and not be created for each call.
    */
   public final ProfileObserver profileObserver = new ProfileObserver(0, this);
   /**
    * Created and prepared in onCreate. handleCredentialResult prepares it again, shows it with the
    * tag "sheet_loading" and uses isAdded so it is never shown twice.
    */
   public AlertDialogFragment loadingDialog;
   public AccountMenuAdapter adapter;
   public MaterialButton logoutButton;
   /**
    * Stays null unless onCreate found an active Google sign-in configuration with a non-empty
    * client id.
    */
   public GetCredentialRequest credentialRequest;
   /**
    * Created in onCreate when a context is available, and null before that.
    */
   public CredentialManager featureSet;
   /**
    * Parsed from shared preferences in onCreate. Each read in loadMenu throws an
    * uninitialized-property exception if this is still null, so loadMenu needs onCreate to have
    * run.
    */
   public Application appInfo;

   /**
    * Reads the current user's fields and builds three ListAccount sections, "Pengaturan Akun",
    * "Keamanan" and "Informasi Umum". All three are set on HomeViewModel.accountMenu in one
    * assignment, which replaces the previous list. Each user field falls back to "" when the
    * client, its user info or the field itself is null, so no later comparison sees null.
    */
   public final void loadMenu() {
      ApplicationClient obj_data = (ApplicationClient)this.getMainViewModel().getApplicationClient().getValue();
      UserClient obj_token;
      String str_name;
      if (obj_data == null || (obj_token = obj_data.getUserInfo()) == null || (str_name = obj_token.getUsername()) == null) {
         str_name = "";
      }
      ApplicationClient obj_data2 = (ApplicationClient)this.getMainViewModel().getApplicationClient().getValue();
      UserClient obj_token2;
      String str_phoneNumber;
      if (obj_data2 == null || (obj_token2 = obj_data2.getUserInfo()) == null || (str_phoneNumber = obj_token2.getPhoneNumber()) == null) {
         str_phoneNumber = "";
      }
      ApplicationClient obj_data3 = (ApplicationClient)this.getMainViewModel().getApplicationClient().getValue();
      UserClient obj_token3;
      String str_email;
      if (obj_data3 == null || (obj_token3 = obj_data3.getUserInfo()) == null || (str_email = obj_token3.getEmail()) == null) {
         str_email = "";
      }
      ApplicationClient obj_data4 = (ApplicationClient)this.getMainViewModel().getApplicationClient().getValue();
      UserClient obj_token4;
      String str_premium;
      if (obj_data4 == null || (obj_token4 = obj_data4.getUserInfo()) == null || (str_premium = obj_token4.getPremium()) == null) {
         str_premium = "";
      }
      // Masks the phone number, keeping its first five and last three characters
      String str_phoneNumberStarx = str_phoneNumber;
      // Example: "081234567890" becomes "08123xxxxx890". Numbers shorter than five characters,
      // including the "" fallback, are shown unmasked. For lengths five to seven the kept ends
      // overlap, so "123456" gives "12345xxxxx456".
      if (str_phoneNumber.length() >= 5) {
         String str_info = str_phoneNumber.substring(0, 5);
         Intrinsics.checkNotNullExpressionValue(str_info, "substring(...)");
         String str_infoClear = str_phoneNumber.substring(str_phoneNumber.length() - 3, str_phoneNumber.length());
         Intrinsics.checkNotNullExpressionValue(str_infoClear, "substring(...)");
         str_phoneNumberStarx = str_info + "xxxxx" + str_infoClear;
      }
      ApplicationClient obj_data5 = (ApplicationClient)this.getMainViewModel().getApplicationClient().getValue();
      UserClient obj_token5;
      String str_status;
      if (obj_data5 == null || (obj_token5 = obj_data5.getUserInfo()) == null || (str_status = obj_token5.getVerify()) == null) {
         str_status = "";
      }
      // Defaults for an empty or unrecognised status: the text "Belum Terverifikasi", this value
      // as the row's third Account argument, and true as its fourth argument.
      String str_dataStatusText = "Belum Terverifikasi";
      int obj_colorId = 2131099699;
      boolean flag_verify = true;
      // In this string switch the hash code only narrows the candidate and equals decides.
      // "REJECTED" changes only the text. "PROCESS" changes the text and obj_colorId. "APPROVED"
      // also sets flag_verify to false. For example, "PROCESS" gives "Sedang diperiksa" with
      // flag_verify still true.
      switch (str_status.hashCode()) {
         case 174130302:
            if (str_status.equals("REJECTED")) {
               str_dataStatusText = "Verifikasi ditolak";
            }
            break;
         case 408463951:
            if (str_status.equals("PROCESS")) {
               str_dataStatusText = "Sedang diperiksa";
               obj_colorId = 2131099719;
            }
            break;
         case 1967871671:
            if (str_status.equals("APPROVED")) {
               str_dataStatusText = "Terverifikasi";
               obj_colorId = 2131100407;
               flag_verify = false;
            }
            break;
         default:
            break;
      }
      // arrayList collects the sections. obj_dataMenu and obj_menu hold the rows of the first two
      // sections.
      ArrayList arrayList = new ArrayList<>();
      ArrayList obj_dataMenu = new ArrayList<>();
      ArrayList<Account> obj_menu = new ArrayList<>();
      Application aoj_Application = this.appInfo;
      // appInfo is read again and null-checked before each use. A null value throws rather than
      // building a partial menu.
      if (aoj_Application == null) {
         Intrinsics.throwUninitializedPropertyAccessException("appInfo");
         throw null;
      }
      // The premium rows appear only when the premium add-on flag is on and the phone number is
      // not "08000000". "Upgrade Premium" is added only for the exact value "Member". "Tipe Akun"
      // shows the premium string as its detail, and "Data Diri" carries the verification text and
      // values from the switch.
      if (aoj_Application.getDataAddon().getMIX_ADDON_MEMBER_PREMIUM() && !str_phoneNumber.equals("08000000")) {
         if (str_premium.equals("Member")) {
            obj_dataMenu.add(new Account("Upgrade Premium", "", 2131099681, true, AccountActivity.class, 2131361878, null));
         }
         StringsKt.contains(str_premium, "remium", false);
         String str_desc = str_premium.concat("");
         Account obj_accountType = new Account("Tipe Akun", str_desc, 2131100407, false, null, null, null);
         obj_dataMenu.addAll(CollectionsKt.arrayListOf(new Account[]{obj_accountType,
               new Account("Data Diri", str_dataStatusText, obj_colorId, flag_verify, AccountActivity.class, 2131361897, null)}));
      }
      // Added whatever the premium settings are, with the username as its detail.
      obj_dataMenu.add(new Account("Data Outlet", str_name, 2131100407, true, AccountActivity.class, 2131361873, null));
      Application aoj_Application2 = this.appInfo;
      if (aoj_Application2 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("appInfo");
         throw null;
      }
      // Same gate as above, but "Markup Referral" also needs premium to equal exactly "Premium".
      // The first configuration entry with id "MOBILE_MARKUP_DOWNLINE" must also have status
      // "ACTIVE". A null configuration list or a missing entry leaves the row out.
      if (aoj_Application2.getDataAddon().getMIX_ADDON_MEMBER_PREMIUM() && !str_phoneNumber.equals("08000000") && str_premium.equals("Premium")) {
         Application aoj_Application3 = this.appInfo;
         if (aoj_Application3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appInfo");
            throw null;
         }
         ApplicationConfiguration obj_ApplicationConfiguration = null;
         Iterable dataConfiguration = aoj_Application3.getDataConfiguration();
         if (dataConfiguration != null) {
            // Only the first matching entry counts, and later entries with the same id are
            // ignored.
            for (Object item : dataConfiguration) {
               if (Intrinsics.areEqual(((ApplicationConfiguration)item).getConfig_id(), "MOBILE_MARKUP_DOWNLINE")) {
                  obj_ApplicationConfiguration = (ApplicationConfiguration)item;
                  break;
               }
            }
         }
         if (obj_ApplicationConfiguration != null && Intrinsics.areEqual(obj_ApplicationConfiguration.getStatus(), "ACTIVE")) {
            obj_dataMenu.add(new Account("Markup Referral", null, 2131099681, true, AccountActivity.class, 2131361861, null));
         }
      }
      arrayList.add(new ListAccount("Pengaturan Akun", obj_dataMenu));
      // The security section always starts with the masked phone number.
      obj_menu.add(new Account("Nomor HP", str_phoneNumberStarx, 2131100407, false, null, null, null));
      Application aoj_Application4 = this.appInfo;
      if (aoj_Application4 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("appInfo");
         throw null;
      }
      // This is the same lookup onCreate uses. The email row exists only when
      // "MOBILE_SIGNIN_GOOGLE" is active and has a non-empty client id, which is also the
      // condition under which credentialRequest was built.
      ApplicationConfiguration returnValueNotNull = null;
      Iterable dataConfiguration2 = aoj_Application4.getDataConfiguration();
      if (dataConfiguration2 != null) {
         for (Object item : dataConfiguration2) {
            if (Intrinsics.areEqual(((ApplicationConfiguration)item).getConfig_id(), "MOBILE_SIGNIN_GOOGLE")) {
               returnValueNotNull = (ApplicationConfiguration)item;
               break;
            }
         }
      }
      if (returnValueNotNull != null && Intrinsics.areEqual(returnValueNotNull.getStatus(), "ACTIVE")) {
         ConfigValue obj_emailVerified = returnValueNotNull.getValue();
         if (obj_emailVerified != null) {
            ClientId obj_clientId = obj_emailVerified.getClient_id();
            if (obj_clientId != null) {
               String str_reference = obj_clientId.getValue();
               if (str_reference != null && str_reference.length() > 0) {
                  // With a non-blank email the row is titled "Email" and its fourth argument is
                  // false. With a blank email it is titled "Hubungkan Akun Google", the argument
                  // is true, and an icon is loaded; the icon stays null if the fragment has no
                  // view yet.
                  String title = !StringsKt.isBlank(str_email) ? "Email" : "Hubungkan Akun Google";
                  boolean flag_validation = StringsKt.isBlank(str_email);
                  Drawable icon = null;
                  if (StringsKt.isBlank(str_email)) {
                     View rootView = this.getView();
                     if (rootView != null) {
                        icon = ContextCompat.getDrawable(rootView.getContext(), 2131231021);
                     }
                  }
                  obj_menu.add(new Account(title, str_email, 2131100407, flag_validation, null, null, icon));
               }
            }
         }
      }
      // These five rows all open AccountActivity, each with a different id as its last non-null
      // argument.
      obj_menu.add(new Account("Ubah PIN", null, 2131099681, true, AccountActivity.class, 2131361879, null));
      obj_menu.add(new Account("Ubah Password", null, 2131099681, true, AccountActivity.class, id.lanmerio.whitelabel.R.id.accountPasswordFragment, null));
      obj_menu.add(new Account("PIN Transaksi", null, 2131099681, true, AccountActivity.class, 2131361876, null));
      obj_menu.add(new Account("Pertanyaan Keamanan", null, 2131099681, true, AccountActivity.class, 2131361877, null));
      obj_menu.add(new Account("Hapus Akun", null, 2131099681, true, AccountActivity.class, 2131361872, null));
      arrayList.add(new ListAccount("Keamanan", obj_menu));
      // The general-information rows open LinksActivity instead, each with an empty detail string.
      Account obj_feedback = new Account("Kendala & Masukan", "", 2131099681, true, LinksActivity.class, 2131361888, null);
      Account obj_about = new Account("Tentang Aplikasi", "", 2131099681, true, LinksActivity.class, 2131361871, null);
      Account obj_faq = new Account("FAQ", "", 2131099681, true, LinksActivity.class, 2131361887, null);
      Account obj_terms = new Account("Syarat & Ketentuan", "", 2131099681, true, LinksActivity.class, 2131361893, null);
      Account obj_privacy = new Account("Kebijakan Privasi", "", 2131099681, true, LinksActivity.class, 2131361889, null);
      ArrayList obj_item2 = CollectionsKt.arrayListOf(new Account[]{obj_feedback, obj_about, obj_faq, obj_terms, obj_privacy,
            new Account("Review Playstore", "", 2131099681, true, LinksActivity.class, 2131361898, null)});
      arrayList.add(new ListAccount("Informasi Umum", obj_item2));
      ((HomeViewModel)this.homeViewModelLazy.getValue()).accountMenu.setValue(arrayList);
      // Runs DelayedAction, variant 6, on the main thread one second after the menu has been
      // published.
      new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(6, this), 1000L);
   }

   /**
    * Accepts only a CustomCredential whose type is the Google ID token type; any other credential
    * is logged under "G-Signin" and ignored. A parsed token starts sign-in only when the loading
    * dialog exists and is not already added, so a result that arrives while the dialog is shown
    * does nothing. The coroutine is launched in the lifecycle scope, so it is cancelled when the
    * fragment's lifecycle is destroyed.
    */
   public final void handleCredentialResult(GetCredentialResponse resultCredential) {
      Intrinsics.checkNotNullParameter(resultCredential, "resultCredential");
      Credential obj_data = resultCredential.getCredential();
      if (obj_data instanceof CustomCredential) {
         if (obj_data.getType().equals("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL")) {
            // createFrom throws on malformed data. That exception, and any failure while showing
            // the dialog or launching the coroutine, reaches the catch and is only logged.
            try {
               GoogleIdTokenCredential googleIdToken = GoogleIdTokenCredential.Companion.createFrom(obj_data.getData());
               if (this.loadingDialog != null && !this.loadingDialog.isAdded()) {
                  if (this.loadingDialog != null) {
                     this.loadingDialog.prepare();
                  }
                  if (this.loadingDialog != null) {
                     this.loadingDialog.show(this.requireActivity().getSupportFragmentManager(), "sheet_loading");
                  }
                  BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GoogleSignInBlock(this, googleIdToken, null));
               }
            } catch (Exception exception) {
               Log.e("G-Signin", "Received an invalid google id token response", exception);
            }
         } else {
            Log.e("G-Signin", "Unexpected type of credential");
         }
      } else {
         Log.e("G-Signin", "Unexpected type of credential");
      }
   }

   /**
    * Builds everything that does not need the view. The "assets" JSON in the "application"
    * preferences must be present: Gson returns null for the "" default, the not-null check then
    * throws, and the fragment cannot be created.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle reference2 = this.getArguments();
      if (reference2 != null) {
         reference2.getString("param1");
         reference2.getString("param2");
      }
      // Prepared once here. handleCredentialResult prepares it again before each show.
      AlertDialogFragment dialog = new AlertDialogFragment(this.requireContext());
      dialog.prepare();
      this.loadingDialog = dialog;
      // Building the adapter forces the HomeViewModel lazy, so the view model exists before any
      // view is made.
      this.adapter = new AccountMenuAdapter((HomeViewModel)this.homeViewModelLazy.getValue(), new AdapterCallback(0, this));
      String string = this.requireActivity().getSharedPreferences("application", 0).getString("assets", "");
      Object parsed = new Gson().fromJson(string, Application.class);
      Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
      this.appInfo = (Application)parsed;
      if (this.getContext() != null) {
         this.featureSet = CredentialManager.Companion.create(this.requireContext());
      }
      Application datetimeParts = this.appInfo;
      if (datetimeParts == null) {
         Intrinsics.throwUninitializedPropertyAccessException("appInfo");
         throw null;
      }
      ApplicationConfiguration obj_data = null;
      Iterable dataConfiguration = datetimeParts.getDataConfiguration();
      if (dataConfiguration != null) {
         for (Object item : dataConfiguration) {
            if (Intrinsics.areEqual(((ApplicationConfiguration)item).getConfig_id(), "MOBILE_SIGNIN_GOOGLE")) {
               obj_data = (ApplicationConfiguration)item;
               break;
            }
         }
      }
      // credentialRequest is built only when the first "MOBILE_SIGNIN_GOOGLE" entry is "ACTIVE"
      // and its client id is non-empty, the same test loadMenu uses for the email row. The client
      // id becomes the server client id of a single GetSignInWithGoogleOption.
      if (obj_data != null && Intrinsics.areEqual(obj_data.getStatus(), "ACTIVE")) {
         ConfigValue obj_emailVerified = obj_data.getValue();
         if (obj_emailVerified != null) {
            ClientId obj_clientId = obj_emailVerified.getClient_id();
            if (obj_clientId != null) {
               String str_reference = obj_clientId.getValue();
               if (str_reference != null && str_reference.length() > 0) {
                  String clientId = obj_data.getValue().getClient_id().getValue();
                  Intrinsics.checkNotNullParameter(clientId, "clientId");
                  if (clientId.length() <= 0) {
                     throw new IllegalArgumentException("serverClientId should not be empty");
                  }
                  GetSignInWithGoogleOption googleIdOption = new GetSignInWithGoogleOption.Builder(clientId).build();
                  ArrayList options = new ArrayList<>();
                  options.add(googleIdOption);
                  this.credentialRequest = new GetCredentialRequest(CollectionsKt.toList(options));
               }
            }
         }
      }
   }

   /**
    * Inflates the layout and hides the logout button, so the button starts hidden before
    * onViewCreated runs.
    */
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View obj_constraint = inflater.inflate(2131558512, container, false);
      if (obj_constraint != null) {
         ((MaterialButton)obj_constraint.findViewById(2131362428)).setVisibility(8);
      } else {
         obj_constraint = null;
      }
      return obj_constraint;
   }

   /**
    * observeForever is not tied to the view lifecycle. Without this removal, profileObserver would
    * go on receiving refresh events, and would keep this fragment reachable, after the view is
    * gone.
    */
   @Override
   public final void onDestroyView() {
      this.getMainViewModel().refreshEvent.removeObserver(this.profileObserver);
      super.onDestroyView();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      MaterialButton obj_btnLogout = (MaterialButton)view.findViewById(2131362428);
      this.logoutButton = obj_btnLogout;
      if (obj_btnLogout != null) {
         obj_btnLogout.setVisibility(8);
      }
      new Handler(Looper.getMainLooper()).postDelayed(new DelayedViewTask(view, 16, this), 100L);
      // The holder is passed to LogoutCallback and ClickHandler before element is set. They can
      // reach the dialog only through the holder, and only once createTwoButtonDialog's result has
      // been stored.
      Ref.ObjectRef dialogHolder = new Ref.ObjectRef();
      Drawable icon = ContextCompat.getDrawable(view.getContext(), 2131231064);
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      dialogHolder.element = DialogFactory.createTwoButtonDialog(context, "Konfirmasi", "Anda yakin ingin keluar?", icon, "Ya", "Tidak",
            new LogoutCallback(dialogHolder, 0, this));
      ((MaterialButton)view.findViewById(2131362428)).setOnClickListener(new ClickHandler(1, dialogHolder));
      // Registered again for every new view and paired with removeObserver in onDestroyView.
      this.getMainViewModel().refreshEvent.observeForever(this.profileObserver);
      // Builds the menu once the view exists, so getView is non-null here and the email-row icon
      // can be loaded from the view's context.
      this.loadMenu();
      SwipeRefreshLayout refresher = (SwipeRefreshLayout)view.findViewById(2131362399);
      // The pull-to-refresh handler is attached only if the layout contains the refresher.
      if (refresher != null) {
         refresher.setOnRefreshListener(new RefreshListener(this, 1, refresher));
      }
   }
}
