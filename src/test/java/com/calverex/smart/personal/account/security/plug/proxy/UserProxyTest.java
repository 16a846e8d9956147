/*
 * Checks that the user UserProxy hands out has the uid Cloud reports for its signed-in user.
 */
package com.calverex.smart.personal.account.security.plug.proxy;

import static org.junit.Assert.assertEquals;

import com.tuya.smart.android.network.cloud.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserProxyTest {

    @Test
    public void theUserApiIsTheSignedInMerchants() {
        assertEquals(Cloud.get().user().getString("uid"), UserProxy.getUserInstance().getUser().getUid());
    }
}
