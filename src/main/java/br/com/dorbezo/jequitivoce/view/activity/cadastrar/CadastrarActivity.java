/*
 * Runs a five-page sign-up wizard for a new consultant. The presenter created in initializeViews
 * fetches option values and calls createViewPager, which builds the pages: personal data, phones,
 * address, other details and terms. Each page reports its fields through setNext, which copies
 * them into one accumulated Pessoa and moves forward, and the last step hands that Pessoa to the
 * presenter's createConsultor. Swipes are blocked, so pages change only through setNext and the
 * back button.
 */
package br.com.dorbezo.jequitivoce.view.activity.cadastrar;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.Pessoa;
import br.com.dorbezo.jequitivoce.modelo.SGI.ValoresResult;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.fragments.AdressFragment;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.fragments.DadosFragment;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.fragments.OtherFragment;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.fragments.PhonesFragment;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.fragments.TermFragment;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.interfaces.ICadastrarPresenter;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.interfaces.ICadastrarView;
import br.com.dorbezo.jequitivoce.view.fragment.ViewPagerFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badoualy.stepperindicator.StepperIndicator;

public class CadastrarActivity extends AppCompatActivity implements ICadastrarView {


    private ViewPagerFragment pagerAdapter;
    ProgressDialog progressDialog;
    /**
     * Defaults to empty and is copied into the page arguments in createViewPager, so it must be
     * set before that method runs.
     */
    String cpf = "";



    @BindView(R.id.stepper)  StepperIndicator stepIndicator;
    @BindView(R.id.pager) ViewPager viewPager;

