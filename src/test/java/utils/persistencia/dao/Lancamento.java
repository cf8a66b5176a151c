/*
 * Test entity with a text description and a decimal amount, for summing over a searched column.
 */
package utils.persistencia.dao;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;

/**
 * Entidade de teste com uma coluna BigDecimal, para sum.
 */
@Entity
public class Lancamento extends ObjetoPersistenteNovo
{
	private static final long serialVersionUID = 1L;

	public String descricao;
	/**
	 * Scale 2 keeps cents and precision 10 allows eight digits before the point.
	 */
	@Column(precision = 10, scale = 2)
	public BigDecimal valor;

	public Lancamento()
	{
	}

	public Lancamento(String descricao, String valor)
	{
		this.descricao = descricao;
		// Built from text, so "20.25" is exact with no binary rounding.
		this.valor = new BigDecimal(valor);
	}

	@Override
	public String getDisplay()
	{
		return descricao;
	}

	@Override
	public String getValorColunaPrincipal()
	{
		return descricao;
	}

	@Override
	public String getValorColunaSecundaria()
	{
		return null;
	}
}
