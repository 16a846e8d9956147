/*
 * Covers the gateway picker. It checks which gateway rows from the Cloud devices table are listed
 * in community mode and in one-lock mode, what a tap does depending on the extras, and how an
 * empty list leads to adding a wired gateway. Gateways are seeded as device rows with a boolean
 * flag naming their kind. open() routes through a host activity and builds the picker from the
 * resulting intent. list() measures and lays out the RecyclerView at a fixed 1080 by 1920, so its
 * child views exist before they are read.
 */
package com.tuya.smart.manager.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.deviceconfig.sub.activity.DeviceGWSubConfigActivity;
import com.tuya.smart.deviceconfig.wired.activity.DeviceWcConfigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ActivityRouter;
import unnamed.LocalCacheUtil;

@RunWith(RobolectricTestRunner.class)
public class SelectGatewayActivityTest {

    /**
     * JUnit creates a new test instance per test method, so every test gets its own host and
     * started intents never carry over.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /** Opens the screen by its route key, as the add-device flow does. */
    private SelectGatewayActivity open(Bundle extras, int requestCode) {
        // The extras and request code go through the router unchanged; the Bluetooth test passes 7
        // and expects a result back instead of a new screen.
        ActivityRouter.route(host, "select_gateway", extras, requestCode);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SelectGatewayActivity activity = Robolectric.buildActivity(SelectGatewayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void gateway(String id, String homeId, String type) {
        JSONObject row = new JSONObject();
        row.put("devId", id);
        row.put("name", "Gateway " + id);
        row.put("gateway", true);
        row.put("homeId", homeId);
        // The type argument becomes its own boolean key, zigBeeWifi or sigMesh here, which the
        // picker filters on.
        row.put(type, true);
        Cloud.get().table("devices").put(id, row);
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rlv_gateway_list);
        // Exact measure specs give the list a size without a window, so it binds its visible rows;
        // without this layout getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void listsTheCommunitysZigbeeGatewaysAndPairsASubDeviceThroughOne() {
        // Only c1 gateways flagged zigBeeWifi are listed in community mode. g1 passes, g2 is
        // sigMesh and g3 belongs to c2, which leaves one row.
        LocalCacheUtil.putString("merchant_current_community_id", "c1");
        gateway("g1", "c1", "zigBeeWifi");
        gateway("g2", "c1", "sigMesh");
        gateway("g3", "c2", "zigBeeWifi");
        SelectGatewayActivity activity = open(new Bundle(), 0);

        RecyclerView list = list(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Gateway g1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_gateway_name)).getText().toString());
        list.getChildAt(0).performClick();
        // A tap starts sub-device pairing with the gateway id as devid and finishes the picker.
        Intent sub = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceGWSubConfigActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("g1", sub.getStringExtra("devid"));
        assertTrue(activity.isFinishing());

        Activity pairing = Robolectric.buildActivity(DeviceGWSubConfigActivity.class, sub).setup().get();
        pairing.findViewById(android.R.id.button1).performClick();
        // Index 3 is the fourth device row, after g1 to g3, which is the paired sub-device linked
        // to g1 through parentId; this depends on the table keeping insertion order.
        JSONObject paired = (JSONObject) Cloud.get().table("devices").values().toArray()[3];
        assertEquals("g1", paired.getString("parentId"));
    }

    @Test
    public void oneLockBluetoothPickReturnsTheGateway() {
        // In one-lock mode with type_is_ble set, the sigMesh gateway is listed and the zigBeeWifi
        // one is not, even with an empty homeId.
        LocalCacheUtil.putString("local_current_mode", "local_current_mode_onelock");
        gateway("g1", "", "sigMesh");
        gateway("g2", "", "zigBeeWifi");
        Bundle extras = new Bundle();
        extras.putBoolean("type_is_ble", true);
        SelectGatewayActivity activity = open(extras, 7);

        RecyclerView list = list(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        // Here a tap does not start pairing; it returns the gateway's id and name in the result
        // intent.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("g1", shadowOf(activity).getResultIntent().getStringExtra("key_deviceId"));
        assertEquals("Gateway g1", shadowOf(activity).getResultIntent().getStringExtra("key_deviceName"));
    }

    @Test
    public void addsAWiredGatewayAndReloadsInOneLockMode() {
        LocalCacheUtil.putString("local_current_mode", "local_current_mode_onelock");
        SelectGatewayActivity activity = open(new Bundle(), 0);
        // With no gateways seeded, the empty view is shown, and it offers tv_add_gateway.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_list_empty).getVisibility());

        activity.findViewById(R.id.tv_add_gateway).performClick();
        AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The add action shows a list dialog, and item 0 leads to wired gateway configuration.
        shadowOf(choice).clickOnItem(0);
        Intent config = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceWcConfigActivity.class.getName(), config.getComponent().getClassName());

        Activity pairing = Robolectric.buildActivity(DeviceWcConfigActivity.class, config).setup().get();
        pairing.findViewById(android.R.id.button1).performClick();
        // The result is delivered by hand because Robolectric does not pass it back from the
        // pairing activity. With RESULT_OK the picker reloads and lists the gateway that pairing
        // added.
        shadowOf(activity).receiveResult(config, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_list_empty).getVisibility());
        RecyclerView list = list(activity);
        assertEquals("Wired gateway", ((TextView) list.getChildAt(0).findViewById(R.id.tv_gateway_name)).getText().toString());
    }

    @Test
    public void aCableOnlyChoiceConfiguresAWiredGateway() {
        Activity activity = open(new Bundle(), 0);
        DeviceTypeBean cable = new DeviceTypeBean();
        cable.setName("Cable hub");
        // showGatewayChoice is static and takes any Activity. With a type bean that has only a
        // name and false as the last argument, its dialog's positive button leads straight to
        // wired configuration.
        SelectGatewayActivity.showGatewayChoice(activity, cable, null, false);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DeviceWcConfigActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
