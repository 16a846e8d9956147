/*
 * Titles and refreshes the record pager's pages, so every fragment passed in must be a
 * CheckInRecordFragment, because both methods cast the fragment at the page's position to that
 * type.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The pages of the check-in record screen, each a record list titled by its kind.
 */
public class RecordPagerAdapter extends ConfigPagerAdapter {

    public RecordPagerAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm, null, fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title resource is resolved through the Application stored by ServiceManager.init, so
        // init must have run first.
        return ServiceManager.getApplication().getString(((CheckInRecordFragment) getFragments()[position]).getTitleRes());
    }

    /** Reloads the page's records from the first page. */
    public void refreshPage(int position) {
        ((CheckInRecordFragment) getFragments()[position]).refresh();
    }
}
