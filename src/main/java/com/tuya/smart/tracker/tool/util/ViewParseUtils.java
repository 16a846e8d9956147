/*
 * Finds the trackable view under a screen point, and the content view of the window that has
 * focus. Lookups start from the focused root view, which getTopDecorView finds by reflection, and
 * walk the tree depth first with an ArrayDeque used as a stack. Three static fields form a shared
 * cache of the chosen root, the last hit and the last content view; cached views are reused only
 * while their window still has focus. A hit must pass needTrack and fall inside the view's
 * on-screen bounds.
 */
package com.tuya.smart.tracker.tool.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tuya.smart.tracker.tool.ActivityLifeManager;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;


public class ViewParseUtils {

    private static final String TAG = "ViewParseUtils";

    /**
     * Root view last looked up; getTargetDecorView returns it and topDecorViewChanged compares
     * against it.
     */
    private static View mCurrentDecorView;

    /**
     * Last view returned as a hit. It is tried first on the next lookup and set to null when the
     * point falls outside it.
     */
    private static View mLastClickableView;

    private static View mLastContentView;

    public static View getViewAtActivity(Activity activity, int x, int y) {
        if (activity == null) {
            return null;
        }

        // The cached content view is used only while its window has focus; otherwise the focused
        // root is looked up again and stored as the current decor view.
        if (mLastContentView != null && mLastContentView.hasWindowFocus()) {
            return findViewByLocation(mLastContentView, x, y);
        }

        mCurrentDecorView = getTopDecorView(activity);
        return findViewByLocation(mCurrentDecorView, x, y);
    }


    private static synchronized View findViewByLocation(View parent, int x, int y) {
        if (parent == null) {
            return null;
        }
        // A hit inside the last clickable view skips the tree walk entirely.
        View result = getTouchableViewByCache(x, y);
        if (result != null) {
            return result;
        }

        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;

            for (int i = 0; i < group.getChildCount(); i++) {
                result = traversalAllTouchableView(parent, x, y);
                if (result != null) {
                    break;
                }
                View child = group.getChildAt(i);
                findViewByLocation(child, x, y);
            }
        } else {
            result = traversalAllTouchableView(parent, x, y);
        }

        // Only hits inside a fragment visible to the user, or outside any fragment, are cached for
        // the next lookup.
        if (result != null && targetViewVisibleToUser(result)) {
            mLastClickableView = result;
        }

