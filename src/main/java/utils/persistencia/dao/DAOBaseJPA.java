/*
 * Generic JPA data access: subclasses supply the EntityManager and the entity class, and each
 * operation builds a fresh criteria query from them. Listing, paging and counting share the same
 * pattern of AND-combined filters, and load and rowCount also OR together a text search over named
 * columns. Saving chooses merge or persist and flushes at once.
 */
package utils.persistencia.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.swing.SortOrder;

import utils.persistencia.filtros.FiltroBaseJPABusca;
import utils.persistencia.filtros.IFiltroBaseJPA;
import utils.persistencia.filtros.TipoFiltro;

/**
 * Base de todos os DAOs a serem persistidos em JPA
 * 
 */
public abstract class DAOBaseJPA<T extends IObjetoPersistente> implements IDAOBase<T>, Serializable
{
	/**
	 * Called at the start of every operation; the subclass owns the EntityManager and any
	 * transaction around it.
	 */
	protected abstract EntityManager getEntityManager();

	protected abstract Class<T> getClasseDominio();

	protected String getOrdenacao()
	{
		return "";
	}

	/**
	 * Wraps the single sort field in a one-entry map and delegates.
	 */
	@Override
	public List<T> recuperarTodos(String sortField, SortOrder sortOrder, List<IFiltroBaseJPA<T>> filters)
	{
		Map<String, SortOrder> sortFields = new HashMap<String, SortOrder>();
		sortFields.put(sortField, sortOrder);
		return recuperarTodos(sortFields, filters);
	}

	@Override
	public List<T> recuperarTodos(Map<String, SortOrder> sortFields, List<IFiltroBaseJPA<T>> filters)
	{
		EntityManager em = getEntityManager();

		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery cq = cb.createQuery();

		Root<T> root = cq.from(getClasseDominio());
		cq.select(root);

		// Orders are added in the map's iteration order, which a HashMap leaves unspecified, so a
		// caller that needs precedence among several fields should pass an ordered map such as
		// LinkedHashMap.
		if (sortFields != null)
		{
			List<Order> ordens = new ArrayList<Order>();
			
			for (Map.Entry<String, SortOrder> entry : sortFields.entrySet())
			{
				String sortField = entry.getKey();
				SortOrder sortOrder = entry.getValue();
				
				ordens.addAll(DAOUtils.getDataOrder(cb, root, sortField, sortOrder));
			}
			
			// orderBy is applied only when getDataOrder produced at least one Order.
			if(!ordens.isEmpty())
			{
				cq.orderBy(ordens);				
			}
		}

		if (filters != null && filters.size() > 0)
		{
			// Filters are ANDed: each new predicate wraps the current restriction, so filters A,
			// B, C give and(C, and(B, A)).
			for (IFiltroBaseJPA<T> filtroJoin : filters)
			{
				if (cq.getRestriction() != null)
					cq.where(cb.and(filtroJoin.getCondicao(cb, root), cq.getRestriction()));
				else
					cq.where(filtroJoin.getCondicao(cb, root));
			}
		}

		Query q = em.createQuery(cq);
		return q.getResultList();
	}

	@Override
	public T recuperarPorId(Long id)
	{
		EntityManager em = getEntityManager();
		return em.find(getClasseDominio(), id);
	}

	@Override
	public void salvar(T objeto)
	{
		EntityManager em = getEntityManager();

		// merge returns a managed copy and leaves objeto detached. The flush makes the version
		// update happen now, and copying it back lets the caller save objeto again without a stale
		// version.
		if (objeto.isPersistente())
		{
			T novo = em.merge(objeto);

			em.flush();

			objeto.setVersion(novo.getVersion());
		}
		else
		{
			// persist makes objeto itself managed, and flushing sends the insert immediately, so
			// database errors surface here instead of at commit.
			em.persist(objeto);
			em.flush();
		}
	}

	@Override
	public void excluir(Long id)
	{
		EntityManager em = getEntityManager();

		// If no row has this id, find returns null and merge(null) throws
		// IllegalArgumentException.
		T objeto = recuperarPorId(id);
		em.remove(em.merge(objeto));
	}

	@Override
	public List<T> load(Integer first, Integer pageSize, String sortField, SortOrder sortOrder, String[] colunasFiltro, String valorFiltro, List<IFiltroBaseJPA<T>> filtroColunas, List<IFiltroBaseJPA<T>> filters)
	{
		Map<String, SortOrder> sortFields = new HashMap<String, SortOrder>();
		sortFields.put(sortField, sortOrder);
		
		return load(first, pageSize, sortFields, colunasFiltro, valorFiltro, filtroColunas, filters);
	}
	
