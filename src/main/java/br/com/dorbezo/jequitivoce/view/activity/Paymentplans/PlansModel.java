/*
 * Model layer of the payment plan screen, making asynchronous calls through GeraApi. getPlans
 * lists the plans for an order number. setPlans posts the chosen plan for the order held in Sessao
 * and returns the updated Order. Every non-2xx response goes through errorMessage, which turns the
 * error body into a "SGI - " text, and network failures pass on the exception message.
 */
package br.com.dorbezo.jequitivoce.view.activity.Paymentplans;

import br.com.dorbezo.jequitivoce.api.gera.GeraApi;
import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;
import br.com.dorbezo.jequitivoce.api.gera.model.order.PaymentPlans;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.view.activity.Paymentplans.interfaces.IPlansModel;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlansModel implements IPlansModel {

    @Override
    public void getPlans(int orderId, final OnGetPlansCallback callback) {
        GeraApi.getClient().getPlans(orderId).enqueue(new Callback<ArrayList<PaymentPlans>>() {
            @Override
            public void onResponse(Call<ArrayList<PaymentPlans>> call, Response<ArrayList<PaymentPlans>> response) {
                if (response.isSuccessful()) {
                    // A 2xx response with an empty body passes null to onSucess.
                    callback.onSucess(response.body());
                } else {
                    callback.onFailure(errorMessage(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PaymentPlans>> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    @Override
    public void setPlans(PaymentPlans paymentPlans, final OnSetPlansCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Example body: {"paymentPlanCode":3,"paymentModeId":7,"installmentsQuantity":1}.
            jsonObject.put("paymentPlanCode", paymentPlans.getId());
            // When the plan has no payment mode, the paymentModeId key is left out of the body.
            if (paymentPlans.getPaymentMode() != null) {
                jsonObject.put("paymentModeId", paymentPlans.getPaymentMode().getId());
            }
            // The number of installments is always sent as 1.
            jsonObject.put("installmentsQuantity", 1);
        } catch (Exception e) {
            // If building the JSON fails, the request is never sent and the callback gets the
            // exception message.
            callback.onFailure(e.getMessage());
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // Requires Sessao to hold a current order; its number goes into the request, not the
        // plan's.
        GeraApi.getClient().postPlans(Sessao.getInstance().getCurrentOrder().getNumber(), body).enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                if (response.isSuccessful()) {
                    callback.onSucess(response.body());
                } else {
                    callback.onFailure(errorMessage(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    // "SGI - <message>" from {"message"} or [{"message"}]
    private String errorMessage(ResponseBody errorBody) {
        try {
            String error = errorBody.string();
            // Accepts either an array, reading the first element's message, or a single object.
            // Example: [{"message":"x"}] gives "SGI - x".
            if (error.startsWith("[")) {
                return "SGI - " + new JSONArray(error).getJSONObject(0).getString("message");
            }
            return "SGI - " + new JSONObject(error).getString("message");
        } catch (Exception e) {
            // Any read or parse failure, including a missing message key, ends in this generic
            // text.
            return "Ocorreu um erro inesperado.";
        }
    }
}
