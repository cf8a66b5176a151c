/*
 * Filter that holds when either given filter holds; nesting adds more alternatives, and wrapping
 * in FiltroBaseJPAAND mixes the two.
 */
package utils.persistencia.filtros;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

/**
 * Junta dois filtros com OR.
 */
public class FiltroBaseJPAOR<T> implements IFiltroBaseJPA<T>
{
	private final IFiltroBaseJPA<T> primeiro;
	private final IFiltroBaseJPA<T> segundo;

	public FiltroBaseJPAOR(IFiltroBaseJPA<T> primeiro, IFiltroBaseJPA<T> segundo)
	{
		this.primeiro = primeiro;
		this.segundo = segundo;
	}

	@Override
	public Predicate getCondicao(CriteriaBuilder cb, Root<T> root)
	{
		// Both children use the same builder and root, so each alternative tests the same row.
		return cb.or(primeiro.getCondicao(cb, root), segundo.getCondicao(cb, root));
	}
}
