/*
 * Defines the contract for uuid-identified objects: the uuid, a settable version that salvar
 * copies back after a merge, a stored-or-new test, and display strings.
 */
package utils.persistencia.dao;

import java.io.Serializable;

public interface IObjetoPersistenteNovo extends Serializable{
	public String getUuid();
	public Long getVersion();
	public void setVersion(Long version);
	public boolean isPersistente();
	public String getDisplay();
	public String getValorColunaPrincipal();
	public String getValorColunaSecundaria();
}
