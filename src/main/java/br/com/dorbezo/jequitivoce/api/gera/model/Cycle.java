/*
 * Holds a cycle number.
 */
package br.com.dorbezo.jequitivoce.api.gera.model;

public class Cycle {
    private int number;

    public int getNumber() {
        return number;
    }
}