    ICadastrarPresenter presenter;
    /**
     * Accumulates the answers of every page; it is created in createViewPager, so setNext needs
     * that method to have run first.
     */
    Pessoa dadosPessoa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastrar);
        ButterKnife.bind(this);
        initializeViews();
        // The extras are checked first because getExtras returns null when the intent carries
        // none; a missing cpf key also yields the empty default.
        if (getIntent().getExtras() != null){
            cpf = getIntent().getExtras().getString("cpf", "");
        }
    }

    @Override
    public void createViewPager(ValoresResult valoresResult) {
        pagerAdapter = new ViewPagerFragment(getSupportFragmentManager());
        dadosPessoa = new Pessoa();


        // One Bundle instance carries the fetched values and the cpf to the personal, address and
        // other pages; the phones and terms pages get no arguments.
        Bundle bnd = new Bundle();
        bnd.putSerializable("valores", valoresResult);
        bnd.putString("cpf", cpf);

        DadosFragment dados = new DadosFragment();
        dados.setArguments(bnd);

        AdressFragment addres = new AdressFragment();
        addres.setArguments(bnd);

        OtherFragment other = new OtherFragment();
        other.setArguments(bnd);
        // Page order fixes the indices used by setNext: 0 personal data, 1 phones, 2 address, 3
        // other, 4 terms.
        pagerAdapter.add(dados, "");
        pagerAdapter.add(new PhonesFragment(), "");
        pagerAdapter.add(addres, "");
        pagerAdapter.add(other, "");
        pagerAdapter.add(new TermFragment(), "");
        viewPager.setAdapter(pagerAdapter);
        stepIndicator.setViewPager(viewPager);

        // Tapping a step on the indicator therefore does not jump to that page.
        stepIndicator.clearOnStepClickListeners();

        // Swiping is disabled; pages change only through the steps
        viewPager.setOnTouchListener((v, event) -> true);
        // A limit of 5 keeps all five pages alive on either side, so values typed on a page
        // survive while the user is on other steps.
        viewPager.setOffscreenPageLimit(5);


    }


    @Override
    public void setNext(int position, Pessoa pessoa) {

        // Each case copies only the fields of the page just left into dadosPessoa; for example
        // position 2 takes the three phone numbers and then shows index 2, the address page.
        switch (position) {
            case 1:
                dadosPessoa.setNome(pessoa.getNome());
                dadosPessoa.setDataNascimento(pessoa.getDataNascimento());
                dadosPessoa.setEmail(pessoa.getEmail());
                dadosPessoa.setCpf(pessoa.getCpf());
                dadosPessoa.setRg(pessoa.getRg());
                dadosPessoa.setOrgao(pessoa.getOrgao());
                dadosPessoa.setNacionalidade(pessoa.getNacionalidade());
                dadosPessoa.setIdEstadoCivil(pessoa.getIdEstadoCivil());
                dadosPessoa.setIdEscolaridade(pessoa.getIdEscolaridade());
                dadosPessoa.setIdSexo(pessoa.getIdSexo());
                break;
            case 2:
                dadosPessoa.setTelResidencial(pessoa.getTelResidencial());
                dadosPessoa.setCelular(pessoa.getCelular());
                dadosPessoa.setTelRecado(pessoa.getTelRecado());
                break;
            case 3:
                dadosPessoa.setCep(pessoa.getCep());
                dadosPessoa.setCidade(pessoa.getCidade());
                dadosPessoa.setEndereco(pessoa.getEndereco());
                dadosPessoa.setNumero(pessoa.getNumero());
                dadosPessoa.setComplemento(pessoa.getComplemento());
                dadosPessoa.setBairro(pessoa.getBairro());
                dadosPessoa.setReferencia(pessoa.getReferencia());
                dadosPessoa.setUf(pessoa.getUf());
                dadosPessoa.setRecebeVizinho(pessoa.getRecebeVizinho());
                dadosPessoa.setCepEntrega(pessoa.getCepEntrega());
                dadosPessoa.setCidadeEntrega(pessoa.getCidadeEntrega());
                dadosPessoa.setEnderecoEntrega(pessoa.getEnderecoEntrega());
                dadosPessoa.setNumeroEntrega(pessoa.getNumeroEntrega());
                dadosPessoa.setComplementoEntrega(pessoa.getComplementoEntrega());
                dadosPessoa.setBairroEntrega(pessoa.getBairroEntrega());
                dadosPessoa.setReferenciaEntrega(pessoa.getReferenciaEntrega());
                dadosPessoa.setUfEntrega(pessoa.getUfEntrega());
                dadosPessoa.setEntregaIgualResidencia(pessoa.getEntregaIgualResidencia());
                break;
            // Besides the other-details fields, acceptContract is copied here and copied again at
            // step 5 from the terms page, so the terms page's value is the one sent.
            case 4:
                dadosPessoa.setRevendedoras(pessoa.getRevendedoras());
                dadosPessoa.setRevendeu(pessoa.getIdRevendeu());
                dadosPessoa.setAcceptSMS(pessoa.getAcceptSMS());
                dadosPessoa.setAcceptContract(pessoa.getAcceptContract());
                dadosPessoa.setAcceptDados(pessoa.getAcceptDados());
                dadosPessoa.setIdcomoConheceu(pessoa.getIdcomoConheceu());
                dadosPessoa.setIdHorario(pessoa.getIdHorario());
                dadosPessoa.setAcceptEmail(pessoa.getAcceptEmail());
                break;
            case 5:
                dadosPessoa.setAcceptContract(pessoa.getAcceptContract());
                // Sign-up is submitted only at this step, using everything gathered across the
                // earlier cases.
                presenter.createConsultor(dadosPessoa);
                break;

        }

        // The position doubles as the index of the next page, so this runs after the copy for
        // every case, including 5.
        viewPager.setCurrentItem(position);
    }


    @Override
    public void showProgress(String msg) {
        // A new dialog is built on every call, and hideProgress dismisses only the most recently
        // created one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void showError(String message) {
        UtilAlert.showMessageDialog(this, message, "OK", "Aviso", false);
    }


    @Override
    public void showMessage(String message,String buttonText, String title) {
        UtilAlert.showMessageDialog(this, message,buttonText, title, true);
    }

     public void finishActivity(View view) {
        finish();
     }

    @Override
    public void initializeViews() {
        presenter = new CadastrarPresenter(this);
        presenter.getValues();
    }

    @Override
    public void onBackPressed() {
        // On the first page the user is asked to confirm leaving: the first callback finishes the
        // activity and the second does nothing.
        if (viewPager.getCurrentItem() == 0)
            UtilAlert.showMessageDialog(this, "Deseja sair do Novo Cadastro?", "SIM", "NÃO", "Aviso", view -> finish(), view -> {
            });
        else {
            // On any later page back moves one step back instead of leaving, since swipes cannot.
            int viewPos = viewPager.getCurrentItem();
            viewPager.setCurrentItem(viewPos - 1);
        }
    }

}
