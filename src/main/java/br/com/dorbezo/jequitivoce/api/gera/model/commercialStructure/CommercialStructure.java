/*
 * Node of a commercial hierarchy; repeated getParent calls climb it until a null parent.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.commercialStructure;

public class CommercialStructure {
    private int code;
    private CommercialStructure parent;

    public int getCode() {
        return code;
    }

    public CommercialStructure getParent() {
        return parent;
    }
}
