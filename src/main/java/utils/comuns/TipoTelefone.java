/*
 * Phone kinds whose display labels come from an overridden toString.
 */
package utils.comuns;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Tipo de telefone, por exemplo Residencial, Celular, Comercial, Fax, etc
 * 
 */
@XmlRootElement
public enum TipoTelefone
{
	RESIDENCIAL, CELULAR, COMERCIAL, FAX, PAGER, RECADO, TELEFAX, VIRTUAL;

	/**
	 * Returns a capitalized label; for example, CELULAR gives "Celular". name() keeps the
	 * upper-case constant, which is what valueOf expects.
	 */
	@Override
	public String toString()
	{
		switch (this)
		{
			case RESIDENCIAL:
				return "Residencial";
			case CELULAR:
				return "Celular";
			case COMERCIAL:
				return "Comercial";
			case FAX:
				return "Fax";
			case PAGER:
				return "Page";
			case RECADO:
				return "Recado";
			case TELEFAX:
				return "TeleFax";
			case VIRTUAL:
				return "Virtual";
			default:
				return "Residencial";
		}
	}
}
