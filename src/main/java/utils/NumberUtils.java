package utils;

/**
 * Utilitários para números
 * 
 */
public class NumberUtils
{
	/**
	 * Retorna somente os dígitos do texto, na ordem em que aparecem.
	 */
	public static String getOnlyNumbers(String texto)
	{
		// A null texto throws NullPointerException; text with no digits gives an empty string.
		return texto.replaceAll("[^0-9]", "");
	}
}
