/*
 * Declares five POST endpoints that each send a request object as the body. The three list calls
 * map their responses to typed result classes, while the two insert calls return raw JSON.
 */
package br.com.dorbezo.jequitivoce.api.ideaCRM;

import br.com.dorbezo.jequitivoce.api.ideaCRM.model.InserirComentario.InserirComentarioRequest;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.InserirCurtida.InserirCurtidaRequest;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarComentarios.ListarComentariosRequest;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarComentarios.ListarComentariosResult;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarCurtidas.ListarCurtidasRequest;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarCurtidas.ListarCurtidasResult;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarNoticias.ListarNoticiasRequest;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarNoticias.ListarNoticiasResult;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IdeaCRMService {
    /**
     * The body object is written by the converter of the Retrofit instance that creates this
     * proxy.
     */
    @POST("ListarCurtidas")
    Call<ListarCurtidasResult> listarCurtidas(@Body ListarCurtidasRequest request);

    @POST("ListarComentarios")
    Call<ListarComentariosResult> listarComentarios(@Body ListarComentariosRequest request);

    /**
     * The path is plural while the method name is singular; the path string must match the server
     * exactly.
     */
    @POST("InserirCurtidas")
    Call<JsonElement> inserirCurtida(@Body InserirCurtidaRequest request);

    @POST("InserirComentarios")
    Call<JsonElement> inserirComentarios(@Body InserirComentarioRequest request);

    /**
     * Follows the same request-and-typed-result pattern as the other list calls.
     */
    @POST("ListarNoticias")
    Call<ListarNoticiasResult> listarNoticias(@Body ListarNoticiasRequest request);
}
