/*
 * Long-keyed test entity for DAOBaseJPA, with a public nome that tests read and set directly.
 */
package utils.persistencia.dao;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * Entidade de teste com chave Long, para DAOBaseJPA.
 */
@Entity
public class Produto extends ObjetoPersistente
{
	private static final long serialVersionUID = 1L;

	/**
	 * Generated by the provider, so the id stays null until the entity is persisted.
	 */
	@Id
	@GeneratedValue
	private Long id;
	public String nome;

	public Produto()
	{
	}

	public Produto(String nome)
	{
		this.nome = nome;
	}

	@Override
	public Long getId()
	{
		return id;
	}

	@Override
	public void setId(Long id)
	{
		this.id = id;
	}

	@Override
	public String getDisplay()
	{
		return nome;
	}

	@Override
	public String getValorColunaPrincipal()
	{
		return nome;
	}

	@Override
	public String getValorColunaSecundaria()
	{
		return null;
	}
}
