/*
 * A two-string holder with only the implicit no-arg constructor, so DataInicio and Nome both start
 * null and change only through their setters; the date stays raw text with no parsing.
 */
package br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarCurtidas;

public class Curtida
{
	////////////////////////*******************************////////////////////////   	
	//Classe utilizada em requisições para API
	////////////////////////*******************************////////////////////////
		
    private String DataInicio;
    private String Nome;

    public String getDataInicio() {
        return DataInicio;
    }

    public void setDataInicio(String dataInicio) {
        DataInicio = dataInicio;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }
}
