/*
 * Filter that holds when the attribute equals any element of the given list, as an SQL IN.
 */
package utils.persistencia.filtros;

import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.SingularAttribute;

/**
 * O atributo está na lista de valores.
 */
public class FiltroBaseJPAINLista<T> implements IFiltroBaseJPA<T>
{
	/**
	 * Raw list: its element types are not checked against campo's type at compile time.
	 */
	private final List valores;
	private final SingularAttribute<? super T, ?> campo;

	public FiltroBaseJPAINLista(List valores, SingularAttribute<? super T, ?> campo)
	{
		this.valores = valores;
		this.campo = campo;
	}

	@Override
	public Predicate getCondicao(CriteriaBuilder cb, Root<T> root)
	{
		return root.get(campo).in(valores);
	}
}
