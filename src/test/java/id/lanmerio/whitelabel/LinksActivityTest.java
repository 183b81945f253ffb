package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LinksActivity opens the page that its "page" extra names. */
@RunWith(RobolectricTestRunner.class)
public class LinksActivityTest {

    @Test
    public void withoutAKnownPageTheLinksScreenStaysOnItsStart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinksActivity.class).putExtra("page", "app://unknown");
        LinksActivity activity = Robolectric.buildActivity(LinksActivity.class, intent).setup().get();

        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_links);
        assertEquals(R.id.blankFragment, host.getNavController().getCurrentDestination().getId());
    }
}
