package utils.persistencia.dao;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.After;
import org.junit.Before;

/**
 * Base dos testes sobre o banco: cada teste roda numa transação desfeita ao final.
 */
public abstract class TesteJPA
{
	/**
	 * Static, so the factory is built once and shared by every test.
	 */
	private static EntityManagerFactory emf;
	protected EntityManager em;

	@Before
	public void abrir()
	{
		if (emf == null)
		{
			emf = Persistence.createEntityManagerFactory("backend");
		}
		em = emf.createEntityManager();
		em.getTransaction().begin();
	}

	@After
	public void fechar()
	{
		// Rollback undoes every write, so rows from one test do not reach the next.
		em.getTransaction().rollback();
		em.close();
	}
}
