/*
 * Fetches the boleto URL for an order with two chained requests. The first request returns the
 * order's installments. The second returns the report for the first installment, and that report's
 * "url" field is handed to the callback on the main thread. Server error bodies are turned into
 * readable text before onFail is called.
 */
package br.com.dorbezo.jequitivoce.view.activity.orderComplete;

import br.com.dorbezo.jequitivoce.api.gera.GeraApi;
import br.com.dorbezo.jequitivoce.api.gera.Service;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.HttpException;

public class OrderCompleteModel  implements IOrderComplete.Model{

    @Override
    public void getURLBoleto(int orderId, OnGetURLBoletoCallback onGetURLBoletoCallback) {

        Service service = GeraApi.getClientWithRx().create(Service.class);

        // Installments arrive as a JSON array, and only element 0 is used; its "number" selects
        // the report to request. An empty array makes get(0) throw, which reaches onError and ends
        // as the generic message.
        service.getInstallments(orderId)
               .flatMap(jsonElement -> {

                   JsonArray jsonArray = jsonElement.getAsJsonArray();

                   JsonObject jsonObject = jsonArray.get(0).getAsJsonObject();

                   if (jsonObject != null) {
                       return service.getInstallmentReport(jsonObject.get("number").getAsInt());
                   }

                   return null;
               })
               .subscribeOn(Schedulers.newThread())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new DisposableObserver<JsonElement>() {
                   @Override
                   public void onNext(JsonElement jsonElement) {

                       // The report is expected to be a JSON object with a "url" string, which is
                       // passed on unchanged.
                       JsonObject jsonObject = jsonElement.getAsJsonObject();

                       if (jsonObject != null) {
                           String urlBoleto = jsonObject.get("url").getAsString();
                           onGetURLBoletoCallback.onSuccess(urlBoleto);
                       }else{
                           onGetURLBoletoCallback.onFail("Boleto indisponível");
                       }
                   }

                   @Override
                   public void onError(Throwable e) {
                       try{

                           // Only an HttpException carries an error body. A network failure or any
                           // other exception fails this cast, lands in the catch, and becomes the
                           // generic message.
                           String errorCode = ((HttpException) e).response().errorBody().string();
                           String error = "";

                           if(errorCode.contains("message")){

                               // The body may be an array or a single object. For example,
                               // [{"message":"X"}] and {"message":"X"} both become "SGI - X". A
                               // body without the word "message" gets the generic text.
                               if(errorCode.startsWith("["))
                                   error = "SGI" + " - " + new JSONArray(errorCode).getJSONObject(0).getString("message");
                               else
                                   error = "SGI" + " - " + new JSONObject(errorCode).getString("message");

                               onGetURLBoletoCallback.onFail(error);
                           }else{
                               onGetURLBoletoCallback.onFail("Ocorreu um erro inesperado");
                           }
                       }catch (Exception ex){
                           onGetURLBoletoCallback.onFail("Ocorreu um erro inesperado");
                       }
                   }

                   // Nothing to do here, because the outcome was already reported from onNext or
                   // onError.
                   @Override
                   public void onComplete() {

                   }
               });
    }
}
