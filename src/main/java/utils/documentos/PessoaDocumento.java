/*
 * Classifies a CPF or CNPJ string once, in the constructor, and exposes the outcome through
 * getters. The digit count selects the Caelum Stella formatter and validator, which set the
 * formatted text, the type and the validity flag. Any other length leaves tipo INDEFINIDO,
 * formatado equal to the bare digits and valido false.
 */
package utils.documentos;

import br.com.caelum.stella.ValidationMessage;
import br.com.caelum.stella.format.CNPJFormatter;
import br.com.caelum.stella.format.CPFFormatter;
import br.com.caelum.stella.validation.CNPJValidator;
import br.com.caelum.stella.validation.CPFValidator;

import java.util.List;

import utils.NumberUtils;

/**
 * Formatação para CPF e CNPJ
 * 
 */
public class PessoaDocumento
{
	private final static Integer C_TAMANHO_CPF = 11;
	private final static Integer C_TAMANHO_CNPJ = 14;
	private final String numeros;
	private TipoPessoaDocumento tipo;
	private String formatado;
	private Boolean valido;

	public PessoaDocumento(String documento)
	{
		// For example, "123.456.789-09" becomes "12345678909": 11 digits, so the CPF branch runs.
		numeros = NumberUtils.getOnlyNumbers(documento);

		tipo = TipoPessoaDocumento.INDEFINIDO;
		formatado = numeros;
		valido = Boolean.FALSE;

		// Formatting happens before isEligible so the validator receives the punctuated form. If
		// that form is not eligible, formatado stays formatted while tipo stays INDEFINIDO.
		if (numeros.length() == C_TAMANHO_CPF)
		{
			CPFValidator validatorCPF = new CPFValidator();
			CPFFormatter formatter = new CPFFormatter();
			formatado = formatter.format(numeros);

			if (validatorCPF.isEligible(formatado))
			{
				tipo = TipoPessoaDocumento.CPF;

				List<ValidationMessage> messagens = validatorCPF.invalidMessagesFor(formatado);
				// Valid only when the validator reports no messages, with a null list counting as
				// none.
				valido = messagens == null || messagens.size() == 0;
			}
		}
		else
		{
			if (numeros.length() == C_TAMANHO_CNPJ)
			{
				CNPJValidator validadorCNPJ = new CNPJValidator();
				CNPJFormatter formatter = new CNPJFormatter();
				formatado = formatter.format(numeros);

				if (validadorCNPJ.isEligible(formatado))
				{
					tipo = TipoPessoaDocumento.CNPJ;

					List<ValidationMessage> messagens = validadorCNPJ.invalidMessagesFor(formatado);
					valido = messagens == null || messagens.size() == 0;
				}
			}
		}
	}

	public Boolean getValido()
	{
		return valido;
	}

	public String getNumeros()
	{
		return numeros;
	}

	public TipoPessoaDocumento getTipo()
	{
		return tipo;
	}

	public String getFormatado()
	{
		return formatado;
	}
}
