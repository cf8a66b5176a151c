/*
 * Provides a generic JPA data-access base for entities identified by a uuid string. Subclasses
 * supply the EntityManager and the entity class, and every query is built with the Criteria API on
 * a root of that class. load, rowCount, rowNumber and sum build the same restriction from the same
 * arguments: fixed filters are ANDed together, and an optional search text becomes an OR of
 * "contains" filters over the given columns plus any extra column filters, which is then ANDed
 * with the fixed filters. That lets a page, its total, an element's position and a column total
 * agree when called with identical filters. salvar and excluir start no transaction of their own.
 */
package utils.persistencia.dao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.SingularAttribute;
import javax.swing.SortOrder;

import utils.persistencia.filtros.FiltroBaseJPAAND;
import utils.persistencia.filtros.FiltroBaseJPABusca;
import utils.persistencia.filtros.FiltroBaseJPABuscaExataNumerica;
import utils.persistencia.filtros.FiltroBaseJPAINLista;
import utils.persistencia.filtros.FiltroBaseJPAOR;
import utils.persistencia.filtros.IFiltroBaseJPA;
import utils.persistencia.filtros.TipoComparacao;
import utils.persistencia.filtros.TipoFiltro;

/**
 * T is bound to ObjetoPersistenteNovo so salvar can read isPersistente and copy the version, and
 * rowNumber can read the element's uuid.
 */
public abstract class DAOBaseJPANovo<T extends ObjetoPersistenteNovo> implements IDAOBaseNovo<T>, Serializable {

	/**
	 * Fetched again at the start of each method and never closed here.
	 */
	protected abstract EntityManager getEntityManager();

	protected abstract Class<T> getClasseDominio();

	protected String getOrdenacao() {
		return "";
	}

	/**
	 * Wraps the single field and direction into a one-entry map; a null sortField still becomes a
	 * map entry and is handed to DAOUtils.getDataOrder.
	 */
	@Override
	public List<T> recuperarTodos(String sortField, SortOrder sortOrder, List<IFiltroBaseJPA<T>> filters) {
		Map<String, SortOrder> sortFields = new HashMap<>();
		sortFields.put(sortField, sortOrder);
		return recuperarTodos(sortFields, filters);
	}

	@Override
	public List<T> recuperarTodos(Map<String, SortOrder> sortFields, List<IFiltroBaseJPA<T>> filters) {
		EntityManager em = getEntityManager();

		CriteriaBuilder cb = em.getCriteriaBuilder();
		// Untyped query, so getResultList's raw list is returned as List<T> without a checked
		// cast.
		CriteriaQuery cq = cb.createQuery();
		Root<T> root = cq.from(getClasseDominio());
		cq.select(root);

		List<Order> ordens = new ArrayList<>();
		// With a null map no ORDER BY is emitted at all, not even the uuid one, so the database
		// decides the row order.
		if (sortFields != null) {
			// Priority among several fields follows the map's iteration order, so callers who need
			// a fixed priority must pass an ordered map such as a LinkedHashMap.
			for (Map.Entry<String, SortOrder> entry : sortFields.entrySet()) {
				String sortField = entry.getKey();
				SortOrder sortOrder = entry.getValue();
				ordens.addAll(DAOUtils.getDataOrder(cb, root, sortField, sortOrder));
			}
			// uuid as tie-breaker keeps the ordering stable
			ordens.add(cb.asc(root.get("uuid")));
		}
		if (!ordens.isEmpty()) {
			cq.orderBy(ordens);
		}

		if (filters != null && filters.size() > 0) {
			for (IFiltroBaseJPA<T> filtroJoin : filters) {
				// Each filter is ANDed onto the restriction built so far, newest on the left:
				// filters [A, B] give B AND A.
				if (cq.getRestriction() != null) {
					cq.where(cb.and(
							filtroJoin.getCondicao(cb, root),
							cq.getRestriction()
					));
				} else {
					cq.where(filtroJoin.getCondicao(cb, root	));
				}
			}
		}

		Query q = em.createQuery(cq);

		// Returns every matching row, unpaged.
		return q.getResultList();

	}

