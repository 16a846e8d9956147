/*
 * Adds toolbar helpers over ApartmentBaseActivity's mToolBar, a view-model getter scoped to this
 * activity and a plain start for the next screen; each screen reports its class's simple name as
 * its page name.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base of the tracking tool's screens: the toolbar's back, left and right text actions, the
 * screen's view models and opening the tool's next screen.
 */
public abstract class BaseTrackActivity extends ApartmentBaseActivity {

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    public void setBackClickListener(View.OnClickListener listener) {
        setDisplayHomeAsUpEnabled();
        mToolBar.setNavigationOnClickListener(listener);
    }

    /** A text action on the left that closes the screen. */
    public void showLeftAction(int textRes) {
        ((TextView) mToolBar.findViewById(R.id.tv_cancel)).setText(textRes);
        // The left text is set first; a tap always finishes the screen, whatever the text says.
        setDisplayHomeAsCancel(v -> finish());
    }

    /** A text action on the right, with the id tv_right_color. */
    public void showRightAction(int textRes, View.OnClickListener listener) {
        ((TextView) mToolBar.findViewById(R.id.tv_right_color)).setText(textRes);
        setDisplayRightRedSave(listener);
    }

    public void setupStatusBar() {
        initSystemBarColor();
    }

    public <T extends ViewModel> T provideViewModel(Class<T> type) {
        // Scoped to this activity: a second call with the same type returns the same instance,
        // kept across configuration changes.
        return new ViewModelProvider(this).get(type);
    }

    public void start(Class<? extends Activity> activity) {
        startActivity(new Intent(this, activity));
    }
}
