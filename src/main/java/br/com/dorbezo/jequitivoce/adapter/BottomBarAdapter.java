/*
 * Feeds a ViewPager with fragments in the order they were added, so the order of addFragments
 * calls gives each page its position.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

// pages of the main screen, one per bottom bar tab
public class BottomBarAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public BottomBarAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * If a fragment is added after the pager is attached, the pager sees the new count only after
     * notifyDataSetChanged.
     */
    public void addFragments(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
