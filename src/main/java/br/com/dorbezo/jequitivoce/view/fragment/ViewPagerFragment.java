package br.com.dorbezo.jequitivoce.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter holding a list of fragments and their titles.
 */
public class ViewPagerFragment extends FragmentPagerAdapter {
    private final List<Fragment> listFragments = new ArrayList<>();
    private final List<String> listFragmentsTitle = new ArrayList<>();

    public ViewPagerFragment(FragmentManager fm) {
        super(fm);
    }

    /**
     * @param fragment value to add
     * @param title title of the fragment
     */
    public void add(Fragment fragment, String title) {
        listFragments.add(fragment);
        listFragmentsTitle.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listFragmentsTitle.get(position);
    }

    @Override
    public int getCount() {
        return listFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return listFragments.get(position);
    }
}
