package utils.persistencia.dao;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Root;
import javax.swing.SortOrder;

/**
 * Utilitários comuns aos DAOs JPA
 * 
 */
public class DAOUtils
{
	/**
	 * Returns the orders for sortField: one asc for ASCENDING, one desc for DESCENDING, and none
	 * for a null sortField or an UNSORTED or null sortOrder.
	 */
	public static List<Order> getDataOrder(CriteriaBuilder cb, Root root, String sortField, SortOrder sortOrder)
	{
		List<Order> ordens = new ArrayList<Order>();

		// sortField goes to root.get as an attribute name, so it must name an attribute of the
		// root entity.
		if (sortField != null)
		{
			// Calling equals on the constant keeps a null sortOrder from throwing.
			if (SortOrder.ASCENDING.equals(sortOrder))
			{
				ordens.add(cb.asc(root.get(sortField)));
			}
			else if (SortOrder.DESCENDING.equals(sortOrder))
			{
				ordens.add(cb.desc(root.get(sortField)));
			}
		}

		return ordens;
	}
}
