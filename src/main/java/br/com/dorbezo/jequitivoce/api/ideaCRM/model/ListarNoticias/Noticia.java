/*
 * A mutable holder of eight values, one flag, three ints and four strings, each with a getter and
 * setter and no behaviour beyond storing and returning them; only the implicit no-arg constructor
 * exists, so every field starts at null, false or 0.
 */
package br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarNoticias;

public class Noticia {
	////////////////////////*******************************////////////////////////   	
	//Classe utilizada em requisições para API
    ////////////////////////*******************************////////////////////////

	private int IdNoticia;
    private boolean Curtiu;
    /**
     * Both dates are raw strings; comparing expiry against start needs the caller to parse them,
     * as no format is enforced here.
     */
    private String DataExpiracao;
    private String DataInicio;
    private String Image;
    private int QtdComentarios;
    private int QtdCutidas;
    private String Texto;

	public int getIdNoticia() {
        return IdNoticia;
    }

    public void setIdNoticia(int idNoticia) {
        IdNoticia = idNoticia;
    }

    /**
     * The boolean uses the JavaBeans is-prefix form, so bean tools see isCurtiu rather than a
     * getCurtiu method.
     */
    public boolean isCurtiu() {
        return Curtiu;
    }

    public void setCurtiu(boolean curtiu) {
        Curtiu = curtiu;
    }

    public String getDataExpiracao() {
        return DataExpiracao;
    }

    public void setDataExpiracao(String dataExpiracao) {
        DataExpiracao = dataExpiracao;
    }

    public String getDataInicio() {
        return DataInicio;
    }

    public void setDataInicio(String dataInicio) {
        DataInicio = dataInicio;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public int getQtdComentarios() {
        return QtdComentarios;
    }

    public void setQtdComentarios(int qtdComentarios) {
        QtdComentarios = qtdComentarios;
    }

    public int getQtdCutidas() {
        return QtdCutidas;
    }

    public void setQtdCutidas(int qtdCutidas) {
        QtdCutidas = qtdCutidas;
    }

    public String getTexto() {
        return Texto;
    }

    public void setTexto(String texto) {
        Texto = texto;
    }
}
