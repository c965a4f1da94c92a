package br.com.dorbezo.jequitivoce.modelo;

import java.util.HashMap;
import java.util.Map;

// Conteudo do push (pn_gcm) enviado junto com cada mensagem do chat
public class Notification {

    private String message;

    public Notification(String message) {
        this.message = message;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> data = new HashMap<>();
        data.put("message", message);
        Map<String, Object> result = new HashMap<>();
        result.put("data", data);
        return result;
    }
}
