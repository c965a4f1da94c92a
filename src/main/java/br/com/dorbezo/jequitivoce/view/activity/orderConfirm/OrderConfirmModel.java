/*
 * Wraps two order requests, fetching details and closing the order, as RxJava Singles by adapting
 * Retrofit's callback API. Each Single makes its call when subscribed and emits the response body
 * on success. Failures become errors, and the close request also turns a server error body into
 * readable text.
 */
package br.com.dorbezo.jequitivoce.view.activity.orderConfirm;

import br.com.dorbezo.jequitivoce.api.gera.GeraApi;
import br.com.dorbezo.jequitivoce.api.gera.Service;
import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;

import io.reactivex.Single;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class OrderConfirmModel implements IOrderConfirm.IModel {


    @Override
    public Single<Order> getOrderDetails(int orderId) {

        // Single.create runs this lambda once per subscriber, so each subscription enqueues a new
        // HTTP call, and the result arrives asynchronously through the Callback.
        return Single.create(e -> {

            Service service = GeraApi.getClientWithRx().create(Service.class);

            service.getOrderDetails(orderId)
                    .enqueue(new Callback<Order>() {
                        @Override
                        public void onResponse(Call<Order> call, Response<Order> response) {
                            // A non-2xx response is wrapped in an HttpException, so subscribers
                            // can still read the status and the error body.
                            if(response.isSuccessful())
                                e.onSuccess(response.body());
                            else
                                e.onError(new HttpException(response));
                        }

                        @Override
                        public void onFailure(Call<Order> call, Throwable t) {
                            e.onError(t);
                        }
                    });
        });
    }

    @Override
    public Single<Order> confirmOrder(int orderId) {

        return Single.create(e -> {

            // This service comes from GeraApi.getClient() rather than the Rx client used for the
            // details request.
            Service service = GeraApi.getClient();

            service.closeOrder(orderId)
                    .enqueue(new Callback<Order>() {
                        @Override
                        public void onResponse(Call<Order> call, Response<Order> response) {

                            if(response.isSuccessful())
                                e.onSuccess(response.body());
                            else{

                                try{
                                    // Error bodies are handled as in OrderCompleteModel: an array
                                    // or an object containing "message" gives "SGI - <message>".
                                    // For example, {"message":"X"} becomes "SGI - X".
                                    String errorCode = response.errorBody().string();
                                    String error = "";

                                    if(errorCode.contains("message")){

                                        if(errorCode.startsWith("["))
                                            error = "SGI" + " - " + new JSONArray(errorCode).getJSONObject(0).getString("message");
                                        else
                                            error = "SGI" + " - " + new JSONObject(errorCode).getString("message");

                                        // The emitted error is a plain Throwable carrying only the
                                        // text, so subscribers read the reason from getMessage
                                        // rather than from an HTTP status.
                                        e.onError(new Throwable(error));
                                    }else{
                                        e.onError(new Throwable("Ocorreu um erro inesperado"));
                                    }
                                }catch (Exception ex){
                                    // A read or parse failure is emitted with the original
                                    // exception as its cause, so the subscriber sees that
                                    // exception rather than the generic text.
                                    e.onError(new Throwable(ex));
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<Order> call, Throwable t) {
                            // Transport failures such as no connection are passed to the
                            // subscriber unchanged.
                            e.onError(t);
                        }
                    });

        });
    }
}
