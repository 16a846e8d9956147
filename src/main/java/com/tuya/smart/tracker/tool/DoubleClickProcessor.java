/*
 * Runs the mode that highlights every view already selected for tracking on the current page.
 * refresh checks that ViewHighlighter is active, resolves the page key of the top content view and
 * asks ViewTrackRepository for that page's tracked-view records. onSelectedViewsLoaded stores them
 * and queues matchViews on the serial executor. That method pairs the records with the touchable
 * views now on screen, then passes the matches to the parallel executor to be highlighted, and the
 * tracking-state highlight flag is set last. clearSelection undoes the highlights and the flags,
 * and the ActivityLifeEvent callbacks call it when the top activity is no longer alive or all
 * activities have stopped.
 */
package com.tuya.smart.tracker.tool;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.tuya.smart.tracker.tool.bean.ViewTrackBean;
import com.tuya.smart.tracker.tool.screen.ScreenshotManager;
import com.tuya.smart.tracker.tool.util.ViewParseUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ActivityUtils;
import unnamed.ExecutorProvider;
import unnamed.R;
import unnamed.ToastUtil;
import unnamed.TrackerInitializer;
import unnamed.ViewHighlighter;
import unnamed.ViewNode;
import unnamed.ViewTrackRepository;
import unnamed.ViewTrackingState;

/**
 * desc   : 选择待采集视图
 */
public class DoubleClickProcessor implements ActivityLifeManager.ActivityLifeEvent {

    /**
     * Holder idiom: the singleton is built lazily on first getInstance, once, by JVM class
     * initialization.
     */
    static class SingletonHolder {
        private static final DoubleClickProcessor INSTANCE = new DoubleClickProcessor();
    }

    public static DoubleClickProcessor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 待采集对象
     */
    private ConcurrentHashMap<ViewNode, WeakReference<View>> viewRefs = new ConcurrentHashMap<>(16);

    /**
     * Weak references to the on-screen views that matched a selected record; these are the views
     * highlighted and later unhighlighted by clearSelection.
     */
    private ArrayList<WeakReference<View>> matchedViewRefs = new ArrayList<>();

    /**
     * Records loaded for the current page; onSelectedViewsLoaded replaces the whole list rather
     * than merging into it.
     */
    private CopyOnWriteArrayList<ViewTrackBean> selectedBeans = new CopyOnWriteArrayList<>();

    private DoubleClickProcessor() {
    }

    /**
     * A changed top decor view means a different window is on top, so highlights from the old one
     * are reset before the mode is re-evaluated.
     */
    public void refresh() {
        if (ViewParseUtils.topDecorViewChanged()) {
            ViewHighlighter.reset();
            clearSelection();
        }

        if (ViewHighlighter.isActive()) {
            beginSelection();
        } else {
            clearSelection();
        }
    }

    /**
     * With no loaded records there is nothing to match, so no task is queued.
     */
    synchronized void scheduleMatching() {
        if (selectedBeans.isEmpty()) {
            return;
        }
        ExecutorProvider.getSerialExecutor().execute(this::matchViews);
    }

    /**
     * Rebuilds the node-to-view map from the current screen on each run, so views from an earlier
     * pass are not matched again.
     */
    private void matchViews() {
        if (!viewRefs.isEmpty()) {
            viewRefs.clear();
        }
        matchedViewRefs.clear();

        collectTouchableViews(viewRefs);

        for (Map.Entry<ViewNode, WeakReference<View>> entry : viewRefs.entrySet()) {
            ViewNode viewNode = entry.getKey();

            for (ViewTrackBean collectViewBean : selectedBeans) {
                String xpath = collectViewBean.getXpath();
                // A record matches when its xpath equals the node's xpath or index xpath, and its
                // image and text each match only when they are set; e.g. a record with xpath X and
                // empty text matches any node at X whatever its text.
                if ((xpath.equals(viewNode.getXpath()) || xpath.equals(viewNode.getIndexXpath()))
                        && (TextUtils.isEmpty(collectViewBean.getImage()) || collectViewBean.getImage().equals(viewNode.getImage()))
                        && (TextUtils.isEmpty(collectViewBean.getText()) || collectViewBean.getText().equals(viewNode.getText()))
                ) {
                    matchedViewRefs.add(entry.getValue());
                    // Stops at the first matching record, so each view is added to the matches at
                    // most once.
                    break;
                }
            }
        }
        if (!matchedViewRefs.isEmpty()) {
            // Highlighting is queued only when at least one view matched.
            ExecutorProvider.getParallelExecutor().execute(this::highlightViews);
        }
    }

