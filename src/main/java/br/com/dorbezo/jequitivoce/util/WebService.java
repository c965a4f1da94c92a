/*
 * Blocking HTTP access through one shared OkHttpClient, plus a converter that reads a list of
 * Mensagem from a named array inside a JSON object. acessaApi returns the raw body text, which can
 * then go to convertJsonToMensagem together with the key that holds the result array.
 */
package br.com.dorbezo.jequitivoce.util;

import br.com.dorbezo.jequitivoce.modelo.Mensagem;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WebService {

    /**
     * One client for all instances: 30 s to connect, 60 s to read each response.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    // chamada sincrona (usar fora da main thread); devolve o corpo da resposta
    public String acessaApi(Request request) throws IOException {
        // execute() blocks the calling thread; try-with-resources closes the response after the
        // body is read.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }

    // json[resultKey] e um array de mensagens com chaves PascalCase (IdMensagemChat, Mensagem, DataMensagemChat...)
    public ArrayList<Mensagem> convertJsonToMensagem(String json, String resultKey) {
        // UPPER_CAMEL_CASE maps a Java field such as idMensagemChat to the key IdMensagemChat.
        // get(resultKey) returns null when the key is absent.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create()
                .fromJson(new JsonParser().parse(json).getAsJsonObject().get(resultKey),
                        new TypeToken<ArrayList<Mensagem>>() {}.getType());
    }
}
