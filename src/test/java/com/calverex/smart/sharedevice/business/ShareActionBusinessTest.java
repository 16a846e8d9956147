/*
 * Checks that ShareActionBusiness.openAddMemberAction routes through ActivityRouter to the module
 * registered for familyAction, with a bundle holding the home id under homeId and add_member under
 * action.
 */
package com.calverex.smart.sharedevice.business;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityRouter;
import unnamed.BaseModuleApp;

@RunWith(RobolectricTestRunner.class)
public class ShareActionBusinessTest {

    @Test
    public void addMemberGoesToTheFamilyActionRouteWithItsHome() {
        // no module of this app takes the key: the family module of the host would
        final List<Bundle> routed = new ArrayList<>();
        // This module records the bundle of each route instead of starting anything, so the bundle
        // can be read right after the call.
        ActivityRouter.register(new BaseModuleApp() {
            @Override
            public void route(Context context, String target, Bundle bundle, int requestCode) {
                routed.add(bundle);
            }
        }, "familyAction");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new ShareActionBusiness().openAddMemberAction(activity, 42L);

        assertEquals(42L, routed.get(0).getLong("homeId"));
        assertEquals("add_member", routed.get(0).getString("action"));
    }
}
