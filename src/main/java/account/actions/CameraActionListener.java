/*
 * Handles clicks for a CameraActivity's buttons, one listener per button, told apart by the
 * variant given at construction. Variant 0 cancels and finishes; 1 toggles flash mode between 1
 * and 2 with the torch and icon; 2 shows progress, disables capture and takes a picture into a
 * timestamped JPEG in the output directory; any other value flips the lens facing and rebuilds and
 * rebinds the preview, capture and analysis use cases. The listeners share state only through the
 * activity's fields and its static flashMode, and capture uses whatever imageCapture the activity
 * currently holds.
 */
package account.actions;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import adapters.CallbackAdapter;
import databinding.ActivityCameraBinding;
import app.api.call.ResultHolder;
import camera.CameraSelection;
import camera.ImageAnalysisUseCase;
import camera.ImageCaptureBuilder;
import camera.ImageCaptureUseCase;
import camera.PreviewUseCase;
import camerabuilder.UseCaseConfigBuilder;
import camerainternal.AnalysisConfig;
import camerainternal.CameraDetails;
import camerainternal.CaptureOptions;
import camerainternal.ConfigChecks;
import camerainternal.ConfigOption;
import camerainternal.ConfigSnapshot;
import camerainternal.ImageOutputOptions;
import camerainternal.LensFacingFilter;
import camerainternal.MutableConfig;
import camerainternal.PreviewConfig;
import camerainternal.TorchControl;
import cameralifecycle.BoundCamera;
import cameralifecycle.CameraProvider;
import androidx.core.content.ContextCompat;
import androidx.core.util.Preconditions;

import kotlin.text.StringsKt;

import id.lanmerio.whitelabel.view.account.CameraActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

public final class CameraActionListener implements View.OnClickListener {
    /**
     * 0 cancel, 1 flash toggle, 2 capture, any other value lens switch.
     */
    public final int variant;
    public final CameraActivity activity;

