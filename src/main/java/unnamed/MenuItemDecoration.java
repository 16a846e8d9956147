/*
 * Adds bottom space only to the last row of a linear menu list. The row's position comes from the
 * layout manager and is compared with the adapter's current item count.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.manager.personalcenter.adapter.MenuList2Adapter;

/**
 * Spacing of a menu list: a gap below its last row, so the page's background closes the list.
 */
public class MenuItemDecoration extends RecyclerView.ItemDecoration {

    private final LinearLayoutManager layoutManager;
    private final MenuList2Adapter adapter;
    private final int gap;

    public MenuItemDecoration(RecyclerView recyclerView, LinearLayoutManager layoutManager, MenuList2Adapter adapter) {
        this.layoutManager = layoutManager;
        this.adapter = adapter;
        this.gap = DensityUtil.dip2px(recyclerView.getContext(), 12);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every other row keeps the zero offsets it is handed; with five items only position 4
        // gets the gap.
        if (layoutManager.getPosition(view) == adapter.getItemCount() - 1) {
            outRect.bottom = gap;
        }
    }
}
