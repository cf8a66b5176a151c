/*
 * Brazilian federative units as two-letter constants plus NENHUM, with toStringNome giving each
 * constant's full name for display.
 */
package utils.comuns;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Enumeração de estados
 * 
 */
@XmlRootElement
public enum Estado
{
	NENHUM, AC, AL, AM, AP, BA, CE, DF, ES, MA, MG, MS, MT, PA, PB, PE, PI, PR, RJ, RN, RO, RR, RS, SC, SE, SP, TO, GO;

	/**
	 * Maps each constant to its full name. Every constant has a case, so the empty-string default
	 * is reached only if a constant is added without one. Example: MS gives "Mato Grosso do Sul"
	 * and NENHUM gives "Nenhum".
	 */
	public String toStringNome()
	{
		switch (this)
		{
			case GO:
				return "Goiás";
			case MT:
				return "Mato Grosso";
			case MS:
				return "Mato Grosso do Sul";
			case DF:
				return "Distrito Federal";
			case AM:
				return "Amazonas";
			case AC:
				return "Acre";
			case RO:
				return "Rondônia";
			case RR:
				return "Roraima";
			case AP:
				return "Amapá";
			case TO:
				return "Tocantins";
			case PA:
				return "Pará";
			case MA:
				return "Maranhão";
			case PI:
				return "Piaui";
			case CE:
				return "Ceará";
			case RN:
				return "Rio Grande do Norte";
			case PB:
				return "Paraíba";
			case PE:
				return "Pernambuco";
			case SE:
				return "Sergipe";
			case AL:
				return "Alagoas";
			case BA:
				return "Bahia";
			case SP:
				return "São Paulo";
			case MG:
				return "Minas Gerais";
			case RJ:
				return "Rio de Janeiro";
			case ES:
				return "Espirito Santo";
			case PR:
				return "Paraná";
			case SC:
				return "Santa Catarina";
			case RS:
				return "Rio Grande do Sul";
			case NENHUM:
				return "Nenhum";
			default:
				return "";
		}
	}
}
