package utils.persistencia.filtros;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

/**
 * Filtro de consulta JPA: dá a condição a aplicar sobre a raiz da consulta.
 */
public interface IFiltroBaseJPA<T>
{
	/**
	 * Filters nest through the AND and OR classes, which pass the same cb and root down.
	 */
	public Predicate getCondicao(CriteriaBuilder cb, Root<T> root);
}
