/*
 * Implementers receive the icon's gestures; onDrag carries x and y as ints, and the other three
 * callbacks carry no data.
 */
package com.tuya.smart.tracker.tool.event;

/**
 * What the floating icon reports: a drag to a screen point, its end, and single or double taps.
 */
public interface IFloatViewEvent {
    void onDrag(int x, int y);

    void onDragEnd();

    void onSingleClick();

    void onDoubleClick();
}
