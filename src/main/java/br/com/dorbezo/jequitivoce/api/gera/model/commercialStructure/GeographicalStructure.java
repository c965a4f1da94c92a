/*
 * Node of a geographical hierarchy; repeated getParent calls climb it until a null parent.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.commercialStructure;

public class GeographicalStructure {
    private int code;
    private GeographicalStructure parent;

    public int getCode() {
        return code;
    }

    public GeographicalStructure getParent() {
        return parent;
    }
}
