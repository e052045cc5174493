package com.evriria.sdk.quidco;

import java.util.ArrayList;
import java.util.List;

public class Parameters
{
	/**
	 * lista dei parametri
	 */
	private List<Parameter> parameters;

	/**
	 * inizializza la lista dei parametri
	 */
	public Parameters()
	{
		this.parameters = new ArrayList<Parameter>();
	}

	/**
	 * crea un parametro per il networking
	 * 
	 * @param key
	 *            chiave del parametro
	 * @param value
	 *            valore del parametro
	 */
	public void add(final String key, final Object value)
	{
		// A pair with an empty key or a null value is skipped without an exception.
		try
		{
			final Parameter parameter = new Parameter(key, value);
			this.parameters.add(parameter);
		}
		catch(IllegalArgumentException e)
		{
			// ignoriamo l'errore di parametro con valore non valido
		}
	}

	public List<Parameter> toList()
	{
		// Returns the live list, which the call sorts in place.
		return this.parameters;
	}
}
