package br.com.dorbezo.jequitivoce.view.activity.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.BottomBarAdapter;
import br.com.dorbezo.jequitivoce.modelo.Cart2;
import br.com.dorbezo.jequitivoce.modelo.Cep;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.modelo.Grupo;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.util.BottomNavigationViewHelper;
import br.com.dorbezo.jequitivoce.util.CircleTransform;
import br.com.dorbezo.jequitivoce.util.Constantes;
import br.com.dorbezo.jequitivoce.util.CustomViewPager;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.view.Interfaces.TaskCompleted;
import br.com.dorbezo.jequitivoce.view.activity.blog.BlogActivity;
import br.com.dorbezo.jequitivoce.view.activity.cart.CartActivity;
import br.com.dorbezo.jequitivoce.view.activity.chat.ChatActivity;
import br.com.dorbezo.jequitivoce.view.activity.helpCenter.HelpCenterActivity;
import br.com.dorbezo.jequitivoce.view.activity.main.interfaces.IMainPresenter;
import br.com.dorbezo.jequitivoce.view.activity.main.interfaces.IMainView;
import br.com.dorbezo.jequitivoce.view.activity.notificacao.CentralNotificacaoMensagemVoceActivity;
import br.com.dorbezo.jequitivoce.view.activity.products.productsMain.ProductsMainFragment;
import br.com.dorbezo.jequitivoce.view.activity.profile.ProfileActivity;
import br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.OrderHistory.OrdersHistoryFragment;
import br.com.dorbezo.jequitivoce.view.activity.search.SearchActivity;
import br.com.dorbezo.jequitivoce.view.activity.sobre.SobreActivity;
import br.com.dorbezo.jequitivoce.view.activity.timeline.TimeLineActivity;
import br.com.dorbezo.jequitivoce.view.fragment.Home.HomeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Main screen: a three-page pager switched from the bottom navigation, a right-side drawer, and a
 * toolbar with search, cart badge, seller name and profile picture.
 */
public class MainActivity extends AppCompatActivity implements IMainView, TaskCompleted, BottomNavigationView.OnNavigationItemSelectedListener, ExpandableLayoutListener, Drawer.OnDrawerItemClickListener {

    private static final int REQUEST_CART = 20;
    protected BottomNavigationView navigationView;
    @BindView(R.id.toolbar)
    Toolbar mtoolbar;
    private IMainPresenter presenter;
    private Drawer.Result navigationDrawer;
    private CompositeDisposable disposable = new CompositeDisposable();
    private FragmentManager fm = this.getSupportFragmentManager();
    ProgressDialog progress;
    View v;
    private FirebaseAnalytics mFirebaseAnalytics;

