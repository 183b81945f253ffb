/*
 * Handles the purchase activity's activity results and window insets, with the mode given at
 * construction choosing the result branch. Mode 0 reacts to a finished child screen by navigating
 * to the history destination it names. Mode 1 reacts to the contacts permission answer by opening
 * the contact picker or showing a hint. Any other mode reads the picked contact's phone number
 * into the view model, asking for the permission once and then sending the user to the settings
 * page. onApplyWindowInsets ignores the mode and pads the given view for the system bars and the
 * bottom navigation.
 */
package app.purchase;

import androidx.navigation.NavController;
import kotlin.jvm.internal.Intrinsics;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.snackbar.Snackbar;

public final class PurchaseActivityCallbacks implements ActivityResultCallback, OnApplyWindowInsetsListener {
    /**
     * Selects the branch of onActivityResult; 0 and 1 have their own cases and any other value
     * reads a picked contact.
     */
    public final int mode;
    public final PurchaseActivity activity;

    public PurchaseActivityCallbacks(PurchaseActivity purchaseActivity, int mode) {
        this.mode = mode;
        this.activity = purchaseActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Uri data;
        int currentMode = this.mode;
        PurchaseActivity purchaseActivity = this.activity;
        switch (currentMode) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                int ignoredPage = PurchaseActivity.defaultPage;
                Intrinsics.checkNotNullParameter(purchaseActivity, "this$0");
                // Result code -1 is Activity.RESULT_OK, so a cancelled child result does nothing.
                if (activityResult.getResultCode() != -1) {
                    return;
                }
                Intent intent = activityResult.getData();
                // A missing intent or "menu" extra falls back to 0. Navigation happens only when
                // the value equals the history menu id and a NavController exists.
                int intExtra = intent != null ? intent.getIntExtra("menu", 0) : 0;
                if (intExtra == R.id.purchase_itemhistory) {
                    NavController navController = purchaseActivity.navController;
                    if (navController != null) {
                        navController.navigate(intExtra, null, null);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Boolean bool = (Boolean) obj;
                int ignoredPageOnPermission = PurchaseActivity.defaultPage;
                Intrinsics.checkNotNullParameter(purchaseActivity, "this$0");
                // The permission callback delivers a Boolean, and a null one fails this check.
                Intrinsics.checkNotNull(bool);
                if (bool.booleanValue()) {
                    // Granted: opens a picker over the contacts phone-number table through the
                    // view model's launcher, if that launcher has been set.
                    Intent pickIntent = new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    ActivityResultLauncher launcher = purchaseActivity.getPurchaseViewModel().contactLauncher;
                    if (launcher != null) {
                        launcher.launch(pickIntent);
                        return;
                    }
                    return;
                }
                // Denied: a short snackbar on the content view asks the user to grant contact
                // access.
                Snackbar.make(purchaseActivity.findViewById(R.id.contentView), "Berikan izin Kontak Agar Daftar Kontak bisa muncul!", Snackbar.LENGTH_SHORT).show();
                return;
            default:
                ActivityResult contactResult = (ActivityResult) obj;
                int ignoredPageOnContact = PurchaseActivity.defaultPage;
                Intrinsics.checkNotNullParameter(purchaseActivity, "this$0");
                if (contactResult.getResultCode() == -1) {
                    // The returned intent is stored on the activity before the permission check,
                    // even when the number then goes unread.
                    purchaseActivity.contactIntent = contactResult.getData();
                    // 0 is PackageManager.PERMISSION_GRANTED.
                    if (ContextCompat.checkSelfPermission(purchaseActivity.getApplicationContext(), "android.permission.READ_CONTACTS") == 0) {
                        Intent pickedIntent = purchaseActivity.contactIntent;
                        if (pickedIntent != null && (data = pickedIntent.getData()) != null) {
                            try {
                                // The first cursor reads only the id, the name and the has-phone
                                // flag. has_phone_number is parsed as an integer and must be above
                                // 0 for the next query to run.
                                String[] projection = {"_id", "display_name", "has_phone_number"};
                                ContentResolver contentResolver = purchaseActivity.getContentResolver();
                                Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
                                Cursor query = contentResolver.query(data, projection, null, null, null);
                                if (query != null) {
                                    if (query.moveToFirst()) {
                                        String contactId = query.getString(query.getColumnIndex("_id"));
                                        String hasPhoneNumber = query.getString(query.getColumnIndex("has_phone_number"));
                                        Intrinsics.checkNotNullExpressionValue(hasPhoneNumber, "getString(...)");
                                        if (Integer.parseInt(hasPhoneNumber) > 0) {
                                            // Reads the first row whose _id matches the contact id
                                            // and takes its data1 column as the number.
                                            Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "_id = ?", new String[]{contactId}, null);
                                            if (phoneCursor != null) {
                                                if (phoneCursor.moveToFirst()) {
                                                    String number = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                                                    Intrinsics.checkNotNullExpressionValue(number, "getString(...)");
                                                    // Keep only the digits of the picked number.
                                                    String replace = number.replace("+", "").replace(" ", "").replace("-", "");
                                                    // For example, "+1 555-0100" is stored as
                                                    // "15550100".
                                                    purchaseActivity.getPurchaseViewModel().phoneNumber.setValue(replace);
                                                }
                                                // Each cursor is closed once its first row has been
                                                // read, or once it turned out to have none.
                                                phoneCursor.close();
                                            }
                                        }
                                    }
                                    query.close();
                                }
                                return;
                            } catch (Exception ignored) {
                                return;
                            }
                        }
                        return;
                    } else if (!purchaseActivity.initialized) {
                        purchaseActivity.initialized = true;
                        ActivityResultLauncher permissionLauncher = purchaseActivity.getPurchaseViewModel().permissionLauncher;
                        if (permissionLauncher != null) {
                            permissionLauncher.launch("android.permission.READ_CONTACTS");
                            return;
                        }
                        return;
                    } else {
                        Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // The "package" URI points the settings screen at this app's own details
                        // page.
                        settingsIntent.setData(Uri.fromParts("package", purchaseActivity.getPackageName(), null));
                        purchaseActivity.startActivity(settingsIntent);
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        int ignoredPage = PurchaseActivity.defaultPage;
        PurchaseActivity purchaseActivity = this.activity;
        Intrinsics.checkNotNullParameter(purchaseActivity, "this$0");
        Intrinsics.checkNotNullParameter(view, "v");
        // The system bars' insets, or a display cutout's where it reaches further.
        Insets insets = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        // Bottom padding is the bottom-nav dimension plus the bottom inset; a 56px dimension and a
        // 48px inset give 104px.
        int dimensionPixelSize = purchaseActivity.getResources().getDimensionPixelSize(R.dimen.bottomnav2) + insets.bottom;
        // The top inset is kept on the activity for sizing the status bar view below.
        purchaseActivity.statusBarHeight = insets.top;
        // Only on API 35 and above does the layout fit system windows and the status bar colour
        // view get sized to the stored top inset minus 16 and shown; an 80px inset gives 64px.
        if (Build.VERSION.SDK_INT >= 35) {
            View layoutView = purchaseActivity.constraintLayout;
            if (layoutView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("constraintLayout");
                throw null;
            }
            layoutView.setFitsSystemWindows(true);
            int statusBarViewHeight = purchaseActivity.statusBarHeight - 16;
            View statusBarView = purchaseActivity.statusBarColor;
            if (statusBarView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("statusBarColor");
                throw null;
            }
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = statusBarViewHeight;
            View statusBarForParams = purchaseActivity.statusBarColor;
            if (statusBarForParams == null) {
                Intrinsics.throwUninitializedPropertyAccessException("statusBarColor");
                throw null;
            }
            statusBarForParams.setLayoutParams(layoutParams);
            View statusBarForVisibility = purchaseActivity.statusBarColor;
            if (statusBarForVisibility == null) {
                Intrinsics.throwUninitializedPropertyAccessException("statusBarColor");
                throw null;
            }
            // 0 is View.VISIBLE.
            statusBarForVisibility.setVisibility(0);
        }
        // Top padding stays 0, and the sides take the left and right insets.
        view.setPadding(insets.left, 0, insets.right, dimensionPixelSize);
        // Returning CONSUMED keeps these insets from being applied again by child views.
        return WindowInsetsCompat.CONSUMED;
    }
}
