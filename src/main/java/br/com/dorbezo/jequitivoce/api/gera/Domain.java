/*
 * Named integer constants for the association control center type.
 */
package br.com.dorbezo.jequitivoce.api.gera;

public class Domain {

    public static class AssociationControlCenterType {
        public static final int NaoSeAplica = 0;
        public static final int PedidoInteiro = 1;
        public static final int Produto = 2;
    }
}
