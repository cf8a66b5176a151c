/*
 * Defines the contract for a generic data-access object over IObjetoPersistente entities keyed by
 * a Long id. It covers sorted listing with filters, lookup, save and delete, paged loading with a
 * search text over columns, and a row count. It parallels IDAOBaseNovo, which keys by uuid
 * instead.
 */
package utils.persistencia.dao;

import java.util.List;
import java.util.Map;

import javax.swing.SortOrder;

import utils.persistencia.filtros.IFiltroBaseJPA;

public interface IDAOBase<T extends IObjetoPersistente> {
	
	public List<T> recuperarTodos(String sortField, SortOrder sortOrder, List<IFiltroBaseJPA<T>> filters);
	public List<T> recuperarTodos(Map<String, SortOrder> sortFields, List<IFiltroBaseJPA<T>> filters);

	public T recuperarPorId(Long id);

	public void salvar(T objeto);

	public void excluir(Long id);
	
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
	
	public int rowCount(String[] colunasFiltro, String valorFiltro, List<IFiltroBaseJPA<T>> filtroColunas, List<IFiltroBaseJPA<T>> filters);
}
