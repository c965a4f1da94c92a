package br.com.dorbezo.jequitivoce.modelo.SGI.Autenticar;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

// corpo SOAP "AutenticarUsuario" do SGI (ver RequestBodyEnvelope)
@Root(name = "AutenticarUsuario", strict = false)
public class AutenticarRequest {

    /**
     * both elements are optional, so a null usuario or senha is not required in the XML
     */
    @Element(name = "usuario", required = false)
    private String usuario;

    @Element(name = "senha", required = false)
    private String senha;

    /**
     * there is no getter for usuario; it is only written
     */
    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }
}
