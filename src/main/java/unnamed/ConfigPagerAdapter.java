/*
 * Serves fixed fragments and titles by position to a ViewPager. Both arrays are kept as given.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The add-device pages, each with its tab title.
 */
public class ConfigPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must be at least as long as fragments, because getCount follows fragments while getPageTitle
     * indexes titles.
     */
    private final String[] titles;
    private final Fragment[] fragments;

    public ConfigPagerAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance every time, so the fragments are made once by the caller, not
        // here.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public Fragment[] getFragments() {
        return fragments;
    }

    /** The page at the position, or null past the last one. */
    public Fragment getFragment(int position) {
        return position >= 0 && position < fragments.length ? fragments[position] : null;
    }
}
