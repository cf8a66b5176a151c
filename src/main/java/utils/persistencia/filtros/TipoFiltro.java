package utils.persistencia.filtros;

/**
 * Tipo de busca textual de FiltroBaseJPABusca
 * 
 */
public enum TipoFiltro
{
	/**
	 * FiltroBaseJPABusca does not branch on this, so a new value would behave like CONTENDO.
	 */
	CONTENDO;
}
