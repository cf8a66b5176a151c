/*
 * Defines the contract for a generic data-access object over entities identified by a uuid string.
 * Beyond sorted listing, lookup, save and delete, it offers paged loading with a search text and
 * column filters, plus a count, an element's position and a column total built from the same
 * filter arguments. In DAOBaseJPANovo these share one way of combining filters.
 */
package utils.persistencia.dao;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.persistence.metamodel.SingularAttribute;
import javax.swing.SortOrder;

import utils.persistencia.filtros.IFiltroBaseJPA;

public interface IDAOBaseNovo<T extends IObjetoPersistenteNovo> {
	
	public List<T> recuperarTodos(String sortField, SortOrder sortOrder, List<IFiltroBaseJPA<T>> filters);
	public List<T> recuperarTodos(Map<String, SortOrder> sortFields, List<IFiltroBaseJPA<T>> filters);

	public T recuperarPorUuid(String uuid);

	public void salvar(T objeto);

	public void excluir(String uuid);
	
	public List<T> load(
			Integer first, 
			Integer pageSize, 
			String sortField, 
			SortOrder sortOrder, 
			String[] colunasFiltro, 
			String valorFiltro,
			List<IFiltroBaseJPA<T>> filtroColunas,
			List<IFiltroBaseJPA<T>> filters);
	
	public List<T> load(
			Integer first, 
			Integer pageSize, 
			Map<String, SortOrder> sortFields, 
			String[] colunasFiltro, 
			String valorFiltro,
			List<IFiltroBaseJPA<T>> filtroColunas,
			List<IFiltroBaseJPA<T>> filters);
	
	/**
	 * Gives the zero-based index the element would have in load's results under the same filters
	 * and sort; DAOBaseJPANovo computes it as the count of rows ordered before it.
	 */
	public int rowNumber(T elemento, 
			String sortField, 
			SingularAttribute sortFieldSingularAttribute, 
			Comparable sortFieldValue, 
			SortOrder sortOrder,
			String[] colunasFiltro, 
			String valorFiltro, 
			List<IFiltroBaseJPA<T>> filtroColunas, 
			List<IFiltroBaseJPA<T>> filters);
	
	public int rowCount(String[] colunasFiltro, 
			String valorFiltro, 
			List<IFiltroBaseJPA<T>> filtroColunas, 
			List<IFiltroBaseJPA<T>> filters);
	
	/**
	 * campoValor names the BigDecimal attribute to total over the filtered rows.
	 */
	BigDecimal sum(String[] colunasFiltro, 
			String valorFiltro, 
			List<IFiltroBaseJPA<T>> filtroColunas, 
			List<IFiltroBaseJPA<T>> filters, 
			SingularAttribute<T, BigDecimal> campoValor);

	public List<T> recuperarPorUuids(List<String> uuids);
	
	public List<String> recuperarUuidsPorFiltro(String valorFiltro, List<String> campos);
}
