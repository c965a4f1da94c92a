/*
 * Fetches one order by id through the Retrofit service and wraps the asynchronous call in an
 * RxJava Single. A successful HTTP response emits its body. Any other status becomes an
 * HttpException carrying the response. A transport failure is passed on unchanged.
 */
package br.com.dorbezo.jequitivoce.view.activity.orderTracking;

import br.com.dorbezo.jequitivoce.api.gera.GeraApi;
import br.com.dorbezo.jequitivoce.api.gera.Service;
import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class OrderTrackingModel implements IOrderTracking.IModel {
    @Override
    public Single<Order> getOrderDetails(int orderId) {
        // Each subscription builds a fresh service and sends a new request. enqueue runs the call
        // asynchronously and reports back through the callback, which feeds the Single.
        return Single.create(singleSubscriber -> GeraApi.getClientWithRx().create(Service.class)
                .getOrderDetails(orderId)
                .enqueue(new Callback<Order>() {
                    @Override
                    public void onResponse(Call<Order> call, Response<Order> response) {
                        if (response.isSuccessful())
                            singleSubscriber.onSuccess(response.body());
                        else
                            singleSubscriber.onError(new HttpException(response));
                    }

                    @Override
                    public void onFailure(Call<Order> call, Throwable t) {
                        singleSubscriber.onError(t);
                    }
                }));
    }
}
