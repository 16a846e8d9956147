/*
 * Drives two screens over the shop data that putShop seeds. The first test opens the housing tab
 * of MainActivity and toggles a community header. The second starts the homepage
 * SelectRoomActivity with action type 666 and no auth rows, then checks its empty tip. Views are
 * found by their visible text through the shared findText helper, and idle is called after each
 * click so the list settles before it is read.
 */
package com.tuya.apartment.house.manager.houseresources.fragment;

import static com.tuya.apartment.house.manager.houseresources.HousingResourcesFragmentTest.findText;
import static com.tuya.apartment.house.manager.houseresources.HousingResourcesFragmentTest.idle;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.tuya.apartment.house.manager.houseresources.HousingResourcesFragmentTest;
import com.tuya.smart.manager.homepage.activity.SelectRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apartment.tuya.com.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ShopCommunityListFragmentTest {

    @Test
    public void communityHeaderCollapsesAndExpandsItsHouses() {
        HousingResourcesFragmentTest.putShop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = HousingResourcesFragmentTest.openHousingTab(activity);

        // The header row is the parent of the text view that shows the community name, so clicking
        // it toggles that community's houses.
        View header = (View) findText(root, "Block A").getParent();
        header.performClick();
        idle(root);
        assertNull(findText(root, "Room A"));
        // The header is looked up again after idle because the list may have rebound its rows, and
        // the old view reference may no longer be the one on screen.
        header = (View) findText(root, "Block A").getParent();
        header.performClick();
        idle(root);
        assertNotNull(findText(root, "Room A"));
    }

    @Test
    public void checkOutPageWithoutTenantsShowsItsTipWithoutTheAddShopButton() {
        HousingResourcesFragmentTest.putShop();
        // Clears the auths table after putShop, so no auth rows remain when the check-out page
        // loads.
        com.tuya.smart.android.network.cloud.Cloud.get().table("auths").clear();
        // This SelectRoomActivity is the one in com.tuya.smart.manager.homepage.activity, not the
        // houseresources one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectRoomActivity.class)
                .putExtra("merchant_action_type", 666);
        SelectRoomActivity activity = Robolectric.buildActivity(SelectRoomActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        idle(root);

        assertNotNull(findText(root, "No rooms with tenants"));
        assertNull(findText(root, "Add shop"));
    }
}
