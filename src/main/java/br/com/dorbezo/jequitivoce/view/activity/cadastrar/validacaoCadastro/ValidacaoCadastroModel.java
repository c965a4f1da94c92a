/*
 * Asks the Gera API, asynchronously through Retrofit, whether anyone is already registered under a
 * CPF. It turns the outcome into the boolean or the error message that the presenter's callback
 * expects.
 */
package br.com.dorbezo.jequitivoce.view.activity.cadastrar.validacaoCadastro;

import br.com.dorbezo.jequitivoce.api.gera.GeraApi;
import br.com.dorbezo.jequitivoce.api.gera.model.people.People;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ValidacaoCadastroModel implements IValidacaoCadastro.IModel {

    @Override
    public void validarCPF(String cpf, OnValidarCPFCallbak callback) {
        Call<List<People>> call = GeraApi.getClient().getPeopleByDocument(cpf);
        call.enqueue(new Callback<List<People>>() {
            @Override
            public void onResponse(Call<List<People>> call, Response<List<People>> response) {
                if(response.isSuccessful()){
                    // True only when the lookup returns an empty list; one or more matches give
                    // false, which means the CPF is taken.
                    callback.onSuccess(response.body().size() == 0);
                }else{
                    if(response.code() == 404){//não veio nenhum cliente pra aquele cpf
                        callback.onSuccess(true);
                    }else{
                        // Any other non-2xx status, such as 500, becomes a failure message that
                        // includes the HTTP reason phrase.
                        callback.onFail("Ocorreu um erro inesperado \n" + response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<People>> call, Throwable t) {
                callback.onFail("Ocorreu um erro inesperado " + t.getMessage());
            }
        });
    }
}
