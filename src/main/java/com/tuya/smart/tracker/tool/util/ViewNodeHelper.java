/*
 * Holds the currently selected view and the node collected from it for the whole process.
 * cacheView keeps the view only weakly, and collectViewInfo compares against it to clear the old
 * node before collecting a new one; saved and flutter nodes replace selectNode directly.
 */
package com.tuya.smart.tracker.tool.util;

import android.view.View;

import java.lang.ref.WeakReference;

import unnamed.ViewNode;

public class ViewNodeHelper {

    private ViewNode selectNode;

    private WeakReference<View> selectViewRef;


    /**
     * The instance is created when this holder class is first loaded on the first getInstance
     * call, and the class loader initializes it only once.
     */
    static class SingletonHolder {
        private static final ViewNodeHelper instance = new ViewNodeHelper();
    }

    private ViewNodeHelper() {
    }

    public static ViewNodeHelper getInstance() {
        return SingletonHolder.instance;
    }

    public ViewNode getSelectNode() {
        return selectNode;
    }


    public void collectViewInfo(View selectView) {
        View cachedView = getSelectView();
        // A new node is built even when the view is unchanged; only a different cached view that
        // is still reachable causes the old node to be cleared first.
        if(cachedView != null && selectView != cachedView){
            clearLastViewNode();
        }
        selectNode = new ViewNode(selectView);
        selectNode.collect();
    }

    public void saveViewNode(ViewNode selectNode) {
        this.selectNode = selectNode;
    }

    public void collectFlutterViewInfo(ViewNode viewNode) {
        this.selectNode = viewNode;
    }

    public void cacheView(View view) {
        if(selectViewRef != null){
            selectViewRef = null;
        }
        selectViewRef = new WeakReference<>(view);
    }

    public View getSelectView() {
        if (selectViewRef != null) {
            return selectViewRef.get();
        }
        return null;
    }

    public void clearLastViewNode() {
        if (selectNode != null) {
            selectNode.clear();
            selectNode = null;
        }
    }
}
