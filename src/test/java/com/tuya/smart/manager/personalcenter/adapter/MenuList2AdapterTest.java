/*
 * Checks that MenuList2Adapter fully rebinds a reused view holder. The helper binds position 0 and
 * then position 1 into the same holder, as RecyclerView does on reuse. In the first test the
 * switch's alpha, clickability and state must come from the second row only, and the switch
 * listener must not fire during binding but must fire on a real click. In the second test a
 * subtitle left by a row with text must be cleared for a switch row whose subtitle is empty.
 */
package com.tuya.smart.manager.personalcenter.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.uispecs.component.SwitchButton;
import com.tuyasmart.stencil.bean.MenuBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuList2AdapterTest {

    /** One holder bound to the first row, then reused for the second. */
    private static MenuList2Adapter.MenuViewHolder reusedHolder(Activity activity, MenuList2Adapter adapter) {
        MenuList2Adapter.MenuViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        return holder;
    }

    @Test
    public void aRecycledSwitchRowIsBoundAfreshWithoutFiringItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MenuList2Adapter adapter = new MenuList2Adapter(activity, true);
        final List<Boolean> fired = new ArrayList<>();
        // The listener records every value it receives, so an empty list proves that binding
        // changed the switch without calling the listener.
        adapter.setSwitchListener((bean, value) -> fired.add(value));
        // The two rows use different switch modes, so any state left over from the first bind
        // would show in the assertions on the second.
        MenuBean locked = new MenuBean("start_notify_locked", "Locked", "", false);
        locked.setSwitchMode(17);
        MenuBean off = new MenuBean("start_notify_off", "Off", "", false);
        off.setSwitchMode(2);
        adapter.setMenuList(Arrays.asList(locked, off));

        // the same holder now shows a clickable switch that is off
        MenuList2Adapter.MenuViewHolder holder = reusedHolder(activity, adapter);
        SwitchButton button = holder.itemView.findViewById(R.id.sb_subtitle);
        // Full alpha and a clickable switch are expected for the second row; any dimming or
        // locking from the first row must be undone by the rebind.
        assertEquals(1f, button.getAlpha(), 0f);
        assertTrue(button.isClickable());
        assertTrue(fired.isEmpty());

        button.performClick();
        // One click on the off switch delivers true, exactly once.
        assertEquals(Arrays.asList(true), fired);
    }

    @Test
    public void aRecycledClickableSwitchRowWithNoSubtitleShowsTheArrowAlone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MenuList2Adapter adapter = new MenuList2Adapter(activity, true);
        // The first row has a subtitle and the switch row after it has an empty one, so any text
        // still shown would be left over from the reuse.
        MenuBean cache = new MenuBean("cache", "Cache", "12 MB", true);
        MenuBean push = new MenuBean("push", "Push", "", true);
        push.setSwitchMode(1);
        adapter.setMenuList(Arrays.asList(cache, push));

        MenuList2Adapter.MenuViewHolder holder = reusedHolder(activity, adapter);
        TextView subtitle = holder.itemView.findViewById(R.id.menu_list_sub_title);
        // The subtitle view stays visible but must hold no text.
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals("", subtitle.getText().toString());
    }
}
