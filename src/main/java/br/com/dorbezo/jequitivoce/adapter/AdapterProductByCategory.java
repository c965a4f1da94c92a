/*
 * Tab pager built on ViewPagerFragment; addFragment hands each category fragment and its tab title
 * to the base class's add.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import br.com.dorbezo.jequitivoce.view.fragment.ViewPagerFragment;

// one tab per product category
public class AdapterProductByCategory extends ViewPagerFragment {

    public AdapterProductByCategory(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        add(fragment, title);
    }
}
