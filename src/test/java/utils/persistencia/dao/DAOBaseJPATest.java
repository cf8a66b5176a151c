/*
 * Runs DAOBaseJPA through one life cycle of the Long-keyed Produto: save and version, equality by
 * uuid, update of a detached entity, lookup by id, sorted and paged listing, count and delete.
 */
package utils.persistencia.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.persistence.EntityManager;
import javax.swing.SortOrder;

import org.junit.Test;

public class DAOBaseJPATest extends TesteJPA
{
	private static List<String> nomes(List<Produto> produtos)
	{
		return produtos.stream().map(p -> p.nome).toList();
	}

	@Test
	public void salvaListaContaEExclui()
	{
		DAOBaseJPA<Produto> dao = new DAOBaseJPA<Produto>()
		{
			@Override
			protected EntityManager getEntityManager()
			{
				return em;
			}

			@Override
			protected Class<Produto> getClasseDominio()
			{
				return Produto.class;
			}
		};
		Produto caneta = new Produto("caneta");
		dao.salvar(caneta);
		dao.salvar(new Produto("lapis"));
		dao.salvar(new Produto("borracha"));
		assertEquals(Long.valueOf(1), caneta.getVersion());
		em.clear();

		// a copy with the same uuid and no id is equal, so a hash set must find it
		Produto copia = new Produto();
		copia.setUuid(caneta.getUuid());
		assertTrue(new HashSet<>(Arrays.asList(caneta)).contains(copia));

		caneta.nome = "caneta azul";
		// caneta is detached after the clear; the save still bumps its version to 2.
		dao.salvar(caneta);
		assertEquals(Long.valueOf(2), caneta.getVersion());
		em.clear();
		assertEquals("caneta azul", dao.recuperarPorId(caneta.getId()).nome);

		assertEquals(Arrays.asList("lapis", "caneta azul", "borracha"), nomes(dao.recuperarTodos("nome", SortOrder.DESCENDING, null)));
		String[] colunas = { "nome" };
		// "A" matches all three names case-insensitively; ascending they are borracha, caneta
		// azul, lapis, and offset 1 size 1 picks caneta azul.
		assertEquals(Arrays.asList("caneta azul"), nomes(dao.load(1, 1, "nome", SortOrder.ASCENDING, colunas, "A", null, null)));
		assertEquals(3, dao.rowCount(colunas, "A", null, null));

		dao.excluir(caneta.getId());
		// Flush before clear so the delete reaches the database.
		em.flush();
		em.clear();
		assertNull(dao.recuperarPorId(caneta.getId()));
		// All-null arguments count every remaining row.
		assertEquals(2, dao.rowCount(null, null, null, null));
	}
}
