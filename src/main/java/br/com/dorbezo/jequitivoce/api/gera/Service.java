/*
 * Declares, as a Retrofit interface, the HTTP endpoints the app calls for sales cycles, orders and
 * their items, delivery, payment plans and promotions, sellers and business models, installments,
 * people and product stock. Retrofit builds the implementation at runtime: each annotation gives
 * the verb and a path resolved against the base URL of the Retrofit instance, @Path fills a
 * placeholder and @Query appends a parameter. Methods returning Call run only when the caller
 * invokes execute or enqueue, while the Observable ones need an RxJava call adapter on that
 * instance and run on subscription. Bodies passed as okhttp RequestBody are sent as given, so the
 * caller sets their content and media type; other types pass through the instance's converter.
 */
package br.com.dorbezo.jequitivoce.api.gera;

import br.com.dorbezo.jequitivoce.api.gera.model.Cycle;
import br.com.dorbezo.jequitivoce.api.gera.model.businessModel.BusinessModel;
import br.com.dorbezo.jequitivoce.api.gera.model.commercialStructure.CommercialStructure;
import br.com.dorbezo.jequitivoce.api.gera.model.commercialStructure.GeographicalStructure;
import br.com.dorbezo.jequitivoce.api.gera.model.deliveryAddress.DeliveryAddress;
import br.com.dorbezo.jequitivoce.api.gera.model.deliveryAddress.SetDeliveryAddressRequest;
import br.com.dorbezo.jequitivoce.api.gera.model.deliveryMode.DeliveryMode;
import br.com.dorbezo.jequitivoce.api.gera.model.deliveryOptions.DeliveryOption;
import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;
import br.com.dorbezo.jequitivoce.api.gera.model.order.PaymentPlans;
import br.com.dorbezo.jequitivoce.api.gera.model.orderHistory.Installment;
import br.com.dorbezo.jequitivoce.api.gera.model.people.People;
import br.com.dorbezo.jequitivoce.api.gera.model.productStock.ProductStockResponse;
import br.com.dorbezo.jequitivoce.api.gera.model.seller.Seller;
import br.com.dorbezo.jequitivoce.modelo.Kits;
import br.com.dorbezo.jequitivoce.modelo.PromotionsResult;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Service {

    /**
     * The fixed cyclesOffset stays in the path and Retrofit appends initialNumber after it, so
     * getCycles(5) requests Cycles/?cyclesOffset=-3&initialNumber=5.
     */
    @GET("Cycles/?cyclesOffset=-3")
    Call<List<Cycle>> getCycles(@Query("initialNumber") int initalNumber);


    /**
     * The include options are fixed in the path, so every call asks for the same sections;
     * getOrderDetails(42) fills in only the id, giving orders/42 followed by that query.
     */
    @GET("orders/{orderId}?includeOptions=deliveryInformation&includeOptions=deliveryAddress&includeOptions=items&includeOptions=gifts&includeOptions=businessStatus&includeOptions=businessInformation")
    Call<Order>
    getOrderDetails(@Path("orderId") int orderId);


    @POST("orders/{OrderId}/items")
    Call<Order> orderAddItems(
            @Path("OrderId") int orderId,
            @Body RequestBody requestBody
    );


    @POST("orders/")
    Call<Order> createOrder(
            @Body RequestBody requestBody
    );


    @GET("orders/{OrderId}/deliveryOptions")
    Call<ArrayList<DeliveryOption>> getDeliveryOptions(
            @Path("OrderId") int orderId
    );


    @POST("orders/{OrderId}/deliveryOptions")
    Call<Order> postDeliveryOptions(
            @Path("OrderId") int orderId,
            @Body RequestBody requestBody
    );


    @POST("orders/{orderId}/closed")
    Call<Order> closeOrder(
            @Path("orderId") int orderId
    );


    /**
     * Returns the modelo Order type, not the api model Order that the other order calls use. Each
     * list element becomes its own parameter, so status [1, 3] gives
     * businessStatusCode=1&businessStatusCode=3, and a null list leaves the parameter out.
     */
    @GET("orders")
    Call<List<br.com.dorbezo.jequitivoce.modelo.Order>>
    getOrders(
            @Query("representativeCode") int code,
            @Query("businessStatusCode") ArrayList<Integer> status,

            @Query("includeOptions") ArrayList<String> options
    );

    @POST("orders/retrieved")
    Call<JsonElement> retrievedOrder(
            @Body RequestBody requestBody
    );

    /**
     * A null document or includeOptions is left out of the query, while the two ints are always
     * sent, 0 included.
     */
    @GET("sellers")
    Call<List<Seller>> getSellerData(
            @Query("code") int code,
            @Query("functionCode") int functionCode,
            @Query("document") String document,

            @Query("includeOptions") String[] includeOptions);

    @GET("geographicalStructures/{geographicalStructureCode}")
    Observable<GeographicalStructure>
    getGeographicalStructure(
            @Path("geographicalStructureCode") int geographicalStructureCode);

    @GET("public/commercialStructures/{commercialStructureCode}/parent")
    Observable<CommercialStructure>
    getParentCommercialStructure(
            @Path("commercialStructureCode") int commercialStructureCode);


    /**
     * Each array entry becomes a repeated comercialSituation parameter, so {1, 2} gives
     * comercialSituation=1&comercialSituation=2.
     */
    @GET("sellers/")
    Call<List<Seller>>
    getSellers(
            @Query("functionCode") int function,
            @Query("comercialSituation") int[] comercialSituation,
            @Query("pageSize") int pagesize
    );

    /**
     * associationControlCenterType is sent as one parameter per list element; the four int queries
     * are always sent.
     */
    @GET("sellers/{Sellerid}/businessModels")
    Observable<ArrayList<BusinessModel>>
    getBusinessModel(
            @Path("Sellerid") int Sellerid,
            @Query("orderingSystemCode") int orderingSystemCode,
            @Query("functionCode") int functionCode,
            @Query("momentControlCenter") int momentControlCenter,
            @Query("associationControlCenterType") List<Integer> associationControlCenterType,
            @Query("applicationCode") int applicationCode
    );


    /**
     * Same endpoint as getReportLink, but typed as a JsonObject and returned as an Observable
     * instead of a Call.
     */
    @GET("installments/{id}/report")
    Observable<JsonObject> getInstallmentReport(@Path("id") int id);

    @GET("installments/{id}/report")
    Call<JsonElement> getReportLink(@Path("id") int id);

    /**
     * Unlike the other order POSTs, the body here is a typed request that the converter
     * serializes.
     */
    @POST("orders/{OrderId}/deliveryAddresses")
    Call<Order> setDeliveryAddress(
            @Path("OrderId") int orderId,
            @Body SetDeliveryAddressRequest addressToSet
    );


    @GET("orders/{orderId}/deliveryAddresses/")
    Call<ArrayList<DeliveryAddress>>
    getDeliveryAddresses(
            @Path("orderId") int orderId
    );


    /**
     * Same endpoint as getInstallments, but also filtered by representativeCode and mapped to
     * Installment objects instead of a raw JsonArray.
     */
    @GET("Installments")
    Call<List<Installment>> getBilletId(@Query("orderingNumber") int orderingNumber, @Query("representativeCode") int representativeCode);


    @GET("Installments")
    Observable<JsonArray> getInstallments(@Query("orderingNumber") int orderingNumber);


    @GET("sellers/{Sellerid}/itemsToChoose")
    Call<ArrayList<Kits>> getItemsChoose(
            @Path("Sellerid") int Sellerid,
            @Query("businessModelCode") int businessModelCode,
            @Query("originSystem") int originSystem
    );


    @POST("orders/{OrderId}/paymentPlans")
    Call<Order>
    postPlans(
            @Path("OrderId") int orderId,
            @Body RequestBody requestBody
    );


    @GET("orders/{OrderId}/paymentPlans")
    Call<ArrayList<PaymentPlans>>
    getPlans(
            @Path("OrderId") int orderId
    );


    @POST("orders/{OrderId}/promotions/")
    Call<PromotionsResult>
    addPromotions(
            @Path("OrderId") int orderId,
            @Body RequestBody requestBody
    );


    /**
     * Four path values fill the URL in order, so setPromotions(10, 7, 1, 2, body) posts to
     * orders/10/promotions/7/rewards/1/2/.
     */
    @POST("orders/{OrderId}/promotions/{promotionId}/rewards/{gifNumber}/{giftItemNumber}/")
    Call<Order>
    setPromotions(
            @Path("OrderId") int orderId,
            @Path("promotionId") int promotionId,
            @Path("gifNumber") int gifNumber,
            @Path("giftItemNumber") int giftItemNumber,
            @Body RequestBody requestBody
    );


    /**
     * The include options are fixed, so the seller comes back with credit, business, commercial
     * structure and address data in one request.
     */
    @GET("sellers/{sellerId}/?includeOptions=creditData&includeOptions=businessData&includeOptions=commercialStructure&includeOptions=addresses")
    Observable<Seller>
    getSellerCommercialData(@Path("sellerId") int sellerId);

    @GET("people")
    Call<List<People>>
    getPeopleByDocument(
            @Query("document") String document);

    @PUT("people/{id}")
    Call<JsonElement>
    updatePeople(
            @Path("id") int id,
            @Body RequestBody people
    );

    @GET("sellers/{Sellerid}/businessModels/{businessModelId}/deliveryMode")
    Observable<ArrayList<DeliveryMode>>
    getDeliveryMode(
            @Path("Sellerid") int Sellerid,
            @Path("businessModelId") int businessModel);

    /**
     * All four queries are ints and always sent, so a 0 goes out as a literal 0 rather than being
     * omitted.
     */
    @GET("products/{productId}/stock")
    Call<ProductStockResponse>
    getProductStock(
            @Path("productId") int productId,
            @Query("functionCode") int function,
            @Query("businessModelCode") int businessModel,
            @Query("sellerCode") int sellerCode,
            @Query("cycle") int cycle);

}
