package utils.persistencia.filtros;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

/**
 * Busca textual numa coluna: com CONTENDO, a coluna contém o valor, sem distinguir maiúsculas.
 */
public class FiltroBaseJPABusca<T> implements IFiltroBaseJPA<T>
{
	private final String valor;
	private final String coluna;

	/**
	 * CONTENDO is the only TipoFiltro, so tipo needs no branch.
	 */
	public FiltroBaseJPABusca(String valor, String coluna, TipoFiltro tipo)
	{
		this.valor = valor;
		this.coluna = coluna;
	}

	@Override
	public Predicate getCondicao(CriteriaBuilder cb, Root<T> root)
	{
		// Both sides are lowercased, so "X" matches "x.com". A % or _ in valor acts as a LIKE
		// wildcard, and a null valor throws.
		return cb.like(cb.lower(root.<String> get(coluna)), "%" + valor.toLowerCase() + "%");
	}
}
