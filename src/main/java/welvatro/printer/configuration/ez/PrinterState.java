/*
 * Parses a printer's answer into key/value entries. Subclasses name keys with addName and read
 * values through containsData and parse_string. Each call to update replaces all earlier entries.
 * toString lists, in the order the names were added, only the names whose value is a quoted
 * string.
 */
package welvatro.printer.configuration.ez;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the read-only states that a printer reports in answer to a query.
 * The answer is the response header, then entries KEY:VALUE separated by ';', then '}'.
 * A value in double quotes is a string.
 */
public abstract class PrinterState
{
	/**
	 * These three are never set here, but update and toString read them, so a subclass must set
	 * them before either is called.
	 */
	protected String m_QueryDescription;
	protected String m_Query;
	protected String m_QueryResponseHeader;

	private Map<String, String> m_Names = new LinkedHashMap<String, String>();
	private Map<String, String> m_Data = new HashMap<String, String>();

	/**
	 * The query that an app sends to the printer for this state.
	 */
	public String getQuery()
	{
		return m_Query;
	}

	/**
	 * Keeps the entries of the printer's answer in place of the ones before.
	 * An answer with another header holds no data for this state.
	 */
	public void update(String response)
	{
		// Cleared first so that an answer with a wrong header leaves no stale entries behind.
		m_Data.clear();
		if (!response.startsWith(m_QueryResponseHeader))
			return;
		String body = response.substring(m_QueryResponseHeader.length());
		if (body.endsWith("}"))
			body = body.substring(0, body.length() - 1);
		for (String entry : body.split(";"))
		{
			int colon = entry.indexOf(':');
			// Splitting at the first colon keeps any colons inside a value. colon > 0 skips
			// entries that have no key or no colon. A repeated key keeps its last value.
			if (colon > 0)
				m_Data.put(entry.substring(0, colon), entry.substring(colon + 1));
		}
	}

	protected void addName(String key, String name)
	{
		m_Names.put(key, name);
	}

	protected boolean containsData(String key)
	{
		return m_Data.containsKey(key);
	}

	protected boolean isString(String key)
	{
		String value = m_Data.get(key);
		// At least two characters are needed, so a lone quote is not taken as an empty string.
		return value != null && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"");
	}

	/**
	 * The string value of a key without its quotes, or null when it holds no string.
	 */
	protected String parse_string(String key)
	{
		if (!isString(key))
			return null;
		String value = m_Data.get(key);
		return value.substring(1, value.length() - 1);
	}

	@Override
	public String toString()
	{
		StringBuilder text = new StringBuilder(m_QueryDescription);
		for (Map.Entry<String, String> name : m_Names.entrySet())
		{
			String value = parse_string(name.getKey());
			if (value != null)
				text.append('\n').append(name.getValue()).append(": ").append(value);
		}
		return text.toString();
	}
}
