package utils.persistencia.dao;

import java.io.Serializable;

/**
 * Contrato das entidades com chave Long usadas por DAOBaseJPA.
 */
public interface IObjetoPersistente extends Serializable{
	public Long getId();
	/**
	 * The tests expect version 1 after the first save and 2 after the next.
	 */
	public Long getVersion();
	public void setVersion(Long version);
	/**
	 * True once the entity has been stored. DAOBaseJPA uses it to choose between merge and
	 * persist.
	 */
	public boolean isPersistente();
}
