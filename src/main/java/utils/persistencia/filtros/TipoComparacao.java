package utils.persistencia.filtros;

/**
 * Comparação de FiltroBaseJPABuscaExataNumerica
 * 
 */
public enum TipoComparacao
{
	/**
	 * Any value other than MENORQUE or MAIORQUE compares by equality.
	 */
	MENORQUE, MAIORQUE, EQUAL;
}