    private void highlightViews() {
        // Each matched view has its highlight added and then shown.
        for (WeakReference<View> viewRef : matchedViewRefs) {
            ViewHighlighter.addHighlight(viewRef.get());
            ViewHighlighter.showHighlight(viewRef.get());
        }
        // The highlight flag is set in a separate task queued after the highlight calls.
        ExecutorProvider.getParallelExecutor().execute(DoubleClickProcessor::enableTracking);
    }

    private static void enableTracking() {
        ViewTrackingState.getInstance().setHighlightEnabled(true);
    }

    /**
     * 清理统计控件信息
     */
    public void clearSelection() {
        // When nothing was highlighted this returns at once, leaving viewRefs and both flags as
        // they are.
        if (matchedViewRefs.isEmpty()) {
            return;
        }

        for (WeakReference<View> selectedViewRef : matchedViewRefs) {
            View view = selectedViewRef.get();
            ViewHighlighter.removeHighlight(view);
            ViewHighlighter.hideHighlight(view);
            // Clearing each weak reference drops the link to the view even if the list object is
            // still reachable.
            selectedViewRef.clear();
        }

        matchedViewRefs.clear();

        for (Map.Entry<ViewNode, WeakReference<View>> entry : viewRefs.entrySet()) {
            entry.getValue().clear();
        }
        viewRefs.clear();
        ViewTrackingState.getInstance().setHighlightEnabled(false);

        ViewHighlighter.setActive(false);
    }

    /**
     * Collects the touchable views under the top content view, skipping the content view itself
     * and any view needTrack rejects, and keys each one by a ViewNode whose xpath has been
     * resolved.
     */
    private static void collectTouchableViews(ConcurrentHashMap<ViewNode, WeakReference<View>> viewHashMap) {
        View contentView = ViewParseUtils.getTopContentView();
        ArrayList<View> viewList = contentView.getTouchables();

        for (View view : viewList) {
            if (view != contentView && ViewParseUtils.needTrack(view)) {
                ViewNode viewNode = new ViewNode(view);
                viewNode.resolveXpath();
                viewHashMap.put(viewNode, new WeakReference<>(view));
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Acts only when the started activity is no longer alive and the highlighter is enabled;
        // in that case the mode is reset and cleared.
        if (!ActivityUtils.isActivityAlive(activity)) {
            if (!ViewHighlighter.enabled) {
                return;
            }
            ViewHighlighter.reset();
            clearSelection();
        }
    }

    @Override
    public void onFirstActivityStarted() {

    }

    @Override
    public void onAllActivitiesStopped() {
        // With no started activity left, highlights and selection are dropped and the screenshots
        // are released.
        ViewHighlighter.reset();
        clearSelection();
        ScreenshotManager.release();
    }

    /**
     * Builds a node for the root content view only to get its page identity; the page key is the
     * lookup key for the repository query.
     */
    private void beginSelection() {
        View contentView = ViewParseUtils.getTopContentView();
        ViewNode viewNode = new ViewNode(contentView);
        viewNode.resolveIdentity();

        // Without a page key no toast is shown and nothing is queried.
        if (TextUtils.isEmpty(viewNode.getPageKey())) {
            return;
        }

        ToastUtil.showToast(TrackerInitializer.getAppContext(), R.string.show_all_select_mode);
        // The repository delivers its result to onSelectedViewsLoaded.
        ViewTrackRepository.getInstance().queryTrackedViews(viewNode.getPageKey(), this::onSelectedViewsLoaded);
    }

    /**
     * Old records are cleared first, so a null or empty result leaves none behind; in that case
     * the user is told nothing is selected and the mode is turned off.
     */
    private void onSelectedViewsLoaded(CopyOnWriteArrayList<ViewTrackBean> data) {
        if (!selectedBeans.isEmpty()) {
            selectedBeans.clear();
        }
        if (data == null || data.isEmpty()) {
            ToastUtil.showToast(TrackerInitializer.getAppContext(), R.string.no_selected_views);
            ViewHighlighter.setActive(false);
            return;
        }
        selectedBeans = data;
        scheduleMatching();
    }

    /**
     * Callback shape for receiving a page's loaded tracked-view records.
     */
    public interface SelectedViewsLoader {
        void onLoadViews(CopyOnWriteArrayList<ViewTrackBean> trackViewList);
    }
}
