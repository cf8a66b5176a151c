package exemplo;

import javax.persistence.EntityManager;

import utils.comuns.Contato;
import utils.persistencia.dao.DAOBaseJPANovo;

/**
 * DAO de Contato do chamador: entrega o EntityManager e a classe da entidade.
 */
public class ContatoDAO extends DAOBaseJPANovo<Contato>
{
	private final EntityManager em;

	/**
	 * em is owned by the caller, which opens transactions on it and closes it.
	 */
	public ContatoDAO(EntityManager em)
	{
		this.em = em;
	}

	@Override
	protected EntityManager getEntityManager()
	{
		return em;
	}

	@Override
	protected Class<Contato> getClasseDominio()
	{
		return Contato.class;
	}
}
