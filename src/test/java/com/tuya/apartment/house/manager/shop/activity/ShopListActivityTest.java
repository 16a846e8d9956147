/*
 * Builds ShopListActivity over the seeded shop plus a second shop whose name is a single space. It
 * checks the rendered names and tags, then checks which activity each tap starts. Rows are read
 * only after the shared layout helper has sized the RecyclerView.
 */
package com.tuya.apartment.house.manager.shop.activity;

import static com.tuya.apartment.shop_house_manager.RoomTestSupport.idle;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.layout;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.apartment.shop_house_manager.shop.activity.AddShopActivity;
import com.tuya.apartment.shop_house_manager.shop.activity.ShopDetailActivity;
import com.tuya.apartment.shop_house_manager.shop.activity.ShopTestSupport;
import com.tuya.smart.android.network.cloud.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class ShopListActivityTest {

    @Test
    public void twinListsTheShopsWhenStartedByItsIntent() {
        ShopTestSupport.putShop();
        // The second shop has no tag field, and the assertion below expects its tag text to render
        // as empty.
        Cloud.get().table("shops").put("s2", row("shopId", "s2", "shopName", " "));
        ShopListActivity list = Robolectric.buildActivity(ShopListActivity.class).setup().get();
        idle();
        RecyclerView rows = list.findViewById(R.id.rlv_shop_list);
        // Without a layout pass the RecyclerView creates no child views, and getChildAt would
        // return null.
        layout(rows);
        assertEquals("North shop", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_shop_tag)).getText().toString());
        list.findViewById(R.id.iv_menu_second).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // intent started by the row click.
        assertEquals(AddShopActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        rows.getChildAt(0).performClick();
        assertEquals(ShopDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