    public CameraActionListener(CameraActivity cameraActivity, int i) {
        this.variant = i;
        this.activity = cameraActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // View.VISIBLE; used at the end of the lens switch to show the flash button when the
        // camera has a flash unit.
        int i = 0;
        switch (this.variant) {
            case 0:
                CameraActivity cameraActivity = this.activity;
                String[] strArr = CameraActivity.REQUIRED_PERMISSIONS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cameraActivity, "this$0");
                // 0 is RESULT_CANCELED, and no data intent is set.
                cameraActivity.setResult(0);
                cameraActivity.finish();
                return;
            case 1:
                CameraActivity cameraActivity2 = this.activity;
                String[] strArr2 = CameraActivity.REQUIRED_PERMISSIONS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cameraActivity2, "this$0");
                BoundCamera cameraInfo = cameraActivity2.camera;
                // Throws NullPointerException if no camera has been bound yet, so this click only
                // works after a binding has succeeded.
                kotlin.jvm.internal.Intrinsics.checkNotNull(cameraInfo);
                // Without a flash unit the click does nothing, and a flash mode other than 1 or 2
                // is also left as it is.
                if (cameraInfo.cameraAdapter.cameraDetails.flashInfo.hasFlashUnit()) {
                    // flashMode is static, so it outlives this activity instance and is read again
                    // when the lens-switch branch builds the capture use case.
                    int currentFlashMode = CameraActivity.flashMode;
                    // Mode 1 becomes mode 2 with the torch off; mode 2 becomes mode 1 with the
                    // torch on.
                    if (currentFlashMode == 1) {
                        CameraActivity.flashMode = 2;
                        BoundCamera cameraInfo2 = cameraActivity2.camera;
                        // When the camera or its torch control is null the torch call is skipped,
                        // but the mode and icon still change.
                        if (cameraInfo2 != null) {
                            TorchControl torchControl = cameraInfo2.cameraAdapter.torchControl;
                            if (torchControl != null) {
                                torchControl.enableTorch(false);
                            }
                        }
                        ActivityCameraBinding binding = cameraActivity2.binding;
                        if (binding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The icon is swapped together with the mode so the button always shows
                        // the state just set.
                        binding.flashButton.setImageResource(2131230998);
                    } else if (currentFlashMode == 2) {
                        CameraActivity.flashMode = 1;
                        BoundCamera cameraInfo3 = cameraActivity2.camera;
                        if (cameraInfo3 != null) {
                            TorchControl torchControl2 = cameraInfo3.cameraAdapter.torchControl;
                            if (torchControl2 != null) {
                                torchControl2.enableTorch(true);
                            }
                        }
                        ActivityCameraBinding binding2 = cameraActivity2.binding;
                        if (binding2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The opposite icon for mode 1, matching the torch now switched on.
                        binding2.flashButton.setImageResource(2131230997);
                    }
                }
                return;
            case 2:
                CameraActivity cameraActivity3 = this.activity;
                String[] strArr3 = CameraActivity.REQUIRED_PERMISSIONS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cameraActivity3, "this$0");
                ActivityCameraBinding binding3 = cameraActivity3.binding;
                if (binding3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Progress is shown and the button disabled before capture starts, so repeated
                // clicks cannot start a second capture while one is running; nothing in this
                // listener undoes them.
                binding3.progressView.setVisibility(0);
                ActivityCameraBinding binding4 = cameraActivity3.binding;
                if (binding4 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding4.captureButton.setEnabled(false);
                // When imageCapture is null no picture is taken.
                ImageCaptureUseCase imageCapture = cameraActivity3.imageCapture;
                if (imageCapture != null) {
                    File file = cameraActivity3.outputDirectory;
                    if (file == null) {
                        // Throws if the output directory was never set on the activity.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("outputDirectory");
                        throw null;
                    }
                    // Commas are stripped from the prefix and an underscore, a millisecond
                    // timestamp and ".jpg" appended, e.g. prefix "a,b" gives "ab_" then the
                    // pattern's fields then ".jpg"; Locale.US keeps the digits in the name the
                    // same whatever the device locale.
                    String str = cameraActivity3.fileNamePrefix;
                    Locale locale = Locale.US;
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringsKt.replace(str, ",", "", false));
                    sb.append('_');
                    sb.append(new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", locale).format(Long.valueOf(System.currentTimeMillis())));
                    sb.append(".jpg");
                    File file2 = new File(file, sb.toString());
                    // The first ResultHolder is built from the target file and the second from the
                    // activity, the file and the values shown; the main executor makes any
                    // callback delivered through it run on the UI thread.
                    imageCapture.takePicture(new ResultHolder(file2), ContextCompat.getMainExecutor(cameraActivity3), new ResultHolder(cameraActivity3, file2, 22, false));
                }
                return;
            default:
                CameraActivity cameraActivity4 = this.activity;
                String[] strArr4 = CameraActivity.REQUIRED_PERMISSIONS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cameraActivity4, "this$0");
                // Flips 0 to 1 and every other value to 0, so the result is always 0 or 1.
                cameraActivity4.lensFacing = cameraActivity4.lensFacing == 0 ? 1 : 0;
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ActivityCameraBinding binding5 = cameraActivity4.binding;
                if (binding5 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // getDisplay returns null while the view is detached, so this branch needs the
                // view finder attached to a window.
                binding5.viewFinder.getDisplay().getRealMetrics(displayMetrics);
                Log.d("CameraXBasic", "Screen metrics: " + displayMetrics.widthPixels + " x " + displayMetrics.heightPixels);
                int i2 = displayMetrics.widthPixels;
                int i3 = displayMetrics.heightPixels;
                // Long side over short side, so the ratio is at least 1 in either orientation.
                double max = (double) Math.max(i2, i3) / Math.min(i2, i3);
                // 0 when the screen is closer to 4:3, 1 when closer to 16:9
                int aspectRatio = Math.abs(max - 1.3333333333333333) <= Math.abs(max - 1.7777777777777777) ? 0 : 1;
                Log.d("CameraXBasic", "Preview aspect ratio: " + aspectRatio);
                ActivityCameraBinding binding6 = cameraActivity4.binding;
                if (binding6 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The same rotation is set as the target rotation of all three use cases.
                int rotation = binding6.viewFinder.getDisplay().getRotation();
                CameraProvider cameraProvider = cameraActivity4.cameraProvider;
                if (cameraProvider == null) {
                    // Unchecked, so it leaves onClick uncaught when the provider was never
                    // obtained.
                    throw new IllegalStateException("Camera initialization failed.");
                }
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                int i5 = cameraActivity4.lensFacing;
                // After the flip above the lens facing is 0 or 1, so this check passes here.
                Preconditions.checkArgument(i5 != -1, "The specified lens facing is invalid.");
                linkedHashSet.add(new LensFacingFilter(i5));
                CameraSelection cameraSelection = new CameraSelection();
                cameraSelection.filters = linkedHashSet;
                // The preview also receives the rotation as its app target rotation, which the
                // capture and analysis builders do not get.
                UseCaseConfigBuilder previewBuilder = new UseCaseConfigBuilder(2);
                int targetRatio = aspectRatio == -1 ? 0 : aspectRatio;
                ConfigOption aspectRatioOption = ImageOutputOptions.TARGET_ASPECT_RATIO;
                previewBuilder.config.insertOption(aspectRatioOption, Integer.valueOf(targetRatio));
                ConfigOption rotationOption = ImageOutputOptions.TARGET_ROTATION;
                MutableConfig previewOptions = previewBuilder.config;
                previewOptions.insertOption(rotationOption, Integer.valueOf(rotation));
                previewOptions.insertOption(ImageOutputOptions.APP_TARGET_ROTATION, Integer.valueOf(rotation));
                PreviewConfig previewConfig = new PreviewConfig(ConfigSnapshot.from(previewBuilder.config));
                ConfigChecks.validate(previewConfig);
                PreviewUseCase preview = new PreviewUseCase(previewConfig);
                preview.surfaceExecutor = PreviewUseCase.DEFAULT_SURFACE_EXECUTOR;
                cameraActivity4.preview = preview;
                // Capture mode 0 and the static flashMode are set alongside the same ratio and
                // rotation, so the flash mode chosen before a lens switch carries over to the new
                // capture use case.
                ImageCaptureBuilder captureBuilder = new ImageCaptureBuilder(1);
                Integer num = 0;
                captureBuilder.config.insertOption(CaptureOptions.CAPTURE_MODE, num);
                Integer num2 = 0;
                captureBuilder.config.insertOption(aspectRatioOption, aspectRatio == -1 ? num2 : Integer.valueOf(aspectRatio));
                captureBuilder.config.insertOption(rotationOption, Integer.valueOf(rotation));
                captureBuilder.config.insertOption(CaptureOptions.FLASH_MODE, Integer.valueOf(CameraActivity.flashMode));
                cameraActivity4.imageCapture = captureBuilder.build();
                UseCaseConfigBuilder analysisBuilder = new UseCaseConfigBuilder(1);
                Integer num3 = 0;
                analysisBuilder.config.insertOption(aspectRatioOption, aspectRatio == -1 ? num3 : Integer.valueOf(aspectRatio));
                analysisBuilder.config.insertOption(rotationOption, Integer.valueOf(rotation));
                AnalysisConfig analysisConfig = new AnalysisConfig(ConfigSnapshot.from(analysisBuilder.config));
                ConfigChecks.validate(analysisConfig);
                ImageAnalysisUseCase imageAnalysis = new ImageAnalysisUseCase(analysisConfig);
                ExecutorService executorService = cameraActivity4.cameraExecutor;
                if (executorService == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cameraExecutor");
                    throw null;
                }
                ResultHolder luminosityAnalyzer = new ResultHolder(21);
                // The analyzer is set under analysisLock; notifyActive runs only when no analyzer
                // was subscribed before, so replacing one does not call it again.
                synchronized (imageAnalysis.analysisLock) {
                    imageAnalysis.analyzerHolder.setAnalyzer(executorService, new CallbackAdapter(20, luminosityAnalyzer));
                    if (imageAnalysis.subscribedAnalyzer == null) {
                        imageAnalysis.notifyActive();
                    }
                    imageAnalysis.subscribedAnalyzer = luminosityAnalyzer;
                }
                cameraActivity4.imageAnalysis = imageAnalysis;
                // All earlier use cases are unbound first so the new set replaces the previous one
                // rather than being added beside it.
                cameraProvider.unbindAll();
                try {
                    // If bindToLifecycle throws, camera keeps its previous value and the message
                    // goes to showError instead of leaving onClick.
                    BoundCamera boundCamera = cameraActivity4.camera = cameraProvider.bindToLifecycle(cameraActivity4, cameraSelection, cameraActivity4.preview, cameraActivity4.imageCapture, cameraActivity4.imageAnalysis);
                    ActivityCameraBinding binding7 = cameraActivity4.binding;
                    if (binding7 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageView imageView = binding7.flashButton;
                    CameraDetails cameraDetails = boundCamera.cameraAdapter.cameraDetails;
                    // 8 is View.GONE: the flash button is hidden when the bound camera reports no
                    // details or no flash unit, and shown otherwise.
                    imageView.setVisibility(cameraDetails == null || !cameraDetails.flashInfo.hasFlashUnit() ? 8 : i);
                    PreviewUseCase preview2 = cameraActivity4.preview;
                    if (preview2 != null) {
                        ActivityCameraBinding binding8 = cameraActivity4.binding;
                        if (binding8 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Connects the new preview to the view finder; without it the rebuilt
                        // preview has no surface to draw into.
                        preview2.setSurfaceProvider(binding8.viewFinder.getSurfaceProvider());
                    }
                } catch (Exception e) {
                    cameraActivity4.showError("Use case binding failed: " + e.getMessage());
                }
                return;
        }
    }
}
