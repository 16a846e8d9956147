/*
 * A node is built either from a live View, whose identity collect fills in, or from values a web
 * page reports. collect runs resolveIdentity, then resolveXpath, then reads the text and content
 * description. The getters return whatever was last resolved, and clear drops the view along with
 * every value.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.tracker.tool.ActivityLifeManager;

/**
 * What identifies a view for tracking: its page (the activity's class), its path from the content
 * view by class names ("/LinearLayout/Button") and with child indexes ("/LinearLayout[0]/Button[1]"),
 * its text and its image (content description).
 */
public class ViewNode {

    /**
     * This is null for nodes made from web values and after clear, so the resolve methods and
     * collect need a node made from a View.
     */
    private View view;
    private String pageKey;
    private String xpath;
    private String indexXpath;
    private String text;
    private String image;

    public ViewNode(View view) {
        this.view = view;
    }

    /** A view of a web page, as its circle-select reports it. */
    public ViewNode(String pageKey, String xpath, String text, String image) {
        this.pageKey = pageKey;
        this.xpath = xpath;
        // Web nodes have no child indexes, so both paths hold the same string.
        this.indexXpath = xpath;
        this.text = text;
        this.image = image;
    }

    public void resolveIdentity() {
        Context context = view.getContext();
        // A view's context can be a wrapper around its activity, so ContextWrapper layers are
        // unwrapped until an Activity appears.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Falls back to the current activity when the chain holds no Activity; pageKey stays null
        // if there is no current activity either.
        Activity activity = context instanceof Activity ? (Activity) context
                : ActivityLifeManager.getInstance().getCurrentActivity();
        pageKey = activity == null ? null : activity.getClass().getName();
    }

    public void resolveXpath() {
        StringBuilder path = new StringBuilder();
        StringBuilder indexPath = new StringBuilder();
        View node = view;
        // Walks up to the content view without including it. A view outside the content view is
        // walked until its parent is not a View, giving the path from its window root. If the view
        // is the content view itself, both paths are empty.
        while (node != null && node.getId() != android.R.id.content) {
            ViewParent parent = node.getParent();
            String name = node.getClass().getSimpleName();
            // The index is the node's position among its parent's children, or 0 when the parent
            // is not a ViewGroup. Example: a Button that is second in a LinearLayout, which is the
            // content view's first child, gives "/LinearLayout/Button" and
            // "/LinearLayout[0]/Button[1]".
            int index = parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(node) : 0;
            path.insert(0, "/" + name);
            indexPath.insert(0, "/" + name + "[" + index + "]");
            node = parent instanceof View ? (View) parent : null;
        }
        xpath = path.toString();
        indexXpath = indexPath.toString();
    }

    public void collect() {
        resolveIdentity();
        resolveXpath();
        // Any TextView subclass, such as a Button, supplies text. image is set only for an
        // ImageView that has a content description.
        text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        image = view instanceof ImageView && view.getContentDescription() != null
                ? view.getContentDescription().toString() : null;
    }

    public void clear() {
        view = null;
        pageKey = null;
        xpath = null;
        indexXpath = null;
        text = null;
        image = null;
    }

    public String getPageKey() {
        return pageKey;
    }

    public String getXpath() {
        return xpath;
    }

    public String getIndexXpath() {
        return indexXpath;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }
}
