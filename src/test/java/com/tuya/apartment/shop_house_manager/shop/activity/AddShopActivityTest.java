/*
 * Walks the add-shop form through leaving and saving. An untouched form closes on back. A form
 * whose only community row was removed refuses to close and shows a toast. A form with typed input
 * asks before leaving. Saving writes one shop and one community linked to it by shopId. The
 * community address comes from a three-level province, city and district picker that closes itself
 * after the district is tapped.
 */
package com.tuya.apartment.shop_house_manager.shop.activity;

import static com.tuya.apartment.shop_house_manager.RoomTestSupport.idle;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.layout;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.text;
import static com.tuya.apartment.shop_house_manager.shop.activity.ShopTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.apartment.shop_house_manager.R;
import com.tuya.apartment.shop_house_manager.RoomTestSupport;
import com.tuya.smart.android.network.cloud.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddShopActivityTest {

    @Test
    public void addsAShopWithACommunityPickedInTheAddressSelector() {
        AddShopActivity empty = RoomTestSupport.openRoute("merchant_add_shop", new android.os.Bundle());
        // Nothing was entered, so back finishes the form at once, with no dialog.
        empty.onBackPressed();
        assertTrue(empty.isFinishing());

        AddShopActivity form = RoomTestSupport.openRoute("merchant_add_shop", new android.os.Bundle());
        RecyclerView rows = form.findViewById(R.id.nlv_community);
        layout(rows);
        // Deleting the only community row leaves the list empty; back then shows the empty-block
        // toast and the form stays open.
        rows.getChildAt(0).findViewById(R.id.tv_delete_community).performClick();
        form.onBackPressed();
        assertEquals(form.getString(R.string.am_block_empty_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // Adds a new community row, which the block name and address below are filled into.
        form.findViewById(R.id.tv_add_community).performClick();
        ((EditText) form.findViewById(R.id.cet_shop_name)).setText("North shop");
        ((EditText) form.findViewById(R.id.cet_shop_manager)).setText("Ann");
        layout(rows);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_block)).setText("Block A");
        form.onBackPressed();
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button of the leave dialog keeps the form open with its input intact.
        leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(form.isFinishing());

        rows.getChildAt(0).findViewById(R.id.tv_address).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Each tap moves the picker one level down, from province to city to district.
        findText(picker.findViewById(R.id.ll_items), "Zhejiang").performClick();
        findText(picker.findViewById(R.id.ll_items), "Hangzhou").performClick();
        findText(picker.findViewById(R.id.ll_items), "Xihu District").performClick();
        // The picker closes itself once a district is chosen, with no confirm button.
        assertFalse(picker.isShowing());
        layout(rows);
        // The address text joins the three picked names with single spaces.
        assertEquals("Zhejiang Hangzhou Xihu District", text(rows.getChildAt(0), R.id.tv_address));

        form.findViewById(R.id.tv_right_color).performClick();
        idle();
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Each table holds exactly one row after the save, so the first value is the saved shop or
        // community.
        JSONObject shop = Cloud.get().table("shops").values().iterator().next();
        assertEquals("North shop", shop.getString("shopName"));
        assertEquals("Ann", shop.getString("shopManager"));
        JSONObject community = Cloud.get().table("communities").values().iterator().next();
        assertEquals("Block A", community.getString("block"));
        // "330106" is the location id the community must carry for the district picked above.
        assertEquals("330106", community.getString("baseLocationId"));
        // The community is tied to its shop only through the shared shopId.
        assertEquals(shop.getString("shopId"), community.getString("shopId"));
    }
}
