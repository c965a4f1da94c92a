/*
 * Wraps a single leader object. getLider and setLider read and write the field named leader.
 */
package br.com.dorbezo.jequitivoce.modelo;

public class multilevel {

    private leader leader;

    public leader getLider() {
        return leader;
    }

    public void setLider(leader leader) {
        this.leader = leader;
    }
}
