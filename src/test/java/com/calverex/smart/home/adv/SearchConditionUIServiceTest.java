/*
 * Checks the search condition dialog service found through ServiceManager. For a home with rooms
 * Room 1 and Room 2 of house A, the dialog lists the rooms, starts with the current condition's
 * room checked, and on confirm hands back a condition holding the checked room ids. The test idles
 * the main looper after opening and after confirming, since the dialog and the answer only show up
 * once queued work has run.
 */
package com.calverex.smart.home.adv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean;
import com.calverex.smart.home.adv.api.service.AbsSearchConditionUIService;
import com.tuya.smart.android.network.cloud.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class SearchConditionUIServiceTest {

    @Test
    public void showsTheHomesRoomsAndHandsTheChosenOnesBack() throws Exception {
        Cloud cloud = Cloud.get();
        cloud.api("m.apartment.merchant.shop.add").call(JSONObject.parseObject("{shopName:'Harbour',blockInfos:[{block:'North'}]}"));
        String homeId = cloud.table("communities").keySet().iterator().next();
        // The room add call returns the new rooms' ids; index 0 is taken as Room 1 and index 1 as
        // Room 2.
        JSONArray roomIds = (JSONArray) cloud.api("m.apartment.room.add").call(JSONObject.parseObject("{homeId:'" + homeId
                + "',rooms:[{roomSourceNo:'A',roomEntityList:[{room:'Room 1'},{room:'Room 2'}]}]}"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceSearchConditionsBean current = new DeviceSearchConditionsBean();
        // Room 1 starts checked through the current condition, so only Room 2 is clicked below.
        current.setRoomIds(new ArrayList<>(Collections.singletonList(roomIds.getString(0))));
        List<DeviceSearchConditionsBean> chosen = new ArrayList<>();

        AbsSearchConditionUIService service = (AbsSearchConditionUIService) ServiceManager.getInstance()
                .getService(AbsSearchConditionUIService.class.getName());
        service.showSearchConditionDialog(activity, Long.parseLong(homeId), 0, current, chosen::add);
        shadowOf(getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rooms = dialog.getListView();
        // Each item is labelled with source number, a space and room name; position 1 is Room 2.
        assertEquals("A Room 2", rooms.getItemAtPosition(1));
        // Clicking Room 2 adds it to the checked rooms, and Room 1 stays checked from the start.
        rooms.performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        // Room 1 was never clicked yet comes first: the result follows list order, not click
        // order.
        assertEquals(Arrays.asList(roomIds.getString(0), roomIds.getString(1)), chosen.get(0).getRoomIds());
    }
}