	@Override
	public List<T> load(Integer first, Integer pageSize, Map<String, SortOrder> sortFields, String[] colunasFiltro, String valorFiltro, List<IFiltroBaseJPA<T>> filtroColunas, List<IFiltroBaseJPA<T>> filters)
	{
		EntityManager em = getEntityManager();

		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery cq = cb.createQuery();

		Root<T> root = cq.from(getClasseDominio());
		cq.select(root);

		List<Order> ordens = new ArrayList<Order>();

		if (sortFields != null)
		{
			for (Map.Entry<String, SortOrder> entry : sortFields.entrySet())
			{
				String sortField = entry.getKey();
				SortOrder sortOrder = entry.getValue();
				
				ordens.addAll(DAOUtils.getDataOrder(cb, root, sortField, sortOrder));
			}
		}

		if (filters != null && filters.size() > 0)
		{
			for (IFiltroBaseJPA<T> filtroJoin : filters)
			{
				if (cq.getRestriction() != null)
					cq.where(cb.and(filtroJoin.getCondicao(cb, root), cq.getRestriction()));
				else
					cq.where(filtroJoin.getCondicao(cb, root));
			}
		}

		// The search text becomes one CONTENDO filter per column, ORed with filtroColunas and then
		// ANDed with filters. For columns {"nome","email"} and text "ana", that is (nome contains
		// ana OR email contains ana) AND filters. colunasFiltro must be non-null whenever the text
		// is non-empty.
		if (valorFiltro != null && !valorFiltro.isEmpty())
		{
			// Never executed; serves only to accumulate the OR predicate through where and
			// getRestriction.
			CriteriaQuery condicao = cb.createQuery();

			for (String coluna : colunasFiltro)
			{
				IFiltroBaseJPA<T> filtro = new FiltroBaseJPABusca<T>(valorFiltro, coluna, TipoFiltro.CONTENDO);

				if (condicao.getRestriction() != null)
				{
					condicao.where(cb.or(filtro.getCondicao(cb, root), condicao.getRestriction()));
				}
				else
				{
					condicao.where(filtro.getCondicao(cb, root));
				}
			}

			// filtroColunas take part only when there is search text.
			if (filtroColunas != null)
			{
				for (IFiltroBaseJPA<T> filtro : filtroColunas)
				{
					if (condicao.getRestriction() != null)
					{
						condicao.where(cb.or(filtro.getCondicao(cb, root), condicao.getRestriction()));
					}
					else
					{
						condicao.where(filtro.getCondicao(cb, root));
					}
				}
			}

			if (cq.getRestriction() != null)
			{
				cq.where(cb.and(condicao.getRestriction(), cq.getRestriction()));
			}
			else
			{
				cq.where(cb.and(new Predicate[] { condicao.getRestriction() }));
			}
		}

		if(!ordens.isEmpty())
		{
			cq.orderBy(ordens);			
		}
		
		// first and pageSize are unboxed in the comparisons below, so null throws
		// NullPointerException.
		Query q = em.createQuery(cq);

		// -1 indica sem paginação
		if (first != -1)
			q.setFirstResult(first);

		if (pageSize != -1)
			q.setMaxResults(pageSize);

		return q.getResultList();
	}

	/**
	 * Repeats load's filter and search logic without sorting or paging, so the two must change
	 * together for counts to match pages.
	 */
	@Override
	public int rowCount(String[] colunasFiltro, String valorFiltro, List<IFiltroBaseJPA<T>> filtroColunas, List<IFiltroBaseJPA<T>> filters)
	{
		EntityManager em = getEntityManager();

		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery cq = cb.createQuery();

		Root<T> root = cq.from(getClasseDominio());
		cq.select(root);
		// Replaces the previous selection, so the query returns a single Long count.
		cq.select(cb.count(root));

		if (filters != null && filters.size() > 0)
		{
			for (IFiltroBaseJPA<T> filtroJoin : filters)
			{
				if (cq.getRestriction() != null)
					cq.where(cb.and(filtroJoin.getCondicao(cb, root), cq.getRestriction()));
				else
					cq.where(filtroJoin.getCondicao(cb, root));
			}
		}

		if (valorFiltro != null && !valorFiltro.isEmpty())
		{
			CriteriaQuery condicao = cb.createQuery();

			for (String coluna : colunasFiltro)
			{
				IFiltroBaseJPA<T> filtro = new FiltroBaseJPABusca<T>(valorFiltro, coluna, TipoFiltro.CONTENDO);

				if (condicao.getRestriction() != null)
				{
					condicao.where(cb.or(filtro.getCondicao(cb, root), condicao.getRestriction()));
				}
				else
				{
					condicao.where(filtro.getCondicao(cb, root));
				}
			}

			if (filtroColunas != null)
			{
				for (IFiltroBaseJPA<T> filtro : filtroColunas)
				{
					if (condicao.getRestriction() != null)
					{
						condicao.where(cb.or(filtro.getCondicao(cb, root), condicao.getRestriction()));
					}
					else
					{
						condicao.where(filtro.getCondicao(cb, root));
					}
				}
			}

			if (cq.getRestriction() != null)
			{
				cq.where(cb.and(condicao.getRestriction(), cq.getRestriction()));
			}
			else
			{
				cq.where(cb.and(new Predicate[] { condicao.getRestriction() }));
			}
		}

		Query q = em.createQuery(cq);

		// Counts above Integer.MAX_VALUE wrap when narrowed by intValue.
		return ((Long) q.getSingleResult()).intValue();
	}
}
