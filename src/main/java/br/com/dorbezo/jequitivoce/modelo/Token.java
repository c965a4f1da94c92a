/*
 * Package-private serializable pair of the strings hom and prod. toMap copies them into a new
 * HashMap under the keys "hom" and "prod", and a null value is stored as null.
 */
package br.com.dorbezo.jequitivoce.modelo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

class Token implements Serializable {

    private String hom;

    private String prod;

    public String getHom() {
        return hom;
    }

    public void setHom(String hom) {
        this.hom = hom;
    }

    public String getProd() {
        return prod;
    }

    public void setProd(String prod) {
        this.prod = prod;
    }

    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("hom", hom);
        result.put("prod", prod);

        return result;
    }
}
