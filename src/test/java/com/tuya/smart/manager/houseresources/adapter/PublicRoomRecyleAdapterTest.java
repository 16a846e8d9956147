/*
 * Builds one public-room group holding one son room, with the same lock status on both, and binds
 * it through a single view holder inside a bare activity. It then checks the group row's lock
 * icon, that the public card is visible, and that the nested grid's first cell shows the same lock
 * drawable. Last, it checks that tapping that cell reaches the listener's son-room callback. The
 * grid cell is made by calling the grid's own adapter directly, so no layout pass is needed for
 * the cell to exist.
 */
package com.tuya.smart.manager.houseresources.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.apartment.merchant.api.bean.GroupRoomsBean;
import com.tuya.smart.apartment.merchant.api.bean.RoomItemBean;
import com.tuya.smart.apartment_merchant_manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PublicRoomRecyleAdapterTest {

    @Test
    public void publicRoomRowShowsItsCardGridAndTheNormalLockIcon() {
        // A plain activity is enough here: it only supplies the context and theme used to inflate
        // the row.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GroupRoomsBean group = new GroupRoomsBean();
        group.setRoomType(5);
        group.setRoom("Lounge");
        group.setRoomSourceNo("101");
        group.setLockDeviceStatus(1);
        RoomItemBean room = new RoomItemBean(0);
        room.setRoom("Room A");
        room.setLockDeviceStatus(1);
        group.setSonRooms(Arrays.asList(room));
        // A one-slot array lets the anonymous listener record the clicked room, because a local
        // captured by the inner class must be effectively final.
        final RoomItemBean[] clicked = new RoomItemBean[1];
        PublicRoomRecyleAdapter adapter = new PublicRoomRecyleAdapter(activity);
        adapter.setGroups(Arrays.asList(group));
        adapter.setOnItemClickListener(new PublicRoomRecyleAdapter.OnItemClickListener() {
            @Override
            public void onRoomClick(GroupRoomsBean g) {
            }

            @Override
            public void onSonRoomClick(String roomId, RoomItemBean r) {
                clicked[0] = r;
            }
        });
        // View type 0 and position 0 match the single group in the list; the FrameLayout parent is
        // only used for inflation and is never attached to the activity.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder((PublicRoomRecyleAdapter.PublicRoomViewHolder) holder, 0);

        ImageView lock = holder.itemView.findViewById(R.id.iv_public_lock);
        assertEquals(R.drawable.merchant_lock_normal, shadowOf(lock.getDrawable()).getCreatedFromResId());
        assertEquals(android.view.View.VISIBLE, holder.itemView.findViewById(R.id.mcv_public_room).getVisibility());
        GridView grid = holder.itemView.findViewById(R.id.ngv_son_rooms);
        // Passing null as the convert view makes the grid adapter inflate a fresh cell for
        // position 0.
        android.view.View cell = grid.getAdapter().getView(0, null, grid);
        ImageView roomLock = cell.findViewById(R.id.iv_lock);
        assertEquals(R.drawable.merchant_lock_normal, shadowOf(roomLock.getDrawable()).getCreatedFromResId());
        cell.findViewById(R.id.mcv_room).performClick();
        assertNotNull(clicked[0]);
    }
}
