/*
 * Tests licence-string parsing and MAC address lookup. parse_license is given Base64 text and must
 * return what comes before the '$'. The MAC test runs only on Linux and expects getMacs to return
 * one address that also appears in getWindowsMac's list once its colons are turned into dashes.
 */
package com.lorrorio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import org.junit.Test;

public class LiceneUtilTest {

	@Test
	public void parseLicenseGivesTheTextBeforeTheDollar() {
		String licence = Base64.getEncoder()
				.encodeToString("USER-01/2027+9z$tail".getBytes(StandardCharsets.US_ASCII));
		assertEquals("USER-01/2027+9z", LiceneUtil.parse_license(licence));
	}

	@Test
	public void getMacsOnLinuxIsTheMacOfANetworkInterface() {
		assumeTrue(LiceneUtil.getOSName().startsWith("linux"));
		List<String> macs = LiceneUtil.getMacs();
		assertEquals(1, macs.size());
		List<String> listed = LiceneUtil.getWindowsMac();
		assertTrue(macs + " in " + listed, listed.contains(macs.get(0).replace(':', '-')));
	}
}