	@Override
	public T recuperarPorUuid(String uuid) {
		EntityManager em = getEntityManager();
		// em.find looks up by primary key, so the domain class's identifier must be the uuid
		// string.
		return em.find(getClasseDominio(), uuid);
	}

	@Override
	public void salvar(T objeto) {
		EntityManager em = getEntityManager();
		// A version of null or 0 means never stored (see isPersistente), so that case is inserted
		// and anything else is merged.
		if (objeto.isPersistente()) {
			// merge returns a managed copy while objeto itself stays detached.
			T novo = em.merge(objeto);
			// Flushing forces the UPDATE now, so the incremented version is on novo; copying it
			// back keeps the caller's object in step for its next optimistic-lock check.
			em.flush();
			objeto.setVersion(novo.getVersion());

		} else {
			// persist makes objeto itself managed, so the provider sets its version directly and
			// no copy-back is needed.
			em.persist(objeto);
			em.flush();
		}
	}

	@Override
	public void excluir(String uuid) {
		EntityManager em = getEntityManager();
		T objeto = recuperarPorUuid(uuid);
		// remove needs a managed instance, so the found object is passed through merge first.
		em.remove(em.merge(objeto));
	}

	@Override
	public List<T> load(Integer first, Integer pageSize, String sortField,
			SortOrder sortOrder, String[] colunasFiltro, String valorFiltro,
			List<IFiltroBaseJPA<T>> filtroColunas,
			List<IFiltroBaseJPA<T>> filters) {
		// Same single-field wrapping as the recuperarTodos overload.
		Map<String, SortOrder> sortFields = new HashMap<>();
		sortFields.put(sortField, sortOrder);
		return load(first, pageSize, sortFields, colunasFiltro, valorFiltro, filtroColunas, filters);
	}

	@Override
	public List<T> load(Integer first, Integer pageSize,
			Map<String, SortOrder> sortFields, String[] colunasFiltro,
			String valorFiltro, List<IFiltroBaseJPA<T>> filtroColunas,
			List<IFiltroBaseJPA<T>> filters) {
		EntityManager em = getEntityManager();

		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery cq = cb.createQuery();
		Root<T> root = cq.from(getClasseDominio());
		cq.select(root);

		List<Order> ordens = new ArrayList<>();
		if (sortFields != null) {
			for (Map.Entry<String, SortOrder> entry : sortFields.entrySet()) {
				String sortField = entry.getKey();
				SortOrder sortOrder = entry.getValue();
				ordens.addAll(DAOUtils.getDataOrder(cb, root, sortField, sortOrder));
			}
		}
		// Unlike recuperarTodos, the uuid order is added even when sortFields is null, so
		// consecutive pages never overlap or skip rows.
		ordens.add(cb.asc(root.get("uuid")));

		if (filters != null && filters.size() > 0) {
			for (IFiltroBaseJPA<T> filtroJoin : filters) {
				if (cq.getRestriction() != null) {
					cq.where(cb.and(
							filtroJoin.getCondicao(cb, root),
							cq.getRestriction()
					));
				} else {
					cq.where(filtroJoin.getCondicao(cb, root	));
				}
			}
		}

		// free-text search: any of the given columns may match (OR), combined with the fixed filters (AND)
		if (valorFiltro != null && !valorFiltro.isEmpty()) {
			// This query is never executed; it only holds the OR predicate as it grows.
			CriteriaQuery condicao = cb.createQuery();
			// colunasFiltro must be non-null whenever valorFiltro is non-empty. Example: columns
			// {"nome", "email"} and value "ana" give (email contains ana) OR (nome contains ana).
			for (String coluna : colunasFiltro) {
				IFiltroBaseJPA<T> filtro = new FiltroBaseJPABusca(valorFiltro, coluna, TipoFiltro.CONTENDO);
				if (condicao.getRestriction() != null) {
					condicao.where(cb.or(
										filtro.getCondicao(cb, root),
										condicao.getRestriction()
									)
					);
				} else {
					condicao.where(filtro.getCondicao(cb, root));
				}
			}
			// Extra column filters join the same OR group, so they apply only when a search text
			// is present; with a null or empty valorFiltro they are ignored.
			if (filtroColunas != null) {
				for (IFiltroBaseJPA<T> filtro : filtroColunas) {
					if (condicao.getRestriction() != null) {
						condicao.where(cb.or(
											filtro.getCondicao(cb, root),
											condicao.getRestriction()
										)
						);
					} else {
						condicao.where(filtro.getCondicao(cb, root));
					}

				}
			}
			if (cq.getRestriction() != null) {
				cq.where(cb.and(
									condicao.getRestriction(),
									cq.getRestriction()
				)
				);
			} else {
				// cb.and over a single predicate is just that predicate.
				cq.where(cb.and(
									condicao.getRestriction() ));
			}
		}

		// ordens always holds at least the uuid order here, so ORDER BY is always set.
		if (!ordens.isEmpty()) {
			cq.orderBy(ordens);
		}

		Query q = em.createQuery(cq);

		// -1 means no paging limit
		if (first != -1) {
			// first is a zero-based offset: first 20 with pageSize 10 returns the 21st to 30th
			// rows in sort order.
			q.setFirstResult(first);
		}
		if (pageSize != -1) {
			q.setMaxResults(pageSize);
		}
		return q.getResultList();

	}

