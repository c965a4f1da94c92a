/*
 * Shows a profile screen with two tabs, the user's data and their order history, in a ViewPager
 * linked to a TabLayout. An intent extra "orders" equal to 1 opens the screen on the order history
 * tab. The toolbar's back icon closes the activity.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile.detail;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.Data.DataFragment;
import br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.OrderHistory.OrdersHistoryFragment;
import br.com.dorbezo.jequitivoce.view.fragment.ViewPagerFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DetailProfileActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar mtoolbar;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_profile);
        // Must run after setContentView so mtoolbar is bound before setSupportActionBar uses it.
        ButterKnife.bind(this);
        ViewPagerFragment viewPagerFragment = new ViewPagerFragment(getSupportFragmentManager());
        viewPagerFragment.add(new DataFragment(), "Meus Dados");
        viewPagerFragment.add(new OrdersHistoryFragment(), "Pedidos");
        viewPager = findViewById(R.id.pager);
        // Tab order follows the add calls, so index 0 is the data tab and index 1 is the orders
        // tab.
        viewPager.setAdapter(viewPagerFragment);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // getInt returns 0 when the key is absent, so only an explicit 1 selects the orders
            // tab.
            if(bundle.getInt("orders") == 1)
                viewPager.setCurrentItem(1);
        }
        TabLayout tabLayout = findViewById(R.id.tabs);
        // Called after setCurrentItem, so the tab strip shows the tab that was already chosen.
        tabLayout.setupWithViewPager(viewPager);
        setSupportActionBar(mtoolbar);
        mtoolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_button));
        //Action for toolbar navigation
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        UtilComum.hideKeyboard(this);
    }
}
