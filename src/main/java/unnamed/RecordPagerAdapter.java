package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The pages of the check-in record screen, each a record list titled by its kind.
 */
public class RecordPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments;

    public RecordPagerAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ServiceManager.getApplication().getString(((CheckInRecordFragment) fragments[position]).getTitleRes());
    }

    /** Reloads the page's records from the first page. */
    public void refreshPage(int position) {
        ((CheckInRecordFragment) fragments[position]).refresh();
    }
}