	/**
	 * Counts the rows load would return for the same filter arguments, ignoring sort and paging,
	 * which gives the total behind a paged view.
	 */
	@Override
	public int rowCount(String[] colunasFiltro, String valorFiltro, List<IFiltroBaseJPA<T>> filtroColunas, List<IFiltroBaseJPA<T>> filters) {
		EntityManager em = getEntityManager();

		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery cq = cb.createQuery();
		Root<T> root = cq.from(getClasseDominio());
		cq.select(root);
		// This replaces the root selection on the line above, so the query yields a single Long
		// count.
		cq.select(cb.count(root));

		if (filters != null && filters.size() > 0) {
			for (IFiltroBaseJPA<T> filtroJoin : filters) {
				if (cq.getRestriction() != null) {
					cq.where(cb.and(
							filtroJoin.getCondicao(cb, root),
							cq.getRestriction()
					));
				} else {
					cq.where(filtroJoin.getCondicao(cb, root));
				}
			}
		}

		if (valorFiltro != null && !valorFiltro.isEmpty()) {
			CriteriaQuery condicao = cb.createQuery();
			for (String coluna : colunasFiltro) {
				IFiltroBaseJPA<T> filtro = new FiltroBaseJPABusca(valorFiltro, coluna, TipoFiltro.CONTENDO);
				if (condicao.getRestriction() != null) {
					condicao.where(cb.or(
										filtro.getCondicao(cb, root),
										condicao.getRestriction()
									)
					);
				} else {
					condicao.where(filtro.getCondicao(cb, root));
				}
			}
			if (filtroColunas != null) {
				for (IFiltroBaseJPA<T> filtro : filtroColunas) {
					if (condicao.getRestriction() != null) {
						condicao.where(cb.or(
											filtro.getCondicao(cb, root),
											condicao.getRestriction()
										)
						);
					} else {
						condicao.where(filtro.getCondicao(cb, root));
					}
				}
			}
			if (cq.getRestriction() != null) {
				cq.where(cb.and(
									condicao.getRestriction(),
									cq.getRestriction()
				)
				);
			} else {
				cq.where(cb.and(condicao.getRestriction()));
			}

		}

		Query q = em.createQuery(cq);
		// COUNT yields a Long, narrowed here to int.
		return ((Long) q.getSingleResult()).intValue();
	}

