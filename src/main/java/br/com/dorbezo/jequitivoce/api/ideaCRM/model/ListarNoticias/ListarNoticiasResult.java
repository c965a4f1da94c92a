/*
 * getNoticias returns the stored Noticia list unchanged, or null if it was never filled.
 */
package br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarNoticias;

import java.util.List;

public class ListarNoticiasResult {
    private List<Noticia> ListarNoticiasResult;

    public List<Noticia> getNoticias() {
        return ListarNoticiasResult;
    }
}
