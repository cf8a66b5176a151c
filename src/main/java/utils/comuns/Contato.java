/*
 * JPA entity for one contact of a person: name, role, email, birth date and a phone embedded in
 * the same row, with identity, uuid and version coming from ObjetoPersistenteNovo. Both the
 * display text and the main column give the name, and the secondary column gives the email.
 */
package utils.comuns;

import java.util.Date;

import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import utils.persistencia.dao.ObjetoPersistenteNovo;

/**
 * Contato de uma pessoa. Os nomes dos campos são os de Contato_.
 * 
 */
@Entity
public class Contato extends ObjetoPersistenteNovo
{
	private static final long serialVersionUID = 1L;

	/**
	 * DATE keeps only the calendar day, so any time of day set here is not stored.
	 */
	@Temporal(TemporalType.DATE)
	private Date nascimento;
	@Embedded
	private Telefone telefone;
	private String nome;
	private String cargo;
	private String email;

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
		return email;
	}

	public Date getNascimento()
	{
		return nascimento;
	}

	public void setNascimento(Date nascimento)
	{
		this.nascimento = nascimento;
	}

	public Telefone getTelefone()
	{
		return telefone;
	}

	public void setTelefone(Telefone telefone)
	{
		this.telefone = telefone;
	}

	public String getNome()
	{
		return nome;
	}

	public void setNome(String nome)
	{
		this.nome = nome;
	}

	public String getCargo()
	{
		return cargo;
	}

	public void setCargo(String cargo)
	{
		this.cargo = cargo;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}
}
