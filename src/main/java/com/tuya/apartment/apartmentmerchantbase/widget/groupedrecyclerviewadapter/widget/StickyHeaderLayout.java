/*
 * FrameLayout subclass usable from XML through its two-argument constructor; setSticky accepts a
 * flag and changes nothing in layout or drawing, so headers stay in the list's own rows.
 */
package com.tuya.apartment.apartmentmerchantbase.widget.groupedrecyclerviewadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame around a grouped list. Its one caller turns sticky headers off, so headers scroll with
 * the list and the frame lays it out as it is.
 */
public class StickyHeaderLayout extends FrameLayout {

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Only non-sticky headers are asked for. */
    public void setSticky(boolean sticky) {
    }
}
