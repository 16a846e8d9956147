package com.tuya.smart.uispecs.component.recyclerView.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the vendor's swipe-menu list: a RecyclerView (no screen gives it a swipe menu).
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    /**
     * Unlike the real one, no swipe menus.
     */
    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
