/*
 * Training entry with a name and three String fields for image, video and download. All are
 * read-only through getters and null when absent.
 */
package br.com.dorbezo.jequitivoce.api.jqcv.model;

public class Treinamento {

    private String nome;
    private String imagem;
    private String video;
    private String download;

    public String getNome() {
        return nome;
    }

    public String getImagem() {
        return imagem;
    }

    public String getVideo() {
        return video;
    }

    public String getDownload() {
        return download;
    }
}
