/*
 * Grants camera permission, opens CameraActivity with the name "KTP" and checks its fields
 * directly. lensFacing starts at 1 with the flash button shown. Two flash taps step the static
 * flashMode to 1, with the torch on, and then to 2. Switching to lensFacing 0 hides the flash
 * button. A capture finishes with RESULT_OK and a "path" extra pointing to a 640-pixel-wide image
 * whose file name starts with the name extra.
 */
package id.lanmerio.whitelabel.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import id.lanmerio.whitelabel.AppDriver;
import id.lanmerio.whitelabel.R;

/** The camera screen binds the back camera first and hands back the path of the photo it saves. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void theFlashFollowsTheTorchTheFrontLensHasNoneAndACaptureHandsBackItsPhoto() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("name", "KTP");
        // visible() attaches and shows the activity's views, in addition to running the lifecycle
        // through setup.
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, intent).setup().visible();
        CameraActivity activity = controller.get();
        // camera is set only once binding completes, so the test waits before touching the flash
        // or the torch.
        AppDriver.runUntil(() -> activity.camera != null);
        assertEquals(1, activity.lensFacing);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flash_button).getVisibility());

        activity.findViewById(R.id.flash_button).performClick();
        // flashMode is static, so its value belongs to the class rather than to this activity.
        assertEquals(1, CameraActivity.flashMode);
        assertTrue(activity.camera.cameraAdapter.torchControl.torchOn);
        activity.findViewById(R.id.flash_button).performClick();
        assertEquals(2, CameraActivity.flashMode);

        // The front lens has no flash unit, so its button hides.
        activity.findViewById(R.id.switch_button).performClick();
        assertEquals(0, activity.lensFacing);
        assertEquals(View.GONE, activity.findViewById(R.id.flash_button).getVisibility());

        activity.findViewById(R.id.capture_button).performClick();
        AppDriver.runUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File photo = new File(shadowOf(activity).getResultIntent().getStringExtra("path"));
        // The file name begins with the "name" extra followed by an underscore.
        assertTrue(photo.getName().startsWith("KTP_"));
        assertEquals(640, BitmapFactory.decodeFile(photo.getPath()).getWidth());
    }
}
