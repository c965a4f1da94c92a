/*
 * Function with a numeric code and a name; only the name has a setter.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.businessModel;

public class Function {
    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
