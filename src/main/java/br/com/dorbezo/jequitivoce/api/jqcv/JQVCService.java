/*
 * Declares the Retrofit endpoints of the JQVC service, whose implementation JQCVApi.getClient
 * creates; each method only returns a Call that the caller runs with execute or enqueue. Paths are
 * relative to the base URL set in JQCVApi, login is a form-encoded POST, and Gson turns replies
 * into the declared types except raw ResponseBody results.
 */
package br.com.dorbezo.jequitivoce.api.jqcv;

import br.com.dorbezo.jequitivoce.api.jqcv.model.FormFeedback;
import br.com.dorbezo.jequitivoce.api.jqcv.model.GetDestaquesResponse;
import br.com.dorbezo.jequitivoce.api.jqcv.model.GetProdutosResponse;
import br.com.dorbezo.jequitivoce.api.jqcv.model.GetProdutosValoresResponse;
import br.com.dorbezo.jequitivoce.api.jqcv.model.GetTreinamentoValoresResponse;
import br.com.dorbezo.jequitivoce.api.jqcv.model.GetTreinamentosResponse;
import br.com.dorbezo.jequitivoce.modelo.SGI.ValoresResult;

import com.google.gson.JsonElement;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface JQVCService {

    // get login token
    @FormUrlEncoded
    @POST("login/")
    Call<JsonElement> login(@Field("username") String username,
                            @Field("password") String password,
                            @Field("grant_type") String grant_type);


    /******** TREINAMENTOS ********/

    @GET("{tipo}/valores")
    Call<GetTreinamentoValoresResponse> getTreinamentoValores(@Path("tipo") String treinamentoOuMaterialApoio);

    /**
     * Retrofit leaves a query parameter out when its String value is null, so either filter can be
     * skipped; the int page values are always sent.
     */
    @GET("{tipo}/{ciclo}")
    Call<GetTreinamentosResponse> getTreinamentos(
            @Path("tipo") String treinamentoOuMaterialApoio,
            @Path("ciclo") String Ciclo,
            @Query("filtroCiclo") String filtroCiclo,
            @Query("filtroSubcategoria") String filtroSubcategoria,
            @Query("pageSize") int pageSize,
            @Query("page") int pagina
    );

    /**
     * Path values are URL-encoded, so a slash inside subDomain becomes %2F rather than a new
     * segment; with Streaming the body is not buffered, and the caller must read and close it.
     */
    @GET("{subDomain}")
    @Streaming
    Call<ResponseBody> downloadFile(@Path("subDomain") String subDomain);


    /******** PRODUTOS ********/

    @GET("destaques/")
    Call<GetDestaquesResponse> getDestaques(@Query("Ciclo") int ciclo);

    /**
     * These three methods share one path and differ only in their query set; getProdutos(x, y,
     * "promocoes", null, 20, 1) requests produtos/x/y?tipoLista=promocoes&pageSize=20&page=1, with
     * ordem left out.
     */
    @GET("produtos/{cicloAno}/{ciclo}")
    Call<GetProdutosResponse> getProdutos(
            @Path("cicloAno") int cicloAno,
            @Path("ciclo") int ciclo,
            @Query("tipoLista") String tipoListaFiltro, // values: lancamentos, promocoes
            @Query("ordem") String ordenacao,  // values: precoMax, precoMin
            @Query("pageSize") int pageSize,
            @Query("page") int pagina
    );

    @GET("produtos/{cicloAno}/{ciclo}")
    Call<GetProdutosResponse> getProdutosByCategoria(
        @Path("cicloAno") int cicloAno,
        @Path("ciclo") int ciclo,
        @Query("categoriaOuLinha") String codCategoriaPrincipal,
        @Query("ordem") String ordenacao,
        @Query("pageSize") int pageSize,
        @Query("page") int pagina
    );

    @GET("produtos/{cicloAno}/{ciclo}")
    Call<GetProdutosResponse> getProdutosByCodigo(
            @Path("cicloAno") int ano,
            @Path("ciclo") int ciclo,
            @Query("codigoProduto") int codigoProduto
    );

    @GET("produtos/valores")
    Call<GetProdutosValoresResponse> getProdutosValores();



    /******** CONSULTORES ********/

    @GET("consultor/cadastro/valores")
    Call<ValoresResult> getValoresCadastroConsultor();

    /**
     * A raw RequestBody bypasses the Gson converter, so the caller picks the content type and
     * encoding; only the reply is parsed into FormFeedback.
     */
    @POST("consultor/{id}/cadastro")
    Call<FormFeedback> createConsultor(@Path("id") int id, @Body RequestBody body);



}
