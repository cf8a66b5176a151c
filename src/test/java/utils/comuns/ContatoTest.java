/*
 * Round-trips a fully filled Contato through the database and reads it back with a Criteria query
 * on the Contato_ metamodel, checking each field, the embedded phone and the starting version.
 */
package utils.comuns;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

import org.junit.Test;

import utils.persistencia.dao.TesteJPA;

public class ContatoTest extends TesteJPA
{
	@Test
	public void gravaLeEConsultaPeloMetamodelo()
	{
		Telefone telefone = new Telefone();
		telefone.setTipo(TipoTelefone.CELULAR);
		telefone.setNumero("11 91234-5678");
		Contato contato = new Contato();
		contato.setNome("Ana");
		contato.setEmail("ana@x.com");
		contato.setCargo("dev");
		contato.setNascimento(new GregorianCalendar(1990, Calendar.MAY, 20).getTime());
		contato.setTelefone(telefone);
		em.persist(contato);
		// Flush writes the insert and clear detaches the object, so the query below returns a
		// fresh instance read from the row instead of the one already in memory.
		em.flush();
		em.clear();

		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery<Contato> cq = cb.createQuery(Contato.class);
		Root<Contato> root = cq.from(Contato.class);
		// The uuid condition narrows to the saved row; getSingleResult throws if zero or several
		// rows match.
		cq.where(cb.equal(root.get(Contato_.email), "ana@x.com"), cb.equal(root.get(Contato_.uuid), contato.getUuid()));
		Contato lido = em.createQuery(cq).getSingleResult();

		assertEquals("Ana", lido.getDisplay());
		assertEquals("ana@x.com", lido.getValorColunaSecundaria());
		assertEquals("dev", lido.getCargo());
		assertEquals(TipoTelefone.CELULAR, lido.getTelefone().getTipo());
		assertEquals("11 91234-5678", lido.getTelefone().getNumero());
		assertEquals(contato.getNascimento().getTime(), lido.getNascimento().getTime());
		// Expects the version to be 1 after the first insert.
		assertEquals(Long.valueOf(1), lido.getVersion());
	}
}
