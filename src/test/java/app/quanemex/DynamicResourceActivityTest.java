/*
 * Checks that DynamicResourceActivity is declared in the manifest and, once started, runs on a
 * base context that is a DynamicResource whose Resources object is the one the activity itself
 * returns.
 */
package app.quanemex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.calverex.smart.dynamic.resource.DynamicResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DynamicResourceActivityTest {

    @Test
    public void startsWithItsResourcesThroughTheDynamicResourceContext() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DynamicResourceActivity.class);
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));

        DynamicResourceActivity activity = Robolectric.buildActivity(DynamicResourceActivity.class, intent).setup().get();
        assertTrue(activity.getBaseContext() instanceof DynamicResource);
        // assertSame, not assertEquals: the activity must hand out the base context's Resources
        // instance itself.
        assertSame(activity.getBaseContext().getResources(), activity.getResources());
    }
}
