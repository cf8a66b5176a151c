/*
 * Tests DAOBaseJPANovo through ContatoDAO and an anonymous Lancamento DAO, both on TesteJPA's
 * manager so rows are rolled back after each test: saving and versioning, stale versions, search
 * with paging and counts, rowNumber, sum and uuid lookups.
 */
package utils.persistencia.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.OptimisticLockException;
import javax.persistence.metamodel.SingularAttribute;
import javax.swing.SortOrder;

import org.junit.Before;
import org.junit.Test;

import exemplo.ContatoDAO;
import utils.comuns.Contato;
import utils.comuns.Contato_;
import utils.persistencia.filtros.FiltroBaseJPABusca;
import utils.persistencia.filtros.IFiltroBaseJPA;
import utils.persistencia.filtros.TipoFiltro;

public class DAOBaseJPANovoTest extends TesteJPA
{
	private ContatoDAO dao;

	@Before
	public void criarDAO()
	{
		dao = new ContatoDAO(em);
	}

	private Contato contato(String nome, String email, String cargo)
	{
		Contato contato = new Contato();
		contato.setNome(nome);
		contato.setEmail(email);
		contato.setCargo(cargo);
		dao.salvar(contato);
		return contato;
	}

	/**
	 * Case-insensitive substring filter: lower(coluna) LIKE "%valor%" with valor lowercased, so
	 * "X" matches "x.com".
	 */
	private static IFiltroBaseJPA<Contato> contendo(String valor, String coluna)
	{
		return new FiltroBaseJPABusca<Contato>(valor, coluna, TipoFiltro.CONTENDO);
	}

	private static List<String> nomes(List<Contato> contatos)
	{
		return contatos.stream().map(Contato::getNome).toList();
	}

	@Test
	public void salvaRecuperaEExclui()
	{
		Contato contato = contato("Ana", "ana@x.com", "dev");
		assertEquals(Long.valueOf(1), contato.getVersion());
		em.clear();

		contato.setNome("Ana Maria");
		dao.salvar(contato);
		// Expects salvar on the detached, already stored contact to update its row and set the new
		// version on the passed object.
		assertEquals(Long.valueOf(2), contato.getVersion());
		em.clear();
		assertEquals("Ana Maria", dao.recuperarPorUuid(contato.getUuid()).getNome());

		dao.excluir(contato.getUuid());
		// Without the flush, clear would drop the pending delete and the lookup would still find
		// the row.
		em.flush();
		em.clear();
		assertNull(dao.recuperarPorUuid(contato.getUuid()));
	}

	@Test(expected = OptimisticLockException.class)
	public void salvarRecusaVersaoAntiga()
	{
		Contato contato = contato("Ana", "ana@x.com", "dev");
		em.clear();
		contato.setNome("Ana Maria");
		dao.salvar(contato);
		em.clear();

		// The row is now at version 2, so saving with version 1 is stale and must throw.
		contato.setVersion(1L);
		dao.salvar(contato);
	}

	@Test
	public void listaPaginaEConta()
	{
		contato("Ana", "ana@x.com", "dev");
		contato("Bia", "bia@y.com", "gerente");
		contato("Caio", "caio@x.com", "dev");
		contato("Duda", "duda@y.com", "dev");
		contato("Edu", "edu@x.com", "gerente");
		contato("Fabio", "fabio@y.com", "gerente");
		em.clear();

		// Every filter in the list must hold: email with "x" and cargo with "dev" leaves Ana and
		// Caio, sorted descending as Caio, Ana.
		assertEquals(Arrays.asList("Caio", "Ana"), nomes(dao.recuperarTodos("nome", SortOrder.DESCENDING, Arrays.asList(contendo("X", "email"), contendo("dev", "cargo")))));

		// "U" in nome (Duda, Edu) or a gerente (Bia, Edu, Fabio), and an email with "y"
		String[] colunas = { "nome" };
		// These filters join the text search with OR, while filtros narrow the result with AND.
		List<IFiltroBaseJPA<Contato>> filtroColunas = Arrays.asList(contendo("gerente", "cargo"));
		List<IFiltroBaseJPA<Contato>> filtros = Arrays.asList(contendo("y", "email"));
		// Offset and size of -1 turn paging off and return all three.
		assertEquals(Arrays.asList("Bia", "Duda", "Fabio"), nomes(dao.load(-1, -1, "nome", SortOrder.ASCENDING, colunas, "U", filtroColunas, filtros)));
		// Offset 1 with size 1 skips Bia and returns only the second row.
		assertEquals(Arrays.asList("Duda"), nomes(dao.load(1, 1, "nome", SortOrder.ASCENDING, colunas, "U", filtroColunas, filtros)));
		assertEquals(3, dao.rowCount(colunas, "U", filtroColunas, filtros));
		// Without search text the column filter narrows nothing: all six count, not only the three
		// gerentes.
		assertEquals(6, dao.rowCount(colunas, null, filtroColunas, null));
	}

