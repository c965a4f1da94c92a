/*
 * Fetches order history data through the GeraApi Retrofit client for the consultant stored in the
 * session. It can fetch the order list filtered by status, the installments of one order, and a
 * report link for one installment number. Each call is asynchronous and hands its result or error
 * to the caller's callback, which the presenter uses to update the screen. Transport failures pass
 * on the throwable's message. HTTP errors become Portuguese user-facing texts.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.OrderHistory;

import br.com.dorbezo.jequitivoce.api.gera.GeraApi;
import br.com.dorbezo.jequitivoce.api.gera.model.orderHistory.Installment;
import br.com.dorbezo.jequitivoce.modelo.Order;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.OrderHistory.interfaces.IOrderHistoryModel;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderHistoryModel implements IOrderHistoryModel {

    @Override
    public void getHistory(ArrayList<Integer> listStatus, final OnHistoryCallback callback) {
        // The consultant code is read from the session singleton, so a consultant must already be
        // stored there before this runs.
        int cod = Sessao.getInstance().getConsultor().getCodeJequiti();
        // These names ask the API to embed the related sections in each returned order.
        ArrayList<String> includeOptions = new ArrayList<String>();
        includeOptions.add("businessInformation");
        includeOptions.add("representative");
        includeOptions.add("billingInformation");
        GeraApi.getClient()
                .getOrders(cod, listStatus,includeOptions )
                .enqueue(new Callback<List<Order>>() {
                    // Retrofit's body() is null for a non-2xx response, so a 404 reaches onSucess
                    // as null, and the presenter shows that as the empty state.
                    @Override
                    public void onResponse(Call<List<Order>> call, retrofit2.Response<List<Order>> response) {
                        // 404: nenhum pedido com esses filtros
                        if (response.isSuccessful() || response.code() == 404)
                            callback.onSucess(response.body());
                        else
                            callback.onFail("Ocorreu um erro inesperado ao consultar os pedidos.");
                    }

                    @Override
                    public void onFailure(Call<List<Order>> call, Throwable t) {
                        callback.onFail(t.getMessage());
                    }
                });
    }


    @Override
    public void getBillet(int order,int representative,final OnBilletCallback callback) {
        GeraApi.getClient()
                .getBilletId(order,representative)
                .enqueue(new Callback<List<Installment>>() {
                    @Override
                    public void onResponse(Call<List<Installment>> call, retrofit2.Response<List<Installment>> response) {
                        if (response.isSuccessful())
                            callback.onSucess(response.body());
                        else {
                            String responseString = "";
                            // The error body may be a JSON array or an object. For example, both
                            // [{"message":"X"}] and {"message":"X"} become "SGI - X". A body
                            // without "message" gives the generic text.
                            try {
                                responseString = response.errorBody().string();
                                if (responseString.contains("message")) {
                                    if (responseString.startsWith("["))
                                        responseString = "SGI - " + new JSONArray(responseString).getJSONObject(0).getString("message");
                                    else
                                        responseString = "SGI - " + new JSONObject(responseString).getString("message");
                                    callback.onFail(responseString);
                                } else {
                                    callback.onFail("Ocorrou um erro inesperado ao consultar o boleto.");
                                }
                            } catch (Exception e) {
                                // A null error body or unparsable JSON ends up here with the same
                                // generic text.
                                callback.onFail("Ocorrou um erro inesperado ao consultar o boleto.");
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<List<Installment>> call, Throwable t) {
                        callback.onFail(t.getMessage());
                    }
                });
    }

    @Override
    public void getLink(int number, final OnLinkCallback callback) {
        GeraApi.getClient()
                .getReportLink(number)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                        // The body is forwarded whatever the status code. The presenter reads its
                        // "url" field and falls back to its generic error if that fails.
                        callback.onSucess(response.body());
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        callback.onFail(t.getMessage());
                    }
                });
    }

}
