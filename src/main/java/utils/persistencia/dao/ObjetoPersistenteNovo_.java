package utils.persistencia.dao;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Schema JPA dos atributos comuns de ObjetoPersistenteNovo
 * 
 */
@StaticMetamodel(ObjetoPersistenteNovo.class)
public class ObjetoPersistenteNovo_
{
	/**
	 * Filled in by the JPA provider when the persistence unit starts; null before that.
	 */
	public static volatile SingularAttribute<ObjetoPersistenteNovo, String> uuid;
}
