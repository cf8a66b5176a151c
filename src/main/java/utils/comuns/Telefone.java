/*
 * Phone value stored as columns inside the owning Contato row rather than as its own entity: a
 * TipoTelefone plus the number as free text, kept exactly as set.
 */
package utils.comuns;

import java.io.Serializable;

import javax.persistence.Embeddable;

/**
 * Telefone de um contato: tipo e número
 * 
 */
@Embeddable
public class Telefone implements Serializable
{
	private static final long serialVersionUID = 1L;

	private TipoTelefone tipo;
	private String numero;

	public TipoTelefone getTipo()
	{
		return tipo;
	}

	public void setTipo(TipoTelefone tipo)
	{
		this.tipo = tipo;
	}

	public String getNumero()
	{
		return numero;
	}

	public void setNumero(String numero)
	{
		this.numero = numero;
	}
}
