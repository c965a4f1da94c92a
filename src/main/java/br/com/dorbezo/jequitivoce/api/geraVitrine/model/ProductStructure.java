/*
 * Pairs a numeric code with a name. Both fields are private and have no accessors, so no shown
 * code reads them.
 */
package br.com.dorbezo.jequitivoce.api.geraVitrine.model;

public class ProductStructure {

    private int code;
    private String name;
}
