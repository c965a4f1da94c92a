/*
 * A read-only pair of a display label and a value string, neither of which has a setter.
 */
package br.com.dorbezo.jequitivoce.api.jqcv.model;

public class Subcategoria {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