	/**
	 * Returns the element's zero-based index in the list load would produce for the same filters
	 * and a single sort, computed as a count of the rows ordered before it. The sort is described
	 * by sortFieldSingularAttribute and sortFieldValue.
	 */
	@Override
	public int rowNumber(T elemento, String sortField, SingularAttribute sortFieldSingularAttribute, Comparable sortFieldValue, SortOrder sortOrder, String[] colunasFiltro, String valorFiltro, List<IFiltroBaseJPA<T>> filtroColunas, List<IFiltroBaseJPA<T>> filters) {
		EntityManager em = getEntityManager();

		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery cq = cb.createQuery();
		Root<T> root = cq.from(getClasseDominio());
		cq.select(root);
		cq.select(cb.count(root));

		if (filters != null && filters.size() > 0) {
			for (IFiltroBaseJPA<T> filtroJoin : filters) {
				if (cq.getRestriction() != null) {
					cq.where(cb.and(
							filtroJoin.getCondicao(cb, root),
							cq.getRestriction()
					));
				} else {
					cq.where(filtroJoin.getCondicao(cb, root));
				}
			}
		}

		if (valorFiltro != null && !valorFiltro.isEmpty()) {
			CriteriaQuery condicao = cb.createQuery();
			for (String coluna : colunasFiltro) {
				IFiltroBaseJPA<T> filtro = new FiltroBaseJPABusca(valorFiltro, coluna, TipoFiltro.CONTENDO);
				if (condicao.getRestriction() != null) {
					condicao.where(cb.or(
										filtro.getCondicao(cb, root),
										condicao.getRestriction()
									)
					);
				} else {
					condicao.where(filtro.getCondicao(cb, root));
				}
			}
			if (filtroColunas != null) {
				for (IFiltroBaseJPA<T> filtro : filtroColunas) {
					if (condicao.getRestriction() != null) {
						condicao.where(cb.or(
											filtro.getCondicao(cb, root),
											condicao.getRestriction()
										)
						);
					} else {
						condicao.where(filtro.getCondicao(cb, root));
					}

				}
			}
			if (cq.getRestriction() != null) {
				cq.where(cb.and(
									condicao.getRestriction(),
									cq.getRestriction()
				)
				);
			} else {
				cq.where(cb.and(
									condicao.getRestriction()
				));
			}
		}

		// counts the rows ordered before the element: smaller sort value, or equal value with smaller uuid
		if (sortFieldSingularAttribute != null) {
			TipoComparacao tipoComparacao = TipoComparacao.MENORQUE;
			// sortOrder must be non-null whenever a sort attribute is given. Descending order
			// flips the comparison on the sort value only.
			if (sortOrder.equals(SortOrder.DESCENDING)) {
				tipoComparacao = TipoComparacao.MAIORQUE;
			}

			IFiltroBaseJPA<T> filtroDiferentes= new FiltroBaseJPABuscaExataNumerica(
					  sortFieldValue,
					  sortFieldSingularAttribute,
					  tipoComparacao);
			IFiltroBaseJPA<T> filtroIgual= new FiltroBaseJPABuscaExataNumerica(
					  sortFieldValue,
					  sortFieldSingularAttribute,
					  TipoComparacao.EQUAL);
			// The uuid comparison stays "less than" in both directions because load breaks ties by
			// ascending uuid either way.
			IFiltroBaseJPA<T> filtroUuid = new FiltroBaseJPABuscaExataNumerica(
					  elemento.getUuid(),
					  ObjetoPersistenteNovo_.uuid,
					  TipoComparacao.MENORQUE);
			// Example, ascending values 10, 20, 20, 30, with the element being the 20 that has the
			// larger uuid: 10 counts as smaller and the other 20 counts as equal with a smaller
			// uuid, so the result is 2.
			IFiltroBaseJPA<T> filtroIguais = new FiltroBaseJPAAND(filtroIgual,filtroUuid);

			IFiltroBaseJPA<T> filtro = new FiltroBaseJPAOR(filtroDiferentes,filtroIguais);

			if (cq.getRestriction() != null) {
				cq.where(cb.and(
									  filtro.getCondicao(cb, root),
									  cq.getRestriction()
				)
				);
			} else {
				cq.where(cb.and(
									  filtro.getCondicao(cb, root)
				));
			}
		}
		else {
			// With no sort attribute the order is by uuid alone, so the position is the number of
			// rows with a smaller uuid.
			IFiltroBaseJPA<T> filtro = new FiltroBaseJPABuscaExataNumerica(
					  elemento.getUuid(),
					  ObjetoPersistenteNovo_.uuid,
					  TipoComparacao.MENORQUE);
			if (cq.getRestriction() != null) {
				cq.where(cb.and(
									  filtro.getCondicao(cb, root),
									  cq.getRestriction()
				)
				);
			} else {
				cq.where(cb.and(
									  filtro.getCondicao(cb, root)
				));
			}
		}
		Query q = em.createQuery(cq);
		// With pageSize 10, a result of 25 places the element on the page that starts at first =
		// 20.
		return ((Long) q.getSingleResult()).intValue();
	}

