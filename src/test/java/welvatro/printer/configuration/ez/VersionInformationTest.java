/*
 * Checks that VersionInformation reads version strings from an answer starting with '{VR!'. It
 * also checks that unquoted or missing values count as absent, and that an answer with another
 * header drops all data.
 */
package welvatro.printer.configuration.ez;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionInformationTest
{
	@Test
	public void readsVersionsFromAnswer()
	{
		VersionInformation info = new VersionInformation();
		// The timestamp keeps its inner colons because entries are split at the first colon only.
		info.update("{VR!B:\"1.02\";C:\"2.10\";F:\"4.5.6\";H:\"7\";S1-SCR:\"8.1\";T:\"2026-12-01 10:20:30\"}");

		assertEquals("1.02", info.getBootVersion());
		assertEquals("2.10", info.getCommControllerVersion());
		assertEquals("4.5.6", info.getFirmwareVersion());
		assertEquals("7", info.getHardwareControllerVersion());
		assertTrue(info.getSCRVersion_IsPresent());
		assertEquals("8.1", info.getSCRVersion());
		assertTrue(info.getBuildTimestamp_IsPresent());
		assertEquals("2026-12-01 10:20:30", info.getBuildTimestamp());
		assertFalse(info.getDownloadVersion_IsPresent());
		assertNull(info.getDownloadVersion());
	}

	@Test
	public void unquotedValueAndOtherHeaderAreNotPresent()
	{
		VersionInformation info = new VersionInformation();
		info.update("{VR!B:\"1.0\";F:45}");
		assertTrue(info.getBootVersion_IsPresent());
		assertFalse(info.getFirmwareVersion_IsPresent());
		// toString starts with the description and lists only the quoted boot version, leaving out
		// the unquoted firmware value.
		assertEquals("Version Information\nBoot Version: 1.0", info.toString());

		// An answer with another header clears the entries read before.
		info.update("{XX!B:\"1.0\"}");
		assertFalse(info.getBootVersion_IsPresent());
	}
}
