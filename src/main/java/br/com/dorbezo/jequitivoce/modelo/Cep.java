/*
 * Read-only view of four address parts: street, neighbourhood, city and state. A part missing from
 * the source stays null.
 */
package br.com.dorbezo.jequitivoce.modelo;

// resposta do ViaCEP (GET /ws/{cep}/json)
public class Cep {

    private String logradouro;
    private String bairro;
    private String localidade;
    private String uf;

    public String getLogradouro() {
        return logradouro;
    }

    public String getBairro() {
        return bairro;
    }

    public String getLocalidade() {
        return localidade;
    }

    public String getUf() {
        return uf;
    }
}
