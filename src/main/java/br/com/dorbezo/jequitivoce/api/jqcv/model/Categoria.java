/*
 * Read-only label and value pair. Both have getters only and stay null unless filled from outside.
 */
package br.com.dorbezo.jequitivoce.api.jqcv.model;

public class Categoria {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