    ExpandableRelativeLayout layout;
    ExpandableRelativeLayout layoutEndereco;
    ExpandableRelativeLayout layoutTelefone;
    ExpandableRelativeLayout layoutDemais;
    ExpandableRelativeLayout layoutTerm;
    private Bundle savedInstance;
    private CustomViewPager viewPager;
    private BottomBarAdapter pagerAdapter;
    private Target profilePictureTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        overridePendingTransition(R.anim.anim_open_tranlate, R.anim.leave);
        ButterKnife.bind(this);
        // initializeViews takes no arguments, so the saved state is kept here for createMenuDrawer
        // to restore the drawer.
        savedInstance = savedInstanceState;
        // Must run before any presenter call: the presenter is only created inside
        // initializeViews.
        initializeViews();
        presenter.loadMessageVoce();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        presenter.onViewCreated();
    }
    
    private void setupViewPager() {
        viewPager = (CustomViewPager) findViewById(R.id.viewpager);

        pagerAdapter = new BottomBarAdapter(getSupportFragmentManager());
        // Page order is fixed: 0 home, 1 products, 2 orders. onNavigationItemSelected and
        // showUnreadMessages use these indexes, and the latter casts page 0 to HomeFragment.
        pagerAdapter.addFragments(new HomeFragment());
        pagerAdapter.addFragments(new ProductsMainFragment());
        pagerAdapter.addFragments(new OrdersHistoryFragment());

        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 is more than the three pages, so no page is destroyed when the user
        // switches between them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.disableScroll(true);

    }

    @Override
    public void showMessage(String message, String buttonText, String title) {
        UtilAlert.showMessageDialog(this, message, buttonText, title, false);
    }

    @Override
    public void onTaskComplete(Consultor consultor) {

    }

    @Override
    public void cepResult(Cep cep) {

        // Results arriving while no form view is held are dropped.
        if(v!=null) {
            EditText cidade = (EditText) v.findViewById(R.id.edt_uf);
            EditText bairro = (EditText) v.findViewById(R.id.edt_bairro);
            EditText endereco = (EditText) v.findViewById(R.id.edt_endereco);

            cidade.setText(cep.getLocalidade());
            bairro.setText(cep.getBairro());
            endereco.setText(cep.getLogradouro());
        }
    }

    @Override
    public void initializeViews() {
        // Built first so navigationDrawer exists before the presenter can call showUnreadMessages
        // or a navigation item can open it.
        createMenuDrawer(savedInstance);
        navigationView = (BottomNavigationView) findViewById(R.id.navigation);
        navigationView.setOnNavigationItemSelectedListener(this);
        BottomNavigationViewHelper.disableShiftMode(navigationView);
        presenter = new MainPresenter(this);
        UtilComum.hideKeyboard(this);
        setSupportActionBar(mtoolbar);
        mtoolbar.findViewById(R.id.layoutFind).setVisibility(View.VISIBLE);
        mtoolbar.setTitle("  ");
        mtoolbar.findViewById(R.id.imageViewCart).setVisibility(View.VISIBLE);
        mtoolbar.findViewById(R.id.textUserName).setVisibility(View.VISIBLE);
        mtoolbar.findViewById(R.id.logo_user).setVisibility(View.VISIBLE);


        mtoolbar.findViewById(R.id.imageViewCart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, CartActivity.class);
                startActivityForResult(intent, REQUEST_CART);
            }
        });

        mtoolbar.findViewById(R.id.logo_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ProfileActivity.class));
            }
        });

        final SearchView mSearchView = ((SearchView) mtoolbar.findViewById(R.id.searchView));
        mSearchView.setQueryHint("Procure seu produto");
        // The search field opens a numeric keyboard and accepts only digits.
        mSearchView.setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) mSearchView.findViewById(R.id.search_src_text)).setHintTextColor(Color.WHITE);


        mSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mtoolbar.findViewById(R.id.logo_user).setVisibility(View.GONE);
                mtoolbar.findViewById(R.id.textUserName).setVisibility(View.GONE);
            }
        });

        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                mtoolbar.findViewById(R.id.logo_user).setVisibility(View.VISIBLE);
                mtoolbar.findViewById(R.id.textUserName).setVisibility(View.VISIBLE);
                // Returning false keeps the default clear-and-collapse behaviour of the
                // SearchView.
                return false;
            }
        });

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Restored here as well as in onClose, so the picture and name come back after a
                // submit collapses the field.
                mtoolbar.findViewById(R.id.logo_user).setVisibility(View.VISIBLE);
                mtoolbar.findViewById(R.id.textUserName).setVisibility(View.VISIBLE);
                if (query != null) {
                    Intent searchIntent = new Intent(MainActivity.this, SearchActivity.class);
                    searchIntent.putExtra("searchValue", query);
                    startActivity(searchIntent);
                }
                mSearchView.onActionViewCollapsed();
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });

        setupViewPager();

        final MainActivity activity = this;
        // Cart and session changes arrive as streams. Results are delivered on the main thread
        // because each handler touches toolbar views. All three subscriptions end in onDestroy.
        disposable.add(Cart2.getInstance().onQtyChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(each -> {
                    TextView badge = (TextView) activity.mtoolbar.findViewById(R.id.textViewCartBadge);
                    badge.setText(String.valueOf(each));

                    // A count of zero or below hides the badge instead of showing "0".
                    if (each > 0) {
                        badge.setVisibility(View.VISIBLE);
                    } else {
                        badge.setVisibility(View.GONE);
                    }
                }));



        disposable.add(Cart2.getInstance().onSellerNameChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(each -> {
                    TextView userName = (TextView) activity.mtoolbar.findViewById(R.id.textUserName);
                    userName.setText(each);
                }));

        disposable.add(Sessao.getInstance().onProfilePictureChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(each -> {
                    ImageView userPicture = (ImageView) activity.mtoolbar.findViewById(R.id.logo_user);

                    // Pictures not yet stored under the app's identifier are saved locally and uploaded
                    if (!each.contains(Constantes.IMAGE_IDENTIFIER))
                    {
                        // Picasso holds its target weakly: the activity keeps it until the picture is loaded
                        profilePictureTarget = activity.getTarget("profilePicture");
                        Picasso.with(activity).load(each).into(profilePictureTarget);
                    }

                    Picasso.with(activity)
                            .load(each)
                            .error(R.drawable.user_icon)
                            .centerCrop().fit().noFade()
                            .transform(new CircleTransform())
                            .into(userPicture);
                }));

    }

    /**
     * The argument is a file name under external storage, not a URL. For example, "profilePicture"
     * is written to "<external storage>/profilePicture", with no extension.
     */
    private Target getTarget(final String url){
        Target target = new Target(){

            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from){

                // Picasso calls onBitmapLoaded on the main thread, so the JPEG encoding and file
                // write run on a separate thread.
                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + url);
                        try {
                            FileOutputStream ostream = new FileOutputStream(file);
                            // Quality 80 out of 100.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, ostream);
                            ostream.flush();
                            ostream.close();
                            // The upload starts only after the file has been written and closed.
                            // An IOException is only logged, and nothing is uploaded.
                            updateImageReference(file.getAbsolutePath());
                        } catch (IOException e) {
                            Log.e("IOException", e.getLocalizedMessage());
                        }

                    }
                }).start();

            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        return target;
    }

    /**
     * Uploads the local file to the storage path built from the current session's consultor. That
     * consultor must be set when this runs.
     */
    public void updateImageReference(String absolutePath) {
        Uri file = Uri.fromFile(new File(absolutePath));
        final StorageReference ref = FirebaseStorage.getInstance().getReferenceFromUrl(uriProfileImage(Sessao.getInstance().getConsultor()));
        UploadTask uploadTask = ref.putFile(file);

        uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                ref.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri downloadUrl) {
                        downloadUrl.toString();
                    }
                });
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
            }
        });
    }

    /**
     * Example: FIREBASE_STORAGE_URL + FIREBASE_STORAGE_USERS_FOLDER + IMAGE_IDENTIFIER + code +
     * ".jpg". With code 123 this ends in IMAGE_IDENTIFIER followed by "123.jpg". The name carries
     * the marker that initializeViews checks before saving and uploading a picture.
     */
    private String uriProfileImage(Consultor consultor) {
        String ref = Constantes.FIREBASE_STORAGE_URL;
        ref += Constantes.FIREBASE_STORAGE_USERS_FOLDER;
        ref += Constantes.IMAGE_IDENTIFIER;
        ref += consultor.getCodeJequiti();
        ref += ".jpg";
        return ref;
    }

    @Override
    public void showProgress(String msg) {
        // Only one dialog at a time. A second call while it is showing keeps the first message.
        if (progress == null) {
            progress = new ProgressDialog(presenter.getContext());
            progress.setMessage(msg);
            progress.show();
        }
    }

    @Override
    public void hiderogress() {
        if (progress != null)
            progress.dismiss();
        // Reset so the next showProgress creates a new dialog.
        progress = null;
    }

    public void toolbarMudaTitulo(String titulo) {
        TextView txtToolbar = (TextView) mtoolbar.findViewById(R.id.titleTolbar);
        UtilComum.setCustomFont(this, txtToolbar, null, "HPSimplified_Lt.ttf");
        txtToolbar.setText(titulo);
        // The toolbar logo is removed only for a non-blank title. A blank title leaves it in
        // place. titulo must not be null.
        if(!titulo.trim().equals(""))
        {
            mtoolbar.setLogo(null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        Cart2.getInstance().getQty();
        Cart2.getInstance().getSellerName();
        Sessao.getInstance().getProfilePicture();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMessageLocal();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (disposable != null && !disposable.isDisposed()) {
            // Stops the cart and session handlers from touching the toolbar once the activity is
            // destroyed.
            disposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the transition used when this activity gives way to another one.
        overridePendingTransition(R.anim.open_scale, R.anim.close_translate);
    }

    private void openChat() {
        Intent it = new Intent(this, ChatActivity.class);
        Grupo grupo = new Grupo();
        grupo.setIdGrupo(Constantes.ID_GRUPO);

        it.putExtra(Grupo.ID_SERIALIZABLE, grupo);
        startActivityForResult(it, 100);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    public void loadMessageLocal() {
        presenter.loadMessageLocal();
    }

    /**
     * Relies on v holding the form and on at least one section being expanded. When several are
     * expanded, the last check that matches wins, in this order: term, demais, telefone, the first
     * section, endereco.
     */
    @Override
    public void onOpened() {
        Button btn = null;

        if (layoutEndereco.isExpanded()) {
            btn = (Button) v.findViewById(R.id.btnExpandEndereco);
        }
        if (layout.isExpanded()) {
            btn = (Button) v.findViewById(R.id.btnExpand);
        }
        if (layoutTelefone.isExpanded()) {
            btn = (Button) v.findViewById(R.id.btnExpandTelefone);
        }
        if (layoutDemais.isExpanded()) {
            btn = (Button) v.findViewById(R.id.btnExpandDemais);
        }
        if (layoutTerm.isExpanded()) {
            btn = (Button) v.findViewById(R.id.btnExpandTerm);
        }

        Drawable img = getResources().getDrawable(R.drawable.arrow_up_24);
        // setCompoundDrawables draws nothing without bounds, so each arrow is sized to 60 by 60
        // pixels here.
        img.setBounds(0, 0, 60, 60);
        btn.setCompoundDrawables(null, null, img, null);


    }

    /**
     * The listener does not report which section closed, so all five arrows are reset to point
     * down.
     */
    @Override
    public void onClosed() {
        Button[] btns = new Button[5];
        btns[0] = (Button) v.findViewById(R.id.btnExpand);
        btns[1] = (Button) v.findViewById(R.id.btnExpandEndereco);
        btns[2] = (Button) v.findViewById(R.id.btnExpandTelefone);
        btns[3] = (Button) v.findViewById(R.id.btnExpandDemais);
        btns[4] = (Button) v.findViewById(R.id.btnExpandTerm);

        for (Button b : btns) {
            Drawable img = getResources().getDrawable(R.drawable.arrow_down_24);
            img.setBounds(0, 0, 60, 60);
            b.setCompoundDrawables(null, null, img, null);
        }
    }

    @Override
    public void onPreOpen() {
    }

    @Override
    public void onPreClose() {
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull final MenuItem item) {

        // Any bottom item brings the pager back in front of the fragment container.
        findViewById(R.id.rl_fragment_container).setVisibility(View.GONE);
        findViewById(R.id.viewpager).setVisibility(View.VISIBLE);

        final MainActivity activity = this;

        // The action runs 300 ms later. The item has already been returned as selected by then.
        navigationView.postDelayed(() -> {

            if (activity.mtoolbar.getVisibility() != View.VISIBLE) {
                activity.mtoolbar.setVisibility(View.VISIBLE);
            }

            switch (item.getItemId()) {
                case R.id.menuItemChat: {
                    activity.openChat();
                    break;
                }
                case R.id.navigation_home: {
                    activity.viewPager.setCurrentItem(0);
                    break;
                }
                case R.id.products: {
                    activity.viewPager.setCurrentItem(1);
                    break;
                }
                case R.id.orders: {
                    activity.viewPager.setCurrentItem(2);
                    break;
                }
                case R.id.navigation_options: {
                    activity.navigationDrawer.openDrawer();
                    break;
                }
            }
        }, 300);

        // True marks the item as selected, including the chat and options items.
        return true;
    }

    @Override
    public void onAnimationStart() {

    }

    @Override
    public void onAnimationEnd() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id, IDrawerItem iDrawerItem) {

        // Drawer positions are compared with Constantes, so the order of addItem calls in
        // createMenuDrawer must agree with those values. Positions without a branch do nothing.
        if (position == Constantes.BLOG) {
            startActivity(new Intent(this, BlogActivity.class));
        } else if (position == Constantes.TIMELINE) {
            startActivity(new Intent(this, TimeLineActivity.class));
        } else if (position == Constantes.CENTRAL_NOTIFICACAO) {
            startActivity(new Intent(this, CentralNotificacaoMensagemVoceActivity.class));
        } else if (position == Constantes.SOBRE) {
            startActivity(new Intent(this, SobreActivity.class));
        } else if (position == Constantes.CENTRAL_AJUDA) {
            startActivity(new Intent(this, HelpCenterActivity.class));
        }
    }

    private void createMenuDrawer(Bundle savedInstanceState) {

        View view = LayoutInflater.from(this).inflate(R.layout.header_menu, null);

        TextView nomeConsultor = (TextView) view.findViewById(R.id.txtConsultorNomeId);
        TextView txtTelefoneConsultor = (TextView) view.findViewById(R.id.txtTelefoneConsultor);
        ImageView imageAvatar = (ImageView) view.findViewById(R.id.avatar);


        Typeface typeface = UtilComum.setCustomFont(this, null, null, "HPSimplified_Bd.ttf");
        nomeConsultor.setTypeface(typeface);
        txtTelefoneConsultor.setTypeface(typeface);

        // The drawer opens from the right and sits below the toolbar.
        navigationDrawer = new Drawer()
                .withActivity(this)
                .withHeader(view)
                .withDisplayBelowToolbar(true)
                .withOnDrawerItemClickListener(this)
                .withActionBarDrawerToggleAnimated(true)
                .withSavedInstance(savedInstanceState)
                .withDrawerGravity(Gravity.RIGHT)
                .withSelectedItem(0)
                .withActionBarDrawerToggle(true)
                .withFooterDivider(true)
                .build();

        // Every item starts with an empty badge. showUnreadMessages fills in the "Notificações"
        // badge later.
        navigationDrawer.addItem(new PrimaryDrawerItem().withName("Blog").withTypeface(typeface)
                .withTextColor(R.color.colorCinzaEscuro2).withBadge("").withBadgeTextColor(ContextCompat.getColor(this, R.color.colorVermenlho)));
        navigationDrawer.addItem(new PrimaryDrawerItem().withName("Timeline de comunicação").withTypeface(typeface)
                .withTextColor(R.color.colorCinzaEscuro2).withBadge("").withBadgeTextColor(ContextCompat.getColor(this, R.color.colorVermenlho)));
        navigationDrawer.addItem(new PrimaryDrawerItem().withName("Central de Ajuda").withTypeface(typeface)
                .withTextColor(R.color.colorCinzaEscuro2).withBadge("").withBadgeTextColor(ContextCompat.getColor(this, R.color.colorVermenlho)));
        navigationDrawer.addItem(new PrimaryDrawerItem().withName("Notificações").withTypeface(typeface)
                .withTextColor(R.color.colorCinzaEscuro2).withBadge("").withBadgeTextColor(ContextCompat.getColor(this, R.color.colorVermenlho)));
        navigationDrawer.addItem(new PrimaryDrawerItem().withName("Material Institucional").withTypeface(typeface)
                .withTextColor(R.color.colorCinzaEscuro2).withBadge("").withBadgeTextColor(ContextCompat.getColor(this, R.color.colorVermenlho)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item, including the toolbar toggle, opens the drawer before the default
        // handling.
        navigationDrawer.openDrawer();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showProducts() {
        // Selecting the item goes through onNavigationItemSelected, so the pager moves to page 1
        // after the same 300 ms delay.
        navigationView.setSelectedItemId(R.id.products);
    }

    // unread notifications: the drawer's "Notificações" badge and the home's
    @Override
    public void showUnreadMessages(int count) {
        // A count of zero or below gives an empty badge, the same as the initial one. The position
        // passed must be the one used for "Notificações".
        navigationDrawer.updateBadge(count > 0 ? String.valueOf(count) : "", Constantes.CENTRAL_NOTIFICACAO);
        ((HomeFragment) pagerAdapter.getItem(0)).showUnreadMessages(count);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After the cart closes with RESULT_OK, the products tab is shown. Any other result leaves
        // the current tab in place.
        if (requestCode == REQUEST_CART && resultCode == RESULT_OK) {
            showProducts();
        }


    }
}