	/**
	 * Totals campoValor over the rows load would list for the same filter arguments.
	 */
	@Override
	public BigDecimal sum(String[] colunasFiltro, String valorFiltro, List<IFiltroBaseJPA<T>> filtroColunas, List<IFiltroBaseJPA<T>> filters, SingularAttribute<T, BigDecimal> campoValor) {
		EntityManager em = getEntityManager();

		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery cq = cb.createQuery();
		Root<T> root = cq.from(getClasseDominio());

		// SQL SUM over no rows gives null, so the returned BigDecimal can be null rather than
		// zero.
		Expression<BigDecimal> sum = cb.sum(root.get(campoValor));
		cq.select(sum);

		if (filters != null && filters.size() > 0) {
			for (IFiltroBaseJPA<T> filtroJoin : filters) {
				if (cq.getRestriction() != null) {
					cq.where(cb.and(
							filtroJoin.getCondicao(cb, root),
							cq.getRestriction()
					));
				} else {
					cq.where(filtroJoin.getCondicao(cb, root));
				}
			}
		}

		if (valorFiltro != null && !valorFiltro.isEmpty()) {
			CriteriaQuery condicao = cb.createQuery();
			for (String coluna : colunasFiltro) {
				IFiltroBaseJPA<T> filtro = new FiltroBaseJPABusca(valorFiltro, coluna, TipoFiltro.CONTENDO);
				if (condicao.getRestriction() != null) {
					condicao.where(cb.or(
										filtro.getCondicao(cb, root),
										condicao.getRestriction()
									)
					);
				} else {
					condicao.where(filtro.getCondicao(cb, root));
				}
			}
			if (filtroColunas != null) {
				for (IFiltroBaseJPA<T> filtro : filtroColunas) {
					if (condicao.getRestriction() != null) {
						condicao.where(cb.or(
											filtro.getCondicao(cb, root),
											condicao.getRestriction()
										)
						);
					} else {
						condicao.where(filtro.getCondicao(cb, root));
					}
				}
			}
			if (cq.getRestriction() != null) {
				cq.where(cb.and(
									condicao.getRestriction(),
									cq.getRestriction()
				)
				);
			} else {
				cq.where(cb.and(condicao.getRestriction()));
			}

		}

		Query q = em.createQuery(cq);

		return (BigDecimal) q.getSingleResult();
	}

	@Override
	public List<T> recuperarPorUuids(List<String> uuids) {
		EntityManager em = getEntityManager();

		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery cq = cb.createQuery();
		Root<T> root = cq.from(getClasseDominio());
		cq.select(root);

		IFiltroBaseJPA<T> filtro = new FiltroBaseJPAINLista<>(uuids,
				  ObjetoPersistenteNovo_.uuid);
		// Returns only the rows whose uuid is in the given list, in no particular order, since no
		// ORDER BY is set.
		cq.where(filtro.getCondicao(cb, root));

		Query q = em.createQuery(cq);

		return q.getResultList();
	}

	/**
	 * Selects only the uuid column of the rows where any of the named fields contains valorFiltro.
	 */
	@Override
	public List<String> recuperarUuidsPorFiltro(String valorFiltro, List<String> campos) {
		EntityManager em = getEntityManager();

		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery cq = cb.createQuery();
		Root<T> root = cq.from(getClasseDominio());
		cq.select(root.get(ObjetoPersistenteNovo_.uuid));

		// With an empty campos list no restriction is added, so every uuid of the class is
		// returned. Unlike load, an empty valorFiltro is not skipped here.
		for (String campo : campos) {
			IFiltroBaseJPA<T> filtro = new FiltroBaseJPABusca(valorFiltro, campo, TipoFiltro.CONTENDO);
			if (cq.getRestriction() != null) {
				cq.where(cb.or(filtro.getCondicao(cb, root),
						cq.getRestriction()
						)
				);
			} else {
				cq.where(cb.or(filtro.getCondicao(cb, root)));
			}
		}

		Query q = em.createQuery(cq);

		return q.getResultList();
	}

}
