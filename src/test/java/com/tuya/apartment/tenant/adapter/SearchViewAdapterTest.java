/*
 * Builds SearchViewAdapter directly over three tenants in a plain RecyclerView hosted by
 * MainActivity, with the keyword "na". It checks the first-letter tag, the highlighted keyword
 * span, the check-in count, and the status text and badge colour chosen by recordStatus. It also
 * checks that a blank name hides the tag and that a row click hands back the same bean instance.
 */
package com.tuya.apartment.tenant.adapter;

import static com.tuya.apartment.shop_house_manager.RoomTestSupport.badgeColor;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.layout;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.apartment.merchant.api.bean.TenantAuthBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import apartment.tuya.com.MainActivity;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class SearchViewAdapterTest {

    /**
     * Builds a tenant with only the fields the row shows: name, check-in count and record status.
     */
    private static TenantAuthBean tenant(String name, int authNum, int recordStatus) {
        TenantAuthBean tenant = new TenantAuthBean();
        tenant.setName(name);
        tenant.setAuthNum(authNum);
        tenant.setRecordStatus(recordStatus);
        return tenant;
    }

    @Test
    public void showsTheTenantsWithTheKeywordMarked() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<TenantAuthBean> tenants = new ArrayList<>();
        tenants.add(tenant("Anna", 3, 1));
        tenants.add(tenant("Nadia", 1, 4));
        // A name of a single space makes the row hide its tag.
        tenants.add(tenant(" ", 0, 2));
        SearchViewAdapter adapter = new SearchViewAdapter(activity, tenants);
        final List<TenantAuthBean> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(new SearchViewAdapter.ListOnItemClickListener() {
            @Override
            public void onItemClick(TenantAuthBean tenantInfo) {
                clicked.add(tenantInfo);
            }
        });
        // The keyword is set before the adapter is attached, so the first bind already highlights
        // it.
        adapter.setKeyword("na");
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        layout(list);

        View anna = list.getChildAt(0);
        assertEquals("A", text(anna, R.id.tv_tenant_tag));
        Spanned name = (Spanned) ((TextView) anna.findViewById(R.id.tv_tenant_name)).getText();
        ForegroundColorSpan span = name.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        // In "Anna", "na" first occurs at index 2, so the colour span covers characters 2 to 4.
        assertEquals(2, name.getSpanStart(span));
        assertEquals(4, name.getSpanEnd(span));
        assertEquals("3 check-ins", text(anna, R.id.tv_check_in_count));
        // recordStatus 1 shows "Checked in" on the color_E5F6EF badge; recordStatus 4 on the next
        // row shows "Overdue".
        assertEquals("Checked in", text(anna, R.id.tv_status));
        assertEquals(ContextCompat.getColor(activity, R.color.color_E5F6EF), badgeColor(anna));
        View nadia = list.getChildAt(1);
        assertEquals("Nadia", text(nadia, R.id.tv_tenant_name));
        assertEquals("Overdue", text(nadia, R.id.tv_status));
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.tv_tenant_tag).getVisibility());

        nadia.performClick();
        // The listener receives the list's own bean for the clicked row, not a copy.
        assertSame(tenants.get(1), clicked.get(0));
    }
}
