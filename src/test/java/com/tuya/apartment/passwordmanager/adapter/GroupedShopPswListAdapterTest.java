/*
 * Robolectric tests of the password list on PswRoomActivity, which groups locks under a community
 * header. Each test writes rows into the Cloud tables: a lock from PswRoomActivityTest.putLock, a
 * second lock in room r2, password rows and tenant auths. It then opens the list and reads its
 * rows by position with listRow. Row 0 is the community header, which folds the list from three
 * items to one, and rows 1 and 2 are the two locks.
 */
package com.tuya.apartment.passwordmanager.adapter;

import static com.tuya.apartment.passwordmanager.activity.PswRoomActivityTest.listRow;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.idle;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.putRoom;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.row;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.tuya.apartment.passwordmanager.activity.PswRoomActivity;
import com.tuya.apartment.passwordmanager.activity.PswRoomActivityTest;
import com.tuya.smart.android.network.cloud.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class GroupedShopPswListAdapterTest {

    /**
     * Counts the child views of the nested password list in row 2, that is the password rows
     * actually laid out and not the adapter's count, so the fold state shows in the result.
     */
    private static int shownPasswords(PswRoomActivity activity) {
        return ((RecyclerView) listRow(activity, 2).findViewById(R.id.rcycle_psw_list)).getChildCount();
    }

    @Test
    public void showsKeyStatesFoldsPasswordsAndCollapsesCommunities() {
        PswRoomActivityTest.putLock();
        // Lock d1 gets two password rows with userType 1 and 2 and different pwdPhase values;
        // together they give the "Updating" and "Not issued" states that the test expects on row
        // 1.
        Cloud.get().table("passwords").put("d1:1", row("devId", "d1", "userType", 1, "password", "1", "pwdPhase", 2));
        Cloud.get().table("passwords").put("d1:2", row("devId", "d1", "userType", 2, "password", "2", "pwdPhase", 7));
        // a lock without admin and emergency keys, with three tenant passwords
        putRoom("r2", "Room B", 0);
        // deviceStatus 3 is expected to show as "Offline", and with supportAdvancedPassword 2 the
        // admin block of this row stays hidden.
        Cloud.get().table("devices").put("d2", row("devId", "d2", "name", "Back door", "categoryCode", "jtms", "roomId", "r2",
                "deviceStatus", 3, "supportAdvancedPassword", 2));
        JSONArray pwds = new JSONArray();
        // Makes three tenant passwords with pwdStatus 1, 2 and 3, so the folded row shows 2 and
        // the unfolded row shows all 3.
        for (int status = 1; status <= 3; status++) {
            pwds.add(row("pwdStatus", status));
        }
        Cloud.get().table("auths").put("g1", row("roomId", "r2", "recordStatus", 1,
                "person", new JSONArray().fluentAdd(row("name", "Bob")), "authPwd", pwds));
        PswRoomActivity activity = PswRoomActivityTest.openList();

        View lock = listRow(activity, 1);
        assertEquals("Updating", text(lock, R.id.tv_admin_status));
        assertEquals("Not issued", text(lock, R.id.tv_butler_status));
        View other = listRow(activity, 2);
        assertEquals("Offline", text(other, R.id.tv_device_online_type));
        assertFalse(other.findViewById(R.id.rl_admin).isShown());
        assertEquals(2, shownPasswords(activity));
        // Unfolding posts work to the main looper, so idle runs before the count is read.
        other.findViewById(R.id.ll_move_retract).performClick();
        idle();
        assertEquals(3, shownPasswords(activity));
        // Row 2 is fetched again after the click, because the list may have rebound the row to a
        // new view.
        assertEquals("Retract", text(listRow(activity, 2), R.id.tv_more_retract));
        listRow(activity, 2).findViewById(R.id.ll_move_retract).performClick();
        idle();
        assertEquals(2, shownPasswords(activity));

        RecyclerView list = activity.findViewById(R.id.rv_psw_list);
        // A click on the header folds the community to its single header item, and a second click
        // brings back all 3 items.
        listRow(activity, 0).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        listRow(activity, 0).performClick();
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void anUnfoldedListStaysWithItsLockWhenTheRowIsReused() {
        // Both rooms r1 and r2 get an auth with one password, so each lock row has a password list
        // that can be unfolded.
        PswRoomActivityTest.putLock();
        putRoom("r2", "Room B", 0);
        Cloud.get().table("devices").put("d2", row("devId", "d2", "name", "Back door", "categoryCode", "jtms", "roomId", "r2"));
        for (String room : new String[]{"r1", "r2"}) {
            Cloud.get().table("auths").put(room, row("roomId", room, "recordStatus", 1, "person",
                    new JSONArray().fluentAdd(row("name", "Ann")), "authPwd", new JSONArray().fluentAdd(row("pwdType", 1))));
        }
        PswRoomActivity activity = PswRoomActivityTest.openList();
        // Unfolds the lock in row 1.
        listRow(activity, 1).findViewById(R.id.ll_move_retract).performClick();

        RecyclerView list = activity.findViewById(R.id.rv_psw_list);
        // Rebinding the unfolded row's holder to position 2, the other lock, must show "More" and
        // a hidden list, because the unfolded state follows the lock and not the reused view
        // holder.
        RecyclerView.ViewHolder unfolded = list.getChildViewHolder(listRow(activity, 1));
        list.getAdapter().onBindViewHolder(unfolded, 2);
        assertEquals("More", text(unfolded.itemView, R.id.tv_more_retract));
        assertEquals(View.GONE, unfolded.itemView.findViewById(R.id.rcycle_psw_list).getVisibility());
    }
}
