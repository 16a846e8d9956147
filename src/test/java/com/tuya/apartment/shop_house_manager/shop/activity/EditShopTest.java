/*
 * Edits and deletes shop s1 through the AddShopActivity form, opened in edit mode from the shop
 * detail. While room r1 exists, deleting the community is refused with a dialog and Cloud keeps
 * the community. Renaming the shop saves and keeps the community. After the rooms are cleared,
 * deleting the shop removes both the shop and its communities, and the detail finishes itself when
 * it resumes. confirm() taps the positive button of the latest alert and then idles, so the work
 * that button starts has run before the next assertion.
 */
package com.tuya.apartment.shop_house_manager.shop.activity;

import static com.tuya.apartment.shop_house_manager.RoomTestSupport.idle;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.layout;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.putRoom;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.text;
import static com.tuya.apartment.shop_house_manager.shop.activity.ShopTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.apartment.shop_house_manager.R;
import com.tuya.apartment.shop_house_manager.RoomTestSupport;
import com.tuya.smart.android.network.cloud.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditShopTest {

    /**
     * Taps the positive button of the most recent dialog, so it must run right after the dialog it
     * is meant to answer.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the queued Cloud work and the UI updates that follow from it before the
        // caller asserts.
        idle();
    }

    @Test
    public void editsAndDeletesAShopFromItsDetail() {
        ShopTestSupport.putShop();
        putRoom("r1", "Room 1", 0);
        ActivityController<ShopDetailActivity> detail = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("merchant_shop_id", "s1")).setup();
        idle();
        detail.get().findViewById(R.id.iv_edit_shop).performClick();
        AddShopActivity form = RoomTestSupport.startNext(detail.get());
        assertEquals("North shop", text(form.getWindow().getDecorView(), R.id.cet_shop_name));
        assertEquals("123", text(form.getWindow().getDecorView(), R.id.cet_shop_manager_phone));
        // In edit mode the form shows the delete-shop entry.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_delete_shop).getVisibility());
        RecyclerView rows = form.findViewById(R.id.nlv_community);
        layout(rows);
        assertEquals("Block A", text(rows.getChildAt(0), R.id.et_block));
        // the picker opens at the community's district
        rows.getChildAt(0).findViewById(R.id.tv_address).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Binjiang District is a sibling of Xihu District in the same city list, so finding it
        // shows that the picker skipped the province and city levels.
        assertNotNull(findText(picker.findViewById(R.id.ll_items), "Binjiang District"));
        // Cancelling closes the picker without changing the address.
        picker.cancel();

        // a community or shop with houses stays
        rows.getChildAt(0).findViewById(R.id.tv_delete_community).performClick();
        // Confirming the delete leads to a second dialog whose title says the community cannot be
        // deleted, and the communities table still holds one row.
        confirm();
        assertEquals(form.getString(R.string.am_subbranch_unable_delete),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(1, Cloud.get().table("communities").size());

        ((EditText) form.findViewById(R.id.cet_shop_name)).setText("South shop");
        form.findViewById(R.id.tv_right_color).performClick();
        idle();
        assertTrue(form.isFinishing());
        assertEquals("South shop", Cloud.get().table("shops").get("s1").getString("shopName"));
        // Saving a rename rewrites only the shop; its single community is kept.
        assertEquals(1, Cloud.get().table("communities").size());

        // Clearing the rooms removes what blocked deletion, so the next delete goes through.
        Cloud.get().table("rooms").clear();
        detail.get().findViewById(R.id.iv_edit_shop).performClick();
        form = RoomTestSupport.startNext(detail.get());
        form.findViewById(R.id.ll_delete_shop).performClick();
        confirm();
        assertTrue(form.isFinishing());
        assertTrue(Cloud.get().table("shops").isEmpty());
        assertTrue(Cloud.get().table("communities").isEmpty());
        // Pausing and resuming makes the detail reload; the shop is gone, so the detail finishes.
        detail.pause().resume();
        idle();
        assertTrue(detail.get().isFinishing());
    }
}
