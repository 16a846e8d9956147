/*
 * Checks that the manifest declares exactly one receiver in this package for the push message
 * action, and that it is MeizuReceiver.
 */
package apartment.tuya.com;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeizuReceiverTest {

    @Test
    public void meizuPushMessagesGoToTheReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app, so receivers in other installed packages cannot
        // change the count.
        Intent push = new Intent("com.meizu.flyme.push.intent.MESSAGE").setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(push, 0);
        assertEquals(1, receivers.size());
        assertEquals(MeizuReceiver.class.getName(), receivers.get(0).activityInfo.name);
    }
}
