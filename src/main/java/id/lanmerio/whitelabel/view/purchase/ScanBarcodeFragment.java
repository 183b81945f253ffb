/*
 * Scans one barcode with a ZXing camera view, turns its text into a value and returns it to the
 * previous screen as a fragment result under "barcode", then pops the back stack. A asks for
 * camera permission when it is missing and reads the "value" and "position" arguments. M finds the
 * views, starts a CaptureManager and starts single decoding with this fragment as the callback, so
 * barcodeResult runs once per scan. The flash button toggles the torch through torchOn and
 * setTorch, and onPause and onResume pause and resume the scanner view. The "value" argument
 * decides whether the result goes out under "nilai_awal" or "nilai_akhir".
 */
package id.lanmerio.whitelabel.view.purchase;

import kotlin.jvm.internal.Intrinsics;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentKt;
import androidx.navigation.fragment.NavHostFragment;
import base.BaseFragment;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;



import id.lanmerio.whitelabel.R;

import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;



public final class ScanBarcodeFragment extends BaseFragment implements BarcodeCallback,
        View.OnClickListener {

  /**
   * The surface inside the decorated view; setTorch sends torch changes here.
   */
  public BarcodeView cameraPreview;
  public ImageButton flashButton;

  /**
   * Last state passed to setTorch; it starts false, so the first click turns the torch on.
   */
  public boolean torchOn;

  public DecoratedBarcodeView barcodeView;
  public CaptureManager captureManager;

  public final String[] permissions = new String[]{ "android.permission.CAMERA" };
  public final int permissionRequestCode = 10;

  /**
   * When this equals "nilai_awal" the result uses that key; any other value, null included, sends
   * "nilai_akhir".
   */
  public String value;

  /**
   * Stays null only when there are no arguments; getInt returns 0 for a missing key, so any
   * arguments give a non-null position.
   */
  public Integer position;

  @Override
  public final void A(Bundle savedInstanceState) {
    super.A(savedInstanceState);

    // One request covers the whole array, so the loop stops at the first permission not granted
    // instead of asking again.
    for (final String permission : permissions) {
      if (ContextCompat.checkSelfPermission(R(), permission) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(Q(), permissions, permissionRequestCode);
        break;
      }
    }

    Bundle args = S;
    if (args != null) {
      value = args.getString("value");
      position = args.getInt("position");
    }
  }

  @Override
  public final View B(LayoutInflater
                                         inflater,
                                 ViewGroup
                                         container) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    View view = inflater.inflate(R.layout.fragment_barcode_scan, container, false);
    return view;
  }

  @Override
  public final void onPause() {
    super.onPause();
    // barcodeView is assigned only in M, so the null check covers calls before the view exists.
    if (barcodeView != null) {
      barcodeView.pause();
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    if (barcodeView != null) {
      barcodeView.resume();
    }
  }

  @Override
  public final void M(View view,
                                  Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");

    barcodeView = view.findViewById(R.id.barcodeView);
    ViewfinderView viewFinder = view.findViewById(R.id.zxing_viewfinder_view);
    cameraPreview = view.findViewById(R.id.zxing_barcode_surface);

    flashButton = view.findViewById(R.id.flashButton);
    // Without a flash the button is hidden, so the torch cannot be toggled.
    if (!R().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
      if (flashButton != null) {
        flashButton.setVisibility(View.GONE);
      }
    }

    // The manager is bound to the host activity and reads that activity's intent for its scan
    // options.
    captureManager = new CaptureManager(Q(), barcodeView);
    captureManager.initializeFromIntent(Q().getIntent(), savedInstanceState);
    if (captureManager != null) {
      // A already asks for the permission, so the library's own missing-permission dialog is
      // turned off.
      captureManager.setShowMissingCameraPermissionDialog(false);
    }
    if (captureManager != null) {
      captureManager.decode();
    }

    if (barcodeView != null) {
      barcodeView.setSoundEffectsEnabled(true);
    }
    if (barcodeView != null) {
      // decodeSingle delivers one result to barcodeResult and then stops decoding.
      barcodeView.decodeSingle(this);
    }

    if (flashButton != null) {
      flashButton.setOnClickListener(this);
    }
  }

  /**
   * The icon follows the new state: "flash off" once the torch is off, "flash on" once it is on.
   */
  public final void setTorch(boolean torch) {
    if (!torch) {
      if (flashButton != null) {
        flashButton.setImageResource(R.drawable.ic_flash_off);
      }
    } else {
      if (flashButton != null) {
        flashButton.setImageResource(R.drawable.ic_flash_on);
      }
    }
    torchOn = torch;
    if (cameraPreview != null) {
      cameraPreview.setTorch(torch);
    }
  }

  @Override
  public final void barcodeResult(final BarcodeResult result) {
    String value1 = null;

    String text = result != null ? result.getText() : null;
    // Throws when the result or its text is null, so later getText calls assume a non-null text.
    Intrinsics.checkNotNull(text);

    // The prefix check is case-sensitive, so "HTTPS..." or "SN..." codes are passed on as raw
    // text.
    boolean serialCode = StringsKt.startsWith(text, "https", false);
    if (!serialCode) {
      String text1 = result.getText();
      Intrinsics.checkNotNullExpressionValue(text1, "getText(...)");
      serialCode = StringsKt.startsWith(text1, "sn", false);
    }

    if (serialCode) {
      // Links and "sn" codes carry the serial number in an "sn=" parameter
      Pattern snPattern = Pattern.compile("sn=([0-9]+)");

      Intrinsics.checkNotNullExpressionValue(snPattern, "compile(...)");
      String input = String.valueOf(result.getText());
      Matcher matcher = snPattern.matcher(input);

      Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
      MatchResult value = matcher.find(0) ? new Regex(snPattern).find(input, 0) : null;
      if (value != null) {
        MatchGroup matchGroup = value.getGroups().get(1);
        if (matchGroup != null) {
          value1 = matchGroup.getValue();
        }
      }
      if (value1 != null) {
        Pattern digitsPattern = Pattern.compile("\\d+");
        Intrinsics.checkNotNullExpressionValue(digitsPattern, "compile(...)");
        if (digitsPattern.matcher(value1).matches()) {
          // Example: "123456789012345" has 15 digits and becomes "123456789012"; a 12-digit serial
          // is kept whole.
          if (value1.length() > 12) {
            // Long serial numbers drop their last three digits
            String substring = value1.substring(0, value1.length() - 3);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            value1 = substring;
          }
        } else {
          value1 = "";
        }
      } else {
        // An https or sn code with no "sn=" followed by digits yields an empty value.
        value1 = "";
      }
    } else {
      // Other codes are returned as their full text.
      value1 = result.getText();
    }

    if (Intrinsics.areEqual(value, "nilai_awal")) {
      Bundle bundle2 = new Bundle();
      bundle2.putString("nilai_awal", value1);

      if (position != null) {
        // Only the "nilai_awal" result carries the position back to the caller.
        bundle2.putInt("position", position);
      }

      FragmentKt.setFragmentResult(this, "barcode", bundle2);
    } else {
      Bundle bundle = new Bundle();
      bundle.putString("nilai_akhir", value1);
      FragmentKt.setFragmentResult(this, "barcode", bundle);
    }
    // The fragment closes after the first decoded result, the only one that decoding gives.
    NavHostFragment.findNavController(this).popBackStack();
  }

  @Override
  public final void onClick(View v) {
    // Each click flips the torch from torchOn; other views are ignored.
    if (Intrinsics.areEqual(v, flashButton)) {
      if (torchOn == true) {
        setTorch(false);
      } else {
        setTorch(true);
      }
    }
  }

  @Override
  public final void possibleResultPoints(List resultPoints) {
    // Candidate points are not used here; the default callback behaviour is kept.
    BarcodeCallback.super.possibleResultPoints(resultPoints);
  }
}
