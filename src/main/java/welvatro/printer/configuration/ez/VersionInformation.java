/*
 * Describes one read-only printer query: the constructor sets the query string, its description
 * and the header expected on replies, then maps seven response keys to readable names. Each value
 * has a pair of methods. The _IsPresent check needs the key both to hold data and to be a string.
 * The getter reads the value with parse_string and does no check of its own, so the presence test
 * belongs before it.
 */
package welvatro.printer.configuration.ez;

/**
 * {VR?}
 * A read-only configuration option reporting version information
 * related to items such as the firmware version, boot version,
 * and hardware controller version.
 *
 */
public class VersionInformation extends PrinterState
{
    public VersionInformation()
    {
		// The superclass constructor runs first, so the fields set below replace whatever it
		// assigns.
		super();
		m_QueryDescription = "Version Information";
		m_Query = "{VR?}";
		m_QueryResponseHeader = "{VR!";
		
		addName("B", "Boot Version");
		addName("C", "Comm Controller Version");
		addName("D", "Download Version");
		addName("F", "Firmware Version");
		addName("H", "Hardware Controller Version");
		// Unlike the others, this key has several characters, and the same string must be used in
		// its check and getter.
		addName("S1-SCR", "SCR Version");
		addName("T", "Build Timestamp");
    }
    

	public boolean getBootVersion_IsPresent()
	{
		if (containsData("B") && isString("B"))
			return true;
		else
			return false;
	}
	
	public String getBootVersion()
	{
		return parse_string("B");
	}
	
	public boolean getCommControllerVersion_IsPresent()
	{
		if (containsData("C") && isString("C"))
			return true;
		else
			return false;
	}
	
	public String getCommControllerVersion()
	{
		return parse_string("C");
	}
	
	public boolean getDownloadVersion_IsPresent()
	{
		if (containsData("D") && isString("D"))
			return true;
		else
			return false;
	}
	
	public String getDownloadVersion()
	{
		return parse_string("D");
	}
	
	public boolean getFirmwareVersion_IsPresent()
	{
		if (containsData("F") && isString("F"))
			return true;
		else
			return false;
	}
	
	public String getFirmwareVersion()
	{
		return parse_string("F");
	}
	
	public boolean getHardwareControllerVersion_IsPresent()
	{
		if (containsData("H") && isString("H"))
			return true;
		else
			return false;
	}
	
	public String getHardwareControllerVersion()
	{
		return parse_string("H");
	}
	
	public boolean getSCRVersion_IsPresent()
	{
		if (containsData("S1-SCR") && isString("S1-SCR"))
			return true;
		else
			return false;
	}
	
	public String getSCRVersion()
	{
		return parse_string("S1-SCR");
	}
	
	public boolean getBuildTimestamp_IsPresent()
	{
		if (containsData("T") && isString("T"))
			return true;
		else
			return false;
	}
	
	public String getBuildTimestamp()
	{
		return parse_string("T");
	}
	
}
