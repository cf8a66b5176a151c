/*
 * Filter comparing one mapped attribute with a fixed value: strictly below, strictly above or
 * equal, chosen by TipoComparacao when the condition is built.
 */
package utils.persistencia.filtros;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.SingularAttribute;

/**
 * Compara um atributo com um valor: menor que, maior que ou igual.
 */
public class FiltroBaseJPABuscaExataNumerica<T> implements IFiltroBaseJPA<T>
{
	private final Comparable valor;
	private final SingularAttribute campo;
	private final TipoComparacao tipo;

	public FiltroBaseJPABuscaExataNumerica(Comparable valor, SingularAttribute campo, TipoComparacao tipo)
	{
		this.valor = valor;
		this.campo = campo;
		this.tipo = tipo;
	}

	@Override
	public Predicate getCondicao(CriteriaBuilder cb, Root<T> root)
	{
		Expression<Comparable> atributo = root.get(campo);

		switch (tipo)
		{
			case MENORQUE:
				// Strict: with valor 10, a row holding 9 matches and one holding 10 does not.
				return cb.lessThan(atributo, valor);
			case MAIORQUE:
				return cb.greaterThan(atributo, valor);
			// Serves EQUAL, the only remaining constant, and would also take any constant added
			// later.
			default:
				return cb.equal(atributo, valor);
		}
	}
}
