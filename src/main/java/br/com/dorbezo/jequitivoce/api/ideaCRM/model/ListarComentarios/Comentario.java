/*
 * A plain mutable holder for one record of five values, three strings and two ints, exposed
 * through matching getters and setters with no logic of its own; values are stored and returned
 * unchanged.
 */
package br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarComentarios;

public class Comentario
{
	////////////////////////*******************************////////////////////////   	
	//Classe utilizada em requisições para API
	////////////////////////*******************************////////////////////////
		
    private int id;
    private String DataInicio;
    private String Nome;
    private String Descricao;
    private int IdContato;



    public Comentario() {
    }

    /**
     * Sets only the name, description and IdContato; id stays 0 and DataInicio stays null until
     * their setters are called.
     */
    public Comentario(String nome, String descricao, int idContato) {
        Nome = nome;
        Descricao = descricao;
        IdContato = idContato;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * DataInicio is kept as raw text; no date parsing or format check is done here.
     */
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

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String descricao) {
        Descricao = descricao;
    }

    public int getIdContato() {
        return IdContato;
    }

    public void setIdContato(int idContato) {
        IdContato = idContato;
    }
}