        return result;

    }

    /**
     * Returns the deepest trackable view that contains the point. Touchable descendants are pushed
     * on a stack, and the first one other than parent that contains the point is taken; if that
     * hit is a group, the search repeats inside it. When nothing inside matches, parent is
     * returned if it contains the point, else null.
     */
    private static View traversalAllTouchableView(View parent, int x, int y) {
        ArrayDeque<View> deque = new ArrayDeque<>();
        deque.addLast(parent);
        View hit = null;
        while (!deque.isEmpty()) {
            View node = deque.getLast();
            if (parent != node && isTouchPointInView(node, x, y)) {
                hit = node;
                break;
            }
            deque.pollLast();
            if (node instanceof ViewGroup) {
                ArrayList<View> touchables = node.getTouchables();
                for (View view : touchables) {
                    if (view != node) {
                        deque.addLast(view);
                    }
                }
            }
        }

        if (hit instanceof ViewGroup) {
            hit = traversalAllTouchableView(hit, x, y);
        }

        if (hit == null && isTouchPointInView(parent, x, y)) {
            hit = parent;
        }

        return hit;
    }


    public static View getTopContentView() {
        if (mLastContentView == null || !mLastContentView.hasWindowFocus()) {
            Activity topActivity = ActivityLifeManager.getInstance().getCurrentActivity();
            if (topActivity == null) {
                return null;
            }
            //update cache
            mCurrentDecorView = getTopDecorView(topActivity);
            getContentView(mCurrentDecorView);
        }

        return mLastContentView;
    }


    private static View getTouchableViewByCache(int x, int y) {
        if (mLastClickableView == null) {
            return null;
        }

        View result = null;

        // The cache holds only while the point is still inside the view and its window has focus;
        // a cached group is searched again for a deeper hit.
        if (isTouchPointInView(mLastClickableView, x, y) && mLastClickableView.hasWindowFocus()) {
            result = mLastClickableView;
            if (result instanceof ViewGroup) {
                result = traversalAllTouchableView(result, x, y);
            }
        }

        // Any miss clears the cache, so a null return also resets mLastClickableView.
        if (mLastClickableView != result) {
            mLastClickableView = result;
        }

        return mLastClickableView;

    }

    /**
     * Bounds come from the screen position plus the measured size and include every edge: a view
     * at (100, 200) measured 50 by 40 matches x from 100 to 150 and y from 200 to 240.
     */
    private static boolean isTouchPointInView(View view, int x, int y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return needTrack(view) &&
                y >= top && y <= bottom && x >= left && x <= right;
    }


    /**
     * Trackable means an adapter item, a view with a click listener or long-click enabled, or an
     * edit text, card or button.
     */
    public static boolean needTrack(View view) {
        return view.getParent() instanceof AdapterView ||
                view.hasOnClickListeners() ||
                view.isLongClickable() ||
                view instanceof EditText ||
                view instanceof CardView ||
                view instanceof Button;
    }



    // Finds the focused root view through the hidden WindowManagerGlobal API, falling back to the activity's decor view
    private static synchronized View getTopDecorView(Activity activity) {
        View result = null;
        try {
            Class<?> wmgCls = Class.forName("android.view.WindowManagerGlobal");
            Object wmgInstance = wmgCls.getMethod("getInstance").invoke(null, new Object[0]);
            Method getViewRootNamesMethod = wmgCls.getMethod("getViewRootNames");
            Method getRootViewMethod = wmgCls.getMethod("getRootView", String.class);
            String[] viewRootNames = (String[]) getViewRootNamesMethod.invoke(wmgInstance, new Object[0]);
            for (String name : viewRootNames) {
                View rootView = (View) getRootViewMethod.invoke(wmgInstance, name);
                // The first root whose window has focus wins. If none has focus the result is
                // null, because the activity's decor view is used only when reflection throws.
                if (rootView.hasWindowFocus()) {
                    result = rootView;
                    break;
                }

            }
        } catch (Exception e) {
            if (activity != null) {
                result = activity.getWindow().getDecorView();
            }
            e.printStackTrace();
        }

        Log.d(TAG, "--final-----------------: " + result);

        return result;

    }

    /**
     * Sets mLastContentView as a side effect. A popup root counts as its own content; otherwise
     * children are pushed last to first so they pop in layout order, and the first view with the
     * platform content id is taken. If none is found, null is returned and the cache is left as it
     * was.
     */
    private static View getContentView(View decorView) {
        if (decorView == null) {
            return null;
        }

        if (isPopWindowDecorView(decorView)) {
            mLastContentView = decorView;
            return mLastContentView;
        }

        ArrayDeque<View> deque = new ArrayDeque<>();
        deque.addLast(decorView);

        while (!deque.isEmpty()) {
            View node = deque.getLast();
            if (node.getId() == android.R.id.content) {
                mLastContentView = node;
                return node;
            }
            //pop
            deque.pollLast();

            if (node instanceof ViewGroup) {

                ViewGroup group = (ViewGroup) node;
                int nodeChildCount = group.getChildCount();
                for (int i = nodeChildCount - 1; i >= 0; i--) {
                    View child = group.getChildAt(i);
                    deque.addLast(child);
                }
            }
        }
        return null;
    }

    /**
     * Also true when no root has been looked up yet. The check does not update mCurrentDecorView.
     */
    public static boolean topDecorViewChanged() {
        Log.d(TAG, "-----lastDecor---" + mCurrentDecorView);
        if (mCurrentDecorView == null) {
            return true;
        }

        Activity topActivity = ActivityLifeManager.getInstance().getCurrentActivity();
        if (mCurrentDecorView != getTopDecorView(topActivity)) {
            return true;
        }

        return false;

    }

    public static View getTargetDecorView() {
        return mCurrentDecorView;
    }

    private static boolean isPopWindowDecorView(View decorView) {
        // Popup roots are recognised only by that class name appearing in the view's toString.
        return decorView.toString().contains("PopupDecorView");
    }


    /**
     * Uses the current activity when one is known, else the view's own context. The first fragment
     * whose view tree holds the target decides through getUserVisibleHint; with no such fragment
     * the view counts as visible.
     */
    static boolean targetViewVisibleToUser(View targetView) {
        Context context = targetView.getContext();
        Activity activity = ActivityLifeManager.getInstance().getCurrentActivity();
        if (activity != null) {
            context = activity;
        }

        if (context instanceof FragmentActivity) {
            List<Fragment> fragments = ((FragmentActivity) context).getSupportFragmentManager().getFragments();
            if (!fragments.isEmpty()) {
                for (Fragment fragment : fragments) {
                    ViewGroup contentView = (ViewGroup) fragment.getView();
                    if (isChildView(contentView, targetView)) {
                        return fragment.getUserVisibleHint();
                    }
                }
            }
        }
        return true;
    }

    /**
     * The parent itself is checked too, so passing the target as parent returns true; a null
     * parent returns false.
     */
    static synchronized boolean isChildView(ViewGroup parentView, View targetView) {
        if (parentView == null) {
            return false;
        }

        ArrayDeque<View> deque = new ArrayDeque<>();
        deque.addLast(parentView);
        boolean find = false;
        while (!deque.isEmpty()) {
            View node = deque.getLast();
            deque.pollLast();
            if (node instanceof ViewGroup) {
                int childCount = ((ViewGroup) node).getChildCount();
                for (int i = childCount - 1; i >= 0; i--) {
                    View child = ((ViewGroup) node).getChildAt(i);
                    if (child != null) {
                        deque.addLast(child);
                    }
                }
            }
            if (node.equals(targetView)) {
                find = true;
                break;
            }
        }

        return find;
    }
}
