/*
 * JPA static metamodel of Contato: the persistence provider fills these static fields when the
 * persistence unit starts, so criteria queries can name nascimento, telefone, nome, cargo and
 * email with type checking.
 */
package utils.comuns;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import utils.persistencia.dao.ObjetoPersistenteNovo_;

/**
 * Schema JPA para a persistência de um contato
 * 
 */
@StaticMetamodel(Contato.class)
public class Contato_ extends ObjetoPersistenteNovo_
{
	public static volatile SingularAttribute<Contato, Date> nascimento;
	public static volatile SingularAttribute<Contato, Telefone> telefone;
	public static volatile SingularAttribute<Contato, String> nome;
	public static volatile SingularAttribute<Contato, String> cargo;
	public static volatile SingularAttribute<Contato, String> email;
}
