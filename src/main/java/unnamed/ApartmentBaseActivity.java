/*
 * Gives every screen a white status bar, a sign-in gate and a shared toolbar. onCreate closes a
 * screen that needs a signed-in user when there is none and asks the login service to open
 * sign-in. initToolbar, called after the content is set, finds or inserts the toolbar and applies
 * any title set earlier. The setDisplay* and pager-tab helpers change that toolbar, so they need
 * initToolbar first; the remaining methods forward to shared loading, keyboard, navigation and
 * toast helpers.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.uispecs.component.tab.PagerTab;

/**
 * Base of the app's screens. A page's layout includes R.layout.toolbar_top_view (a page without
 * it gets the toolbar above its content); initToolbar finds it, and the setDisplay* calls show
 * the back arrow, cancel, save and icons in it on demand.
 */
public abstract class ApartmentBaseActivity extends AppCompatActivity {

    /**
     * Null until initToolbar runs; every toolbar helper below dereferences it.
     */
    protected Toolbar mToolBar;
    /**
     * Kept so that a title set before initToolbar still reaches the toolbar.
     */
    private CharSequence toolbarTitle;
    /**
     * elapsedRealtime of the last first press for exitBy2Click; 0 means there has been none yet.
     */
    private long lastBackPress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemBarColor();
        // a screen that needs a signed-in user closes without one and the sign-in opens
        if (needLogin() && !TuyaHomeSdk.getUserInstance().isLogin()) {
            AbsLoginEventService login = (AbsLoginEventService) ServiceManager.getInstance()
                    .getService(AbsLoginEventService.class.getName());
            // If no login service is registered, the screen still closes but no sign-in opens.
            if (login != null) {
                login.goLogin(this, null);
            }
            // finish only asks for the close; a subclass's onCreate still runs on after super
            // returns.
            finish();
        }
    }

    /** False for the screens shown before sign-in. */
    public boolean needLogin() {
        return true;
    }

    /** The screen's name for page tracking. */
    public abstract String getPageName();

    public void initSystemBarColor() {
        CommonUtils.setStatusBarColor(this, Color.WHITE, true, true);
    }

    public void initToolbar() {
        mToolBar = findViewById(R.id.toolbar_top_view);
        // The page has no toolbar, so its root is wrapped in a vertical column with the toolbar
        // inflated on top.
        if (mToolBar == null) {
            ViewGroup content = findViewById(android.R.id.content);
            // Needs setContentView first; with no content view, only the toolbar is added.
            View page = content.getChildAt(0);
            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater.from(this).inflate(R.layout.toolbar_top_view, column, true);
            if (page != null) {
                content.removeView(page);
                // Height 0 with weight 1 lets the page fill whatever space the toolbar leaves.
                column.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            }
            content.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mToolBar = column.findViewById(R.id.toolbar_top_view);
        }
        if (toolbarTitle != null) {
            ((TextView) mToolBar.findViewById(R.id.toolbar_title)).setText(toolbarTitle);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Stored even when the toolbar exists, so a later initToolbar keeps it.
        toolbarTitle = title;
        if (mToolBar != null) {
            ((TextView) mToolBar.findViewById(R.id.toolbar_title)).setText(title);
        }
    }

    /** A back arrow that goes back as the back key does. */
    public void setDisplayHomeAsUpEnabled() {
        mToolBar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mToolBar.setNavigationContentDescription(R.string.abc_action_bar_up_description);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setDisplayHomeAsCancel(View.OnClickListener listener) {
        showInToolbar(R.id.tv_cancel, listener);
    }

    public void setDisplayRightRedSave(View.OnClickListener listener) {
        showInToolbar(R.id.tv_right_color, listener);
    }

    public void setDisplayRightIconSecond(int drawableRes, View.OnClickListener listener) {
        ((ImageView) showInToolbar(R.id.iv_menu_second, listener)).setImageResource(drawableRes);
    }

    public void setDisplayLeftFirstIcon(View.OnClickListener listener) {
        showInToolbar(R.id.iv_menu_left_1, listener);
    }

    /**
     * The view must exist in the toolbar layout; each call shows it and replaces any earlier
     * listener.
     */
    private View showInToolbar(int id, View.OnClickListener listener) {
        View view = mToolBar.findViewById(id);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(listener);
        return view;
    }

    /** A tab strip for the pager's pages in the middle of the toolbar; returns it. */
    public View setPagerTabShow(ViewPager viewPager) {
        PagerTab pagerTab = new PagerTab(this);
        pagerTab.setViewPager(viewPager);
        ViewGroup bar = (ViewGroup) mToolBar.findViewById(R.id.toolbar_title).getParent();
        // 200 dp in pixels, for example 600 px at density 3.0.
        int width = (int) (200 * getResources().getDisplayMetrics().density);
        // Added next to the title in the title's parent, centred by FrameLayout gravity.
        bar.addView(pagerTab, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return pagerTab;
    }

    /**
     * The line is found in the toolbar's parent, not in the toolbar itself.
     */
    public void hideTitleBarLine() {
        ((View) mToolBar.getParent()).findViewById(R.id.v_title_down_line).setVisibility(View.GONE);
    }

    public void hideIMM() {
        KeyboardUtil.hideKeyboard(this);
    }

    public void showLoading() {
        LoadingDialogUtil.showLoading(this);
    }

    public void hideLoading() {
        LoadingDialogUtil.dismissLoading();
    }

    public void finishActivity() {
        ActivityNavigator.goBack(this);
    }

    /** The first press asks for a second; a second within two seconds closes the screen. */
    public void exitBy2Click() {
        // elapsedRealtime ignores wall-clock changes. After a first press at 10,000 ms, a second
        // at 11,500 (1,500 apart) closes the screen, while one at 12,500 only restarts the wait
        // and shows the tip again.
        long now = SystemClock.elapsedRealtime();
        if (lastBackPress != 0 && now - lastBackPress < 2000) {
            finish();
        } else {
            lastBackPress = now;
            ToastUtil.showToast(this, R.string.base_exit_tip);
        }
    }
}
