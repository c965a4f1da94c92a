package br.com.dorbezo.jequitivoce.api.gera.model.commercialStructure;

public class CommercialStructure {
    private int code;
    private CommercialStructure parent;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CommercialStructure getParent() {
        return parent;
    }

    public void setParent(CommercialStructure parent) {
        this.parent = parent;
    }
}
