/*
 * Declares two GET endpoints, resolved against the base URL of whichever Retrofit instance creates
 * the proxy. One lists product structures, and the other searches products with filters sent as
 * query parameters.
 */
package br.com.dorbezo.jequitivoce.api.geraVitrine;

import br.com.dorbezo.jequitivoce.api.geraVitrine.model.ProductStructure;
import br.com.dorbezo.jequitivoce.api.geraVitrine.model.ProductVitrineResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GeraVitrineService {
    @GET("productStructures")
    Call<List<ProductStructure>> getProductStructures();

    /**
     * Retrofit sends each list element as a repeated key, so comStrCode [1, 2] becomes
     * comStrCode=1&comStrCode=2. A null name or null list is left out of the query, while the int
     * parameters are always sent, even when 0.
     */
    @GET("products")
    Call<ProductVitrineResponse> getProducts(
            @Query("distributionCenterCode") int distributionCenterCode,
            @Query("functionCode") int functionCode,
            @Query("businessModelCode") int businessModelCode,
            @Query("comStrCode") List<Integer> comStrCode,
            @Query("geoStrCode") List<Integer> geoStrCode,
            @Query("cycle") int cycle,
            @Query("productStrCode") List<Integer> productStrCode,
            @Query("productCodes") List<Integer> productCodes,
            @Query("name") String name,
            @Query("pageSize") int pageSize
    );
}
