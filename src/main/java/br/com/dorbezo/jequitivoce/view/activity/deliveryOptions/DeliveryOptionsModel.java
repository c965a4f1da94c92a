/*
 * Calls the remote API through the shared client to fetch an order's delivery options and to post
 * the chosen one, reporting each outcome to the caller's callback asynchronously. Errors are
 * turned into text messages, and the posting path returns the updated order.
 */
package br.com.dorbezo.jequitivoce.view.activity.deliveryOptions;

import br.com.dorbezo.jequitivoce.api.gera.GeraApi;
import br.com.dorbezo.jequitivoce.api.gera.model.deliveryOptions.DeliveryOption;
import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryOptionsModel implements IDeliveryOptions.Model {
    @Override
    public void getDeliveryOptions(int orderId, OnGetDeliveryOptionsCallback callback) {
        Call<ArrayList<DeliveryOption>> callbackAPI = GeraApi.getClient().getDeliveryOptions(orderId);

        callbackAPI.enqueue(new Callback<ArrayList<DeliveryOption>>() {
            @Override
            public void onResponse(Call<ArrayList<DeliveryOption>> call, Response<ArrayList<DeliveryOption>> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    // A non-success HTTP status is reported as success with a null list, which the
                    // presenter shows as no options found; only a network-level failure reaches
                    // onFail.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<DeliveryOption>> call, Throwable t) {
                callback.onFail("Ocorreu um erro inesperado.");
            }
        });
    }

    @Override
    public void postOrderDeliveyOption(int orderId, DeliveryOption deliveryOption, OnPostOrderDeliveryOptionsCallback callback) {
        // The body holds the single field deliveryOptionCode, set to the option's code as a
        // string; a null option would throw here, which the presenter prevents by checking first.
        RequestBody body = GeraApi.body(new String[]{"deliveryOptionCode"}, new String[]{String.valueOf(deliveryOption.getCode())});
        Call<Order> callbackAPI = GeraApi.getClient().postDeliveryOptions(orderId, body);

        callbackAPI.enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    try {
                        String responseError = response.errorBody().string();
                        String errorMessage;
                        // The error body may be a JSON array or a single object, and for an array
                        // only the first element's message is used, e.g. [{"message":"X"}] becomes
                        // "SGI - X".
                        if (responseError.startsWith("[")) {
                            errorMessage = "SGI - " + new JSONArray(responseError).getJSONObject(0).getString("message");
                        } else {
                            errorMessage = "SGI - " + new JSONObject(responseError).getString("message");
                        }

                        callback.onFail(errorMessage);
                    } catch (Exception e) {
                        callback.onFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                callback.onFail(t.getMessage());
            }
        });

    }
}
