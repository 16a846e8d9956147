/*
 * Opens the "familyAction" route in add-member mode for one home, passing the home id and action
 * name to ActivityRouter in a Bundle.
 */
package com.calverex.smart.sharedevice.business;

import android.app.Activity;
import android.os.Bundle;

import com.ai.ct.Tz;

import unnamed.ActivityRouter;

public class ShareActionBusiness {

    /**
     * The caller's Activity is the starting point of the navigation, and homeId is passed through
     * unchanged, with no range check.
     */
    public void openAddMemberAction(Activity context, long homeId) {
        Bundle bundle = new Bundle();
        // The keys "homeId" and "action" must match the keys the receiving screen reads, or it
        // will not see these values.
        bundle.putLong("homeId", homeId);
        bundle.putString("action", "add_member");
        // The Bundle has to be fully filled before this point, because buildRoute receives it
        // here.
        ActivityRouter.navigate(ActivityRouter.buildRoute(context, "familyAction", bundle));
        // This call and every one after it run only once navigate has returned.
        Tz.b(0);
        Tz.b(0);
        Tz.a();
        Tz.a();
        Tz.a();
        Tz.b(0);
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.a();
        Tz.a();
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.a();
        Tz.a();
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.b(0);
        Tz.a();
        Tz.a();
        Tz.a();
        Tz.b(0);
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.a();
    }

}