	@Test
	public void rowNumberEhAPosicaoNoLoad()
	{
		// Three contacts share the name Bia, so ties in the sort key must get the same order in
		// rowNumber as in load.
		for (String nome : new String[] { "Bia", "Ana", "Bia", "Caio", "Bia" })
		{
			contato(nome, nome + "@x.com", "dev");
		}
		em.clear();

		for (SortOrder ordem : new SortOrder[] { SortOrder.ASCENDING, SortOrder.DESCENDING, null })
		{
			String campo = ordem == null ? null : "nome";
			SingularAttribute<Contato, String> atributo = ordem == null ? null : Contato_.nome;
			List<Contato> lista = dao.load(-1, -1, campo, ordem, null, null, null, null);
			assertEquals(5, lista.size());
			for (int i = 0; i < lista.size(); i++)
			{
				Contato contato = lista.get(i);
				// rowNumber gets the entity, the sort field's name, its metamodel attribute and
				// the entity's value in it, and must give its zero-based index in that load.
				assertEquals(i, dao.rowNumber(contato, campo, atributo, contato.getNome(), ordem, null, null, null, null));
			}
		}
	}

	@Test
	public void somaAsLinhasFiltradas()
	{
		DAOBaseJPANovo<Lancamento> lancamentos = new DAOBaseJPANovo<Lancamento>()
		{
			@Override
			protected EntityManager getEntityManager()
			{
				return em;
			}

			@Override
			protected Class<Lancamento> getClasseDominio()
			{
				return Lancamento.class;
			}
		};
		lancamentos.salvar(new Lancamento("aluguel", "100.50"));
		lancamentos.salvar(new Lancamento("luz", "20.25"));
		lancamentos.salvar(new Lancamento("agua", "30.00"));
		// Looked up by name and Java type from the runtime metamodel; a mismatch throws
		// IllegalArgumentException.
		SingularAttribute<Lancamento, BigDecimal> valor = em.getMetamodel().entity(Lancamento.class).getDeclaredSingularAttribute("valor", BigDecimal.class);
		String[] colunas = { "descricao" };

		// "lu" matches aluguel and luz: 100.50 + 20.25 = 120.75. compareTo ignores scale, which
		// BigDecimal.equals would not.
		assertEquals(0, new BigDecimal("120.75").compareTo(lancamentos.sum(colunas, "lu", null, null, valor)));
		assertEquals(0, new BigDecimal("150.75").compareTo(lancamentos.sum(colunas, null, null, null, valor)));
		// No row matches, and the sum of no rows is null rather than zero.
		assertNull(lancamentos.sum(colunas, "gas", null, null, valor));
	}

	@Test
	public void recuperaPorUuidsEPorFiltro()
	{
		Contato ana = contato("Ana", "ana@x.com", "dev");
		Contato bia = contato("Bia", "bia@y.com", "gerente");
		Contato caio = contato("Caio", "caio@x.com", "bibliotecario");
		em.clear();

		assertEquals(new HashSet<>(Arrays.asList("Ana", "Caio")), new HashSet<>(nomes(dao.recuperarPorUuids(Arrays.asList(ana.getUuid(), caio.getUuid())))));
		// "B" in nome (Bia) or in cargo (Caio)
		assertEquals(new HashSet<>(Arrays.asList(bia.getUuid(), caio.getUuid())), new HashSet<>(dao.recuperarUuidsPorFiltro("B", Arrays.asList("nome", "cargo"))));
	}
}
