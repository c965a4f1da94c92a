/*
 * Fetches the home screen's data through Retrofit clients: highlight images and launch products
 * from JQCVApi, and a cycle list from GeraApi. Each method starts an asynchronous call with
 * enqueue and returns at once. The result arrives later through the caller's callback, as onSucess
 * with a list or onFailure with a message. The class keeps no state, so calls are independent.
 */
package br.com.dorbezo.jequitivoce.view.fragment.Home;

import br.com.dorbezo.jequitivoce.api.gera.GeraApi;
import br.com.dorbezo.jequitivoce.api.gera.model.Cycle;
import br.com.dorbezo.jequitivoce.api.jqcv.JQCVApi;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Destaque;
import br.com.dorbezo.jequitivoce.api.jqcv.model.GetDestaquesResponse;
import br.com.dorbezo.jequitivoce.api.jqcv.model.GetProdutosResponse;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;
import br.com.dorbezo.jequitivoce.view.fragment.Home.interfaces.IHomeModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeModel implements IHomeModel {


    @Override
    public void getImgs(int cicle, OnGetImgsCallback callback) {
        JQCVApi.getClient().getDestaques(cicle).enqueue(new Callback<GetDestaquesResponse>() {
            @Override
            public void onResponse(Call<GetDestaquesResponse> call, Response<GetDestaquesResponse> response) {
                // Retrofit gives a null body for non-2xx responses, so this check sends HTTP
                // errors and empty bodies alike to the fixed failure message.
                if (response.body() != null) {
                    List<Destaque> destaques = response.body().getResults();
                    callback.onSucess(destaques);
                } else {
                    callback.onFailure("Erro ao carregar campanha");
                }
            }

            @Override
            public void onFailure(Call<GetDestaquesResponse> call, Throwable t) {
                // Reached when the request could not run or its reply could not be read; the
                // throwable's message, which may be null, is passed on.
                callback.onFailure(t.getMessage());
            }
        });
    }

    @Override
    public void getLancamentos(int cicle, OnGetLancamentosCallback callback) {
        // Zero means there is no active cycle, so the failure is reported at once, on the calling
        // thread, and no request is made.
        if (cicle == 0) {
            callback.onFailure("Líder não possui Ciclo Comercial ativo.");
            return;
        }

        // cycle code is the year (first four digits) followed by the cycle number
        String cycleStr = String.valueOf(cicle);
        // For 202305, ano is 2023 and the rest, "05", parses to ciclo 5; the code needs more than
        // four digits for both parses to succeed.
        int ano = Integer.parseInt(cycleStr.substring(0, 4));
        int ciclo = Integer.parseInt(cycleStr.substring(4));

        JQCVApi.getClient().getProdutos(ano, ciclo, "lancamentos", null, 15, 1).enqueue(new Callback<GetProdutosResponse>() {
            @Override
            public void onResponse(Call<GetProdutosResponse> call, Response<GetProdutosResponse> response) {
                // Unlike getImgs, this tests the HTTP status rather than the body.
                if (response.isSuccessful()) {
                    List<Produto> produtos = response.body().getResults();
                    callback.onSucess(produtos);
                } else {
                    callback.onFailure("");
                }
            }

            @Override
            public void onFailure(Call<GetProdutosResponse> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    @Override
    public void getCycles(int cycle, OnGetCyclesCallback callback) {
        GeraApi.getClient().getCycles(cycle).enqueue(new Callback<List<Cycle>>() {
            @Override
            public void onResponse(Call<List<Cycle>> call, Response<List<Cycle>> response) {
                if (response.isSuccessful()) {
                    List<Cycle> cycles = response.body();
                    // The first entry of the returned list is dropped before the callback sees it,
                    // so the caller's element 0 is the server's second cycle.
                    cycles.remove(0);
                    callback.onSucess(cycles);
                } else {
                    callback.onFailure("");
                }
            }

            @Override
            public void onFailure(Call<List<Cycle>> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }



}
