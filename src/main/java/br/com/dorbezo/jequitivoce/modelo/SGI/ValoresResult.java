/*
 * Holds lists of value and label option pairs that Gson reads from JSON, with one list per form
 * field: sex, nationality, marital status, schooling, contact time, state, and how the person
 * heard of it. Each getter returns the stored list itself, so a caller that changes it changes
 * this object's data.
 */
package br.com.dorbezo.jequitivoce.modelo.SGI;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ValoresResult implements Serializable {

    /**
     * Each list starts null and stays null when its JSON key is absent, so callers must null-check
     * before iterating.
     */
    @SerializedName("sexo")
    private List<Valores> sexo = null;
    @SerializedName("nacionalidade")
    private List<Valores> nacionalidade = null;
    @SerializedName("estadoCivil")
    private List<Valores> estadoCivil = null;
    @SerializedName("escolaridade")
    private List<Valores> escolaridade = null;
    @SerializedName("horarioContato")
    private List<Valores> horarioContato = null;
    @SerializedName("uf")
    private List<Valores> uf = null;
    @SerializedName("comoConheceu")
    private List<Valores> comoConheceu = null;

    public List<Valores> getSexo() {
        return sexo;
    }

    public void setSexo(List<Valores> sexo) {
        this.sexo = sexo;
    }

    public List<Valores> getNacionalidade() {
        return nacionalidade;
    }

    public void setNacionalidade(List<Valores> nacionalidade) {
        this.nacionalidade = nacionalidade;
    }

    public List<Valores> getEstadoCivil() {
        return estadoCivil;
    }

    public void setEstadoCivil(List<Valores> estadoCivil) {
        this.estadoCivil = estadoCivil;
    }

    public List<Valores> getEscolaridade() {
        return escolaridade;
    }

    public void setEscolaridade(List<Valores> escolaridade) {
        this.escolaridade = escolaridade;
    }

    public List<Valores> getHorarioContato() {
        return horarioContato;
    }

    public void setHorarioContato(List<Valores> horarioContato) {
        this.horarioContato = horarioContato;
    }

    public List<Valores> getUf() {
        return uf;
    }

    public void setUf(List<Valores> uf) {
        this.uf = uf;
    }

    public List<Valores> getComoConheceu() {
        return comoConheceu;
    }

    public void setComoConheceu(List<Valores> comoConheceu) {
        this.comoConheceu = comoConheceu;
    }

    /**
     * A non-static inner class, so each instance keeps a hidden reference to its enclosing
     * ValoresResult. Serializing a Valores therefore serializes that outer object as well.
     */
    public class Valores implements Serializable {

        @SerializedName("value")
        String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * This field is declared after the accessors. Gson matches it by the annotation name, not
         * by field order.
         */
        @SerializedName("label")
        String label;
    }


}
