/*
 * A singleton with no state of its own; setHighlightEnabled only writes ViewHighlighter's shared
 * enabled flag.
 */
package unnamed;

/**
 * Whether the tracked views of the page are shown highlighted.
 */
public final class ViewTrackingState {

    private static final ViewTrackingState instance = new ViewTrackingState();

    public static ViewTrackingState getInstance() {
        return instance;
    }

    public void setHighlightEnabled(boolean enabled) {
        ViewHighlighter.enabled = enabled;
    }
}
