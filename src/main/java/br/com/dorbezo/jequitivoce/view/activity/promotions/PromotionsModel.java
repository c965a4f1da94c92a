/*
 * Talks to the remote order API for promotions. One call fetches the promotions available for an
 * order, and the other submits the products chosen for one promotion and returns the updated
 * order. Both run asynchronously through Retrofit and report through the caller's callback,
 * turning error bodies into a message with the SGI prefix when a message can be read from them.
 */
package br.com.dorbezo.jequitivoce.view.activity.promotions;

import br.com.dorbezo.jequitivoce.api.gera.GeraApi;
import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;
import br.com.dorbezo.jequitivoce.modelo.Products;
import br.com.dorbezo.jequitivoce.modelo.Promotions;
import br.com.dorbezo.jequitivoce.modelo.PromotionsResult;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.view.activity.promotions.interfaces.IPromotionsModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromotionsModel implements IPromotionsModel {


    @Override
    public void getPromotions(int orderNumber, final OnGetPromotionsCallback callback) {

        // The request carries two form fields with fixed values; the order number is passed
        // separately as a call argument.
        RequestBody body = GeraApi.body(new String[]{"simulatedPromotion","applicationMomentId"},new String[]{"false", String.valueOf(1)});


        Call<PromotionsResult> call = GeraApi.getClient().addPromotions(orderNumber,body);

        call.enqueue(new Callback<PromotionsResult>() {
            @Override
            public void onResponse(Call<PromotionsResult> call, Response<PromotionsResult> response) {

                // A successful response may still carry a null body, which the presenter answers
                // by opening the address screen.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                }else{
                    try {
                        String erro = response.errorBody().string();

                        // An error body containing the text message is parsed as a JSON object,
                        // and its message field is reported with the SGI prefix; any other text is
                        // passed on as is. If parsing fails, the catch below reports a generic
                        // message instead.
                        if(erro.contains("message")) {
                            erro = "SGI - " + new JSONObject(erro).getString("message");
                            callback.onFail(erro);
                        } else {
                            callback.onFail(erro);
                        }

                    } catch (Exception e) {
                        callback.onFail("Ocorreu um erro inesperado.");
                    }

                }
            }

            @Override
            public void onFailure(Call<PromotionsResult> call, Throwable t) {
                // Network or conversion failures report the throwable's message, which may be
                // null.
                callback.onFail(t.getMessage());
            }
        });
    }

    @Override
    public void setPromotions(Promotions selectedPromotion, final OnSetPromotionsCallback callback) {
        // Builds a body such as {discount: false, rewardOptionProduct: [{productCode: A, quantity:
        // 2}, {productCode: B, quantity: 0}]}, with one entry per product, including products left
        // at zero. The array is put again on each pass, but it is the same object, so the final
        // body holds every entry; with no products the key is absent.
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            jsonObject.put("discount", selectedPromotion.isHasDiscount());
            for(Products aux: selectedPromotion.getProducts()){
                JSONObject products = new JSONObject();
                products.put("productCode",aux.getId());
                products.put("quantity",aux.getQuantity());
                array.put(products);
                jsonObject.put("rewardOptionProduct", array);
            }
        } catch (Exception e) {

        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // The order number is read from the session, which the presenter updates after each
        // successful submission. The promotion's id, gift number and gift item number go along as
        // call arguments.
        Call<Order> call = GeraApi.getClient().setPromotions(Sessao.getInstance().getCurrentOrder().getNumber(),selectedPromotion.getId(),selectedPromotion.getGiftNumber(),selectedPromotion.getGiftItemNumber(), body);

        call.enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {

                if (response.isSuccessful()) {

                    callback.onSuccess(response.body());

                }else {
                    try {
                        String error = "";
                        String erro = response.errorBody().string();
                        // Error bodies come either as a JSON array, whose first element's message
                        // is used, or as a single object; either way the message gets the SGI
                        // prefix. A body that fits neither reports the parse exception's message.
                        if (erro.startsWith("[")){
                            error = new JSONArray(erro).getJSONObject(0).getString("message");
                            error = "SGI - " + error;
                        } else{
                            error = new JSONObject(erro).getString("message");
                            error = "SGI - " + error;
                        }
                        callback.onFail(error);
                    }catch (Exception e) {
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
