/*
 * Checks the display labels of some Estado, TipoLogradouro and TipoTelefone constants: full names
 * with accents and casing as shown, and the short forms from toStringSigla.
 */
package utils.comuns;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RotulosTest
{
	@Test
	public void rotulosDeExibicao()
	{
		assertEquals("São Paulo", Estado.SP.toStringNome());
		assertEquals("Nenhum", Estado.NENHUM.toStringNome());
		assertEquals("Praça", TipoLogradouro.Praca.toString());
		assertEquals("PÇ", TipoLogradouro.Praca.toStringSigla());
		assertEquals("R", TipoLogradouro.Quilometro.toStringSigla());
		assertEquals("TeleFax", TipoTelefone.TELEFAX.toString());
	}
}
