package br.com.dorbezo.jequitivoce.modelo;

// lider da estrutura multinivel (ver multilevel)
public class leader {

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
