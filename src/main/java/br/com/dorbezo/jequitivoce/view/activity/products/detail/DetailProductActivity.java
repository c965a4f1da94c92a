/*
 * Shows one product passed as the Serializable extra "productDetail": name and code, description,
 * price, and the struck-through original price with a discount percent when the discount is
 * positive. An image carousel shows the product images. Add-to-cart opens
 * ProductQuantityDialogActivity for a result. On RESULT_OK the chosen quantity goes to the model's
 * addProductToCart, whose callback shows a toast on success or a warning dialog on error. Share
 * first needs storage permission, then passes a text and one image label to
 * ProductsByCategoryFragment.shareImage.
 */
package br.com.dorbezo.jequitivoce.view.activity.products.detail;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.view.IBaseView;
import br.com.dorbezo.jequitivoce.view.activity.products.ProductQuantityDialogActivity;
import br.com.dorbezo.jequitivoce.view.activity.products.productsByCategory.IProductsByCategory;
import br.com.dorbezo.jequitivoce.view.activity.products.productsByCategory.ProductsByCategoryFragment;
import br.com.dorbezo.jequitivoce.view.activity.products.productsByCategory.ProductsByCategoryModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.synnapps.carouselview.CarouselView;

// product detail: started with the Produto extra "productDetail"
public class DetailProductActivity extends AppCompatActivity implements IBaseView {

    /**
     * Identifies the quantity dialog's result in onActivityResult.
     */
    private static final int REQUEST_CODE_PRODUCT_QUANTITY = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.carouselImages)
    CarouselView carouselImages;
    @BindView(R.id.textProductName)
    TextView textProductName;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.textOriginalPrice)
    TextView textOriginalPrice;
    @BindView(R.id.textProductPrice)
    TextView textProductPrice;
    @BindView(R.id.textViewDiscount)
    TextView textViewDiscount;

    private Produto produto;
    // the catalogue model: adds to the cart after checking the stock
    private IProductsByCategory.IModel model = new ProductsByCategoryModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_product);
        ButterKnife.bind(this);
        // Must be read before initializeViews, which dereferences produto throughout.
        produto = (Produto) getIntent().getSerializableExtra("productDetail");
        initializeViews();
    }

    @Override
    public void initializeViews() {
        toolbar.setTitle(" ");
        toolbar.setNavigationIcon(R.drawable.ic_back_button);
        toolbar.setNavigationOnClickListener(v -> finish());

        textProductName.setText(produto.getNome() + " Cod. " + produto.getCodigo());
        txtDescription.setText(produto.getDescricao());
        textProductPrice.setText(UtilComum.formatDoubleAsCurrency(produto.getPrecoPor()));

        // The Double from calculateDiscount is unboxed for the comparison; zero or a negative
        // value hides both the original price and the badge.
        Double discount = produto.calculateDiscount();
        if (discount > 0) {
            textOriginalPrice.setText(UtilComum.formatDoubleAsCurrency(produto.getPrecoDe()));
            textOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // intValue truncates, and %% prints a literal percent sign, so a discount of 25.9
            // shows as "25%".
            textViewDiscount.setText(String.format("%d%%", discount.intValue()));
        } else {
            textOriginalPrice.setVisibility(View.GONE);
            textViewDiscount.setVisibility(View.GONE);
        }

        // The carousel asks for each page by position; the image's label is loaded as the Picasso
        // source, with a placeholder while loading and a fallback drawable on error.
        carouselImages.setImageListener((position, imageView) -> Picasso.with(this)
                .load(produto.getImagem().get(position).getLabel())
                .error(R.drawable.no_picture)
                .placeholder(R.drawable.progress_animation)
                .fit().centerInside()
                .into(imageView));
        // The page count equals the image list size, so every position passed to the listener is a
        // valid index.
        carouselImages.setPageCount(produto.getImagem().size());
    }

    @Override
    public void showMessage(String message, String buttonText, String title) {
        UtilAlert.showMessageDialog(this, message, buttonText, title, false);
    }

    @OnClick(R.id.btnAddCart)
    public void addCartOnClick(View v) {
        startActivityForResult(new Intent(this, ProductQuantityDialogActivity.class), REQUEST_CODE_PRODUCT_QUANTITY);
    }

    @OnClick(R.id.btnShare)
    public void shareOnClick(View v) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When permission is missing, this call only requests it; the share does not run now,
            // and the user must tap share again after granting.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        } else {
            // The text joins the raw getPrecoPor value without currency formatting, for example
            // "R$: 49.9", and the image is the one at index 2 of the list.
            ProductsByCategoryFragment.shareImage(produto.getNome() + " Cod." + produto.getCodigo() + " R$: " + produto.getPrecoPor(),
                    produto.getImagem().get(2).getLabel(), this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed quantity adds to the cart; a cancel or a touch outside the dialog does
        // nothing.
        if (requestCode == REQUEST_CODE_PRODUCT_QUANTITY && resultCode == RESULT_OK) {
            // The dialog always sets the extra on RESULT_OK; 1 is only the fallback default.
            model.addProductToCart(produto, data.getIntExtra("quantity", 1), new IProductsByCategory.IModel.IAddProductCallback() {
                @Override
                public void onSuccess() {
                    // DetailProductActivity.this is needed because plain this here is the
                    // anonymous callback.
                    Toast.makeText(DetailProductActivity.this, "Produto adicionado no Carrinho.", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onError(String message) {
                    showMessage(message, "OK", "Aviso");
                }
            });
        }
    }
}
