/*
 * Network layer for the kit screen: each method builds a request for the GeraApi client, sends it
 * asynchronously with Retrofit's enqueue and reports back only through the given callback.
 * getItemsToChoose fetches kit groups, retrieveOrder looks for an open order, createOrder opens a
 * new order with the chosen kits, and addOrderItems puts cart items into an order. Server error
 * bodies become readable text with the prefix "SGI - " when a message field can be found. The
 * class holds no state, and KitsPresenter decides the order of calls.
 */
package br.com.dorbezo.jequitivoce.view.activity.kits;

import br.com.dorbezo.jequitivoce.api.gera.GeraApi;
import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;
import br.com.dorbezo.jequitivoce.modelo.CartItem;
import br.com.dorbezo.jequitivoce.modelo.Kits;
import br.com.dorbezo.jequitivoce.modelo.Products;
import br.com.dorbezo.jequitivoce.view.activity.kits.interfaces.IKitsModel;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KitsModel implements IKitsModel {


    @Override
    public void getItemsToChoose(int sellerId, int businessModelCode, final OnGetItemsToChooseCallback callback) {
        GeraApi.getClient().getItemsChoose(sellerId, businessModelCode, 1).enqueue(new Callback<ArrayList<Kits>>() {
            @Override
            public void onResponse(Call<ArrayList<Kits>> call, Response<ArrayList<Kits>> response) {
                // The body is passed on even when the response is not successful, in which case
                // Retrofit gives null; the presenter treats null the same as an empty list.
                callback.onSucess(response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<Kits>> call, Throwable t) {
                // Network errors and conversion failures end here, and only the throwable's
                // message is passed on.
                callback.onFailure(t.getMessage());
            }
        });

    }

    @Override
    public void createOrder(ArrayList<Kits> kits, int representativeCode, int businessModelCode, int accountingAccountCode, int distributionCenterCode, boolean isWithdrawalCenter, boolean startNewCycle, final OnCreateOrderCallback callback) {
        // The order header carries the cart's codes plus fixed collectionMode, collectionSystem
        // and originSystem values; the kit products go into the itemsToChoose array.
        JSONObject jsonObject =  new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("representativeCode", representativeCode);
            jsonObject.put("businessModelCode", businessModelCode);
            jsonObject.put("accountingAccountCode", accountingAccountCode);
            jsonObject.put("collectionMode", 27);
            jsonObject.put("collectionSystem", 3);
            jsonObject.put("distributionCenterCode", distributionCenterCode);
            jsonObject.put("isWithdrawalCenter", isWithdrawalCenter);
            jsonObject.put("originSystem", 1);
            jsonObject.put("startNewCycle", startNewCycle);

            // With null kits, which the presenter passes when there are no groups or a new order
            // is wanted, the body has no itemsToChoose key at all.
            if(kits != null){
                for(int i = 0; i < kits.size(); i++){
                    Kits kitItem = kits.get(i);
                    // Each product left in a chosen kit becomes one item tagged with its kit id;
                    // for example, two kits of one product each give two items, both with
                    // productCodeSent and quantitySent true.
                    for(int j = 0; j < kitItem.getProducts().size(); j++){
                        JSONObject jsonObjectItem =  new JSONObject();
                        jsonObjectItem.put("productCode", kitItem.getProducts().get(j).getId());
                        jsonObjectItem.put("quantity",  kitItem.getProducts().get(j).getQuantity());
                        jsonObjectItem.put("itemToChooseCode", kitItem.getId());
                        jsonObjectItem.put("productCodeSent", true);
                        jsonObjectItem.put("productModelCode", false);
                        jsonObjectItem.put("productModelCodeSent", false);
                        jsonObjectItem.put("quantitySent", true);
                        jsonObjectItem.put("origin", 1);
                        jsonArray.put(jsonObjectItem);
                    }
                    // The same array object is put again on every pass, so after the loop the key
                    // holds the items of all kits.
                    jsonObject.put("itemsToChoose", jsonArray);
                }
            }
        }catch (Exception exception){
            callback.onFailure(exception.getMessage());
        }


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        GeraApi.getClient().createOrder(body).enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                if (response.isSuccessful()) {
                    callback.onSucess(response.body());
                } else {
                    try {
                        String erorMessagePrefix = "SGI - ";
                        String error = response.errorBody().string();
                        String erroMessageText = error;
                        // Only bodies containing the text message are parsed as a JSON object. For
                        // example, {"message":"X"} becomes "SGI - X", while any other body is
                        // shown raw. A body that contains the word but is not an object falls to
                        // the catch and yields the generic text.
                        if (error.contains("message")) {
                            JSONObject jsonObject = new JSONObject(error);
                            String message = jsonObject.getString("message");

                            if (message != null) {
                                erroMessageText = erorMessagePrefix + message;
                            }
                        }
                        callback.onFailure(erroMessageText);
                    } catch (Exception e) {
                        callback.onFailure("Ocorreu um erro inesperado.");
                    }
                }
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });

    }

    @Override
    public void retrieveOrder(int representativeCode, final OnRetriveOrderCallback callback) {
        // Looks up an open order for the given representative; collectionMode here is 5, unlike
        // the 27 that createOrder sends.
        RequestBody body = GeraApi.body(new String[]{

                        "representativeCode",
                        "collectionMode",
                        "collectionSystem",
                        "originSystem"

                },
                new String[]{

                        String.valueOf(representativeCode),
                        String.valueOf(5),
                        String.valueOf(3),
                        String.valueOf(1)

                });

        GeraApi.getClient().retrievedOrder(body).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // An empty response body is reported as order number 0, which the presenter reads
                // as no open order.
                if(response.body() != null){
                    int orderNumber;
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        // A body without an integer number field fails here and is reported with
                        // the generic message.
                        orderNumber = jsonObject.getInt("number");
                        callback.onSucess(orderNumber);
                    }catch (Exception e){
                        callback.onFailure("Ocorreu um erro inesperado.");
                    }
                }else{
                    callback.onSucess(0);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                 callback.onFailure(t.getMessage());
            }
        });
    }

    @Override
    public void addOrderItems(int orderId, List<CartItem> item, final OnAddOrderItemsCallback callback) {

        //body
        JSONArray jsonArray = new JSONArray();
        try {
            // Builds one entry per cart item with its product id and quantity; the cut-product
            // fields are sent as 0.
            for (CartItem product : item) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("productCode", product.getProductId());
                jsonObject.put("productCodeSent", true);
                jsonObject.put("productModelCodeSent", true);
                jsonObject.put("quantity", product.getProductQuantity());
                jsonObject.put("quantitySent", true);
                jsonObject.put("origin", 1);
                jsonObject.put("confirmedAssociatedItemDeletion", false);
                jsonObject.put("cutProductCode", 0);
                jsonObject.put("cutProductQuantity", 0);
                jsonArray.put(jsonObject);
            }
        } catch (Exception e) {
           callback.onFailure(e.getMessage());
        }

        // Unlike createOrder, the body here is a bare JSON array, sent to the add-items endpoint
        // of the given order.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonArray.toString());

        GeraApi.getClient().orderAddItems(orderId, body).enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                if (response.isSuccessful()) {
                    callback.onSucess(response.body());
                } else {
                    try {
                        String erorMessagePrefix = "SGI - ";
                        String erroMessageText;
                        String error = response.errorBody().string();
                        // The error body may be an array of errors or a single object. From an
                        // array only the first message is used: [{"message":"A"},{"message":"B"}]
                        // gives "SGI - A".
                        if (error.startsWith("[")) {
                            JSONArray jsonArray = new JSONArray(error);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            erroMessageText = jsonObject.getString("message");
                            erroMessageText = erorMessagePrefix + erroMessageText;
                        } else {
                            JSONObject jsonObject = new JSONObject(error);
                            erroMessageText = jsonObject.getString("message");

                            erroMessageText = erorMessagePrefix + erroMessageText;
                        }
                        callback.onFailure(erroMessageText);
                    } catch (Exception e) {
                        // A body that is neither form, or that lacks a message field, reports the
                        // parsing exception's own message.
                        callback.onFailure(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }
}
