/*
 * Shows a list of sort options passed in by the calling screen and returns the one the user taps.
 * The caller puts a ProductSortOption array under the "options" extra; onCreate reads it, and
 * loadSortItens builds a single-choice list whose row positions match the array indexes. A tap
 * sends the matching option back under "option" with RESULT_OK and closes the screen.
 */
package br.com.dorbezo.jequitivoce.view.activity.products.productsByCategory.filter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.ProductSortOption;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class ProductFilterDialogActivity extends AppCompatActivity {
    private ProductSortOption[] productSortOptions;

    @BindView(R.id.listViewSort)
    ListView listViewSort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_filter_dialog);

        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras the array stays null and no list or click handler is set up, so there is
        // nothing to choose.
        if(bundle != null) {
            productSortOptions = (ProductSortOption[])bundle.getSerializable("options");
           loadSortItens();
        }
    }

    private void loadSortItens() {
        List<String> descriptions = new ArrayList<>();
        // Descriptions are added in array order, which lets the click handler index
        // productSortOptions by list position.
        for (ProductSortOption sortOption: productSortOptions) {
            descriptions.add(sortOption.getDescription());
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_single_choice,
                descriptions );
        listViewSort.setAdapter(arrayAdapter);

        listViewSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ProductSortOption productSortOption = productSortOptions[position];
                Intent intent = new Intent();
                intent.putExtra("option", productSortOption);
                // Leaving with back sets no result, so the caller gets RESULT_CANCELED and keeps
                // its current sort.
                ProductFilterDialogActivity.this.setResult(RESULT_OK, intent);
                ProductFilterDialogActivity.this.finish();
            }
        });
    }
}
