/*
 * Hosts a tab strip and pager with one page per grouped product category. Each time a view is
 * created it asks its presenter for the category structure. When the answer comes back through
 * setupCategorias, a fresh adapter is filled with one ProductsByCategoryFragment per group, titled
 * by the group's description, and bound to the pager and tabs. Errors are shown as a dialog.
 */
package br.com.dorbezo.jequitivoce.view.activity.products.productsMain;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterProductByCategory;
import br.com.dorbezo.jequitivoce.api.jqcv.model.CategoriaAgrupada;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.view.activity.products.productsByCategory.ProductsByCategoryFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class ProductsMainFragment extends Fragment implements IProductsMain.IView {

    private IProductsMain.IPresenter presenter;
    private AdapterProductByCategory adapter;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    /**
     * The presenter is made here, so every instance has one before onCreateView runs, including
     * one the system recreates through the no-argument constructor.
     */
    public ProductsMainFragment() {
        this.presenter = new ProductsMainPresenter(this);
    }

    public static ProductsMainFragment newInstance() {
        return new ProductsMainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_products_main, container, false);
        ButterKnife.bind(this, view);

        presenter.getProductStructure();

        return view;
    }

    @Override
    public void setupCategorias(List<CategoriaAgrupada> categorias) {
        // an answer after the view is gone: a new view asks again
        if (getView() == null) return;
        // The child fragment manager keeps the page fragments nested inside this fragment, and a
        // new adapter per answer replaces any earlier pages.
        adapter = new AdapterProductByCategory(getChildFragmentManager());

        // A null or empty list still gets the empty adapter set below, so old tabs are cleared
        // rather than left showing.
        if(categorias != null && categorias.size() > 0) {
            for(CategoriaAgrupada categoriaAgrupada: categorias) {
                ProductsByCategoryFragment productsByCategoryFragment = ProductsByCategoryFragment.newInstance();
                productsByCategoryFragment.setCategoria(categoriaAgrupada);
                adapter.addFragment(productsByCategoryFragment, categoriaAgrupada.getDescricao());
            }
        }

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showMessage(String msg, String typeButton, String typeMessage) {
        if (getView() == null) return;
        UtilAlert.showMessageDialog(getContext(), msg, typeButton, typeMessage, false);
    }

    @Override
    public void initializeViews() {

    }
}
