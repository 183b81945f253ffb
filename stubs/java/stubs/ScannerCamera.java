package stubs;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;

/**
 * Stand-in for the phone's back camera, which this machine doesn't have, as the barcode scanner
 * (ZXing's camera manager over android.hardware.Camera) uses it: a Robolectric shadow of Camera
 * that is held over a code ({@link #pointAt}) and answers each preview frame that the scanner asks
 * for with a picture of that code, drawn as a QR code in the frame's brightness plane (NV21).
 * Registered in robolectric.properties.
 */
@Implements(Camera.class)
public class ScannerCamera extends ShadowCamera {
    private static String code;
    private static ScannerCamera waiting;

    /** A back camera on the device, and the app's permission to use it. */
    public static void install() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        code = null;
        waiting = null;
    }

    /** Holds the camera over this code (null: over nothing); a frame that is asked for shows it. */
    public static void pointAt(String text) {
        ScannerCamera camera;
        synchronized (ScannerCamera.class) {
            code = text;
            camera = waiting;
            waiting = null;
        }
        if (camera != null && text != null) {
            camera.deliver(text);
        }
    }

    @Override
    @Implementation
    protected void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        super.setOneShotPreviewCallback(callback);
        String text;
        synchronized (ScannerCamera.class) {
            text = code;
            waiting = text == null ? this : null;
        }
        if (text != null) {
            deliver(text);
        }
    }

    private void deliver(String text) {
        // The next frame comes a frame's time later, as from a camera at 25 frames a second.
        try {
            Thread.sleep(40);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        if (!isPreviewing()) {
            return;
        }
        Camera.Size size = getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // A white page with no colour; the code in black at the middle.
        Arrays.fill(frame, 0, size.width * size.height, (byte) 255);
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        int side = Math.min(size.width, size.height) / 2;
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            int left = (size.width - side) / 2;
            int top = (size.height - side) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (matrix.get(x, y)) {
                        frame[(top + y) * size.width + left + x] = 0;
                    }
                }
            }
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        invokePreviewCallback(frame);
    }
}
