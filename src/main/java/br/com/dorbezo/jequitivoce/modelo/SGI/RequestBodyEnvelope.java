/*
 * Maps the SOAP body element for Simple XML, carrying one optional AutenticarUsuario child. With
 * strict = false, unknown elements are skipped, and when the child is absent the field stays null.
 */
package br.com.dorbezo.jequitivoce.modelo.SGI;

import br.com.dorbezo.jequitivoce.modelo.SGI.Autenticar.AutenticarRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "soap:Body", strict = false)
public class RequestBodyEnvelope {

    @Element(name = "AutenticarUsuario", required = false)
    private AutenticarRequest autenticar;

    public AutenticarRequest getAutenticarUsuario() {
        return autenticar;
    }

    public void setAutenticarUsuario(AutenticarRequest autenticar) {
        this.autenticar = autenticar;
    }
}
