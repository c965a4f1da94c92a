/*
 * getComentarios returns the held Comentario list as is, or null when the field was never filled.
 */
package br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarComentarios;

import java.util.List;

public class ListarComentariosResult {
    private List<Comentario> ListarComentariosResult;

    public List<Comentario> getComentarios() {
        return ListarComentariosResult;
    }
}
