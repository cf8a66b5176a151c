/*
 * Checks that PessoaDocumento, given a number with or without punctuation, reports type, digits,
 * formatted form and check-digit validity for a CPF, a CNPJ and an unrecognized number.
 */
package utils.documentos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PessoaDocumentoTest
{
	@Test
	public void reconheceFormataEValida()
	{
		PessoaDocumento cpf = new PessoaDocumento("52998224725");
		assertEquals(TipoPessoaDocumento.CPF, cpf.getTipo());
		assertEquals("529.982.247-25", cpf.getFormatado());
		assertTrue(cpf.getValido());

		// Same digits as the valid CPF except the last, so the type is still CPF while validity
		// fails.
		PessoaDocumento cpfErrado = new PessoaDocumento("529.982.247-26");
		assertEquals(TipoPessoaDocumento.CPF, cpfErrado.getTipo());
		assertFalse(cpfErrado.getValido());

		PessoaDocumento cnpj = new PessoaDocumento("11.222.333/0001-81");
		assertEquals(TipoPessoaDocumento.CNPJ, cnpj.getTipo());
		assertEquals("11222333000181", cnpj.getNumeros());
		assertTrue(cnpj.getValido());

		PessoaDocumento outro = new PessoaDocumento("12-345");
		assertEquals(TipoPessoaDocumento.INDEFINIDO, outro.getTipo());
		// An unrecognized number is shown as its bare digits.
		assertEquals("12345", outro.getFormatado());
		assertFalse(outro.getValido());
	}
}
