/*
 * Street-type values with two renderings: toString gives the accented display name and
 * toStringSigla gives a short abbreviation, both chosen by a switch on the constant.
 */
package utils.comuns;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Lista de tipos de logradouro
 * 
 */
@XmlRootElement
public enum TipoLogradouro
{
	Alameda, Avenida, Balneario, Bloco, Chacara, Conjunto, Estrada, Fazenda, Galeria, Granja, Jardim, Largo, Loteamento, Praca, Praia, Parque, Quadra, Rua, Setor, Travessa, Vila, Rodovia, Beco, Quilometro;

	/**
	 * Labels such as "Praça" and "Quilômetro" differ from the constant names, while name() keeps
	 * the plain identifier. Code that turns a label back into a constant must go through name(),
	 * since valueOf("Praça") throws IllegalArgumentException.
	 */
	@Override
	public String toString()
	{
		switch (this)
		{
			case Alameda:
				return "Alameda";
			case Avenida:
				return "Avenida";
			case Balneario:
				return "Balneário";
			case Bloco:
				return "Bloco";
			case Chacara:
				return "Chácara";
			case Conjunto:
				return "Conjunto";
			case Estrada:
				return "Estrada";
			case Fazenda:
				return "Fazenda";
			case Galeria:
				return "Galeria";
			case Granja:
				return "Granja";
			case Jardim:
				return "Jardim";
			case Largo:
				return "Largo";
			case Loteamento:
				return "Loteamento";
			case Praca:
				return "Praça";
			case Praia:
				return "Praia";
			case Parque:
				return "Parque";
			case Quadra:
				return "Quadra";
			case Rua:
				return "Rua";
			case Setor:
				return "Setor";
			case Travessa:
				return "Travessa";
			case Vila:
				return "Vila";
			case Rodovia:
				return "Rodovia";
			case Beco:
				return "Beco";
			case Quilometro:
				return "Quilômetro";
			default:
				return "Rua";
		}
	}

	/**
	 * Abbreviation per constant; for example, Avenida gives "AV" and Praca gives "PÇ". Beco and
	 * Quilometro have no case of their own and reach the default, so both give "R", the same as
	 * Rua.
	 */
	public String toStringSigla()
	{
		switch (this)
		{
			case Alameda:
				return "AL";
			case Avenida:
				return "AV";
			case Balneario:
				return "BAL";
			case Bloco:
				return "BL";
			case Chacara:
				return "CH";
			case Conjunto:
				return "CJ";
			case Estrada:
				return "EST";
			case Fazenda:
				return "FAZ";
			case Galeria:
				return "GAL";
			case Granja:
				return "GJA";
			case Jardim:
				return "JD";
			case Largo:
				return "LG";
			case Loteamento:
				return "LOT";
			case Praca:
				return "PÇ";
			case Praia:
				return "PR";
			case Parque:
				return "PRQ";
			case Quadra:
				return "Q";
			case Rua:
				return "R";
			case Setor:
				return "ST";
			case Travessa:
				return "TV";
			case Vila:
				return "VL";
			case Rodovia:
				return "ROD";
			default:
				return "R";
		}
	}
}
