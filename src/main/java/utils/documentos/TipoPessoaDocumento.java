package utils.documentos;

/**
 * Tipo de documento reconhecido por PessoaDocumento
 * 
 */
public enum TipoPessoaDocumento
{
	/**
	 * INDEFINIDO covers digit strings recognised as neither CPF nor CNPJ.
	 */
	INDEFINIDO, CPF, CNPJ;
}
