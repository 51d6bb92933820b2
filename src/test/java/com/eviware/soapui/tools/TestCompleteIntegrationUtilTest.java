/*
 * Checks that getItemsList turns the registry-style entries put into WinRegistry.STAND_IN into one
 * item per installed version, reading Product Path values under both the plain branch and the
 * Wow6432Node branch.
 */
package com.eviware.soapui.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.util.List;

import org.junit.jupiter.api.Test;

class TestCompleteIntegrationUtilTest
{
	@Test
	void discoversInstallsTheRegistryHolds()
	{
		assumeFalse( System.getProperty( "os.name" ).toLowerCase().startsWith( "windows" ) );
		WinRegistry.STAND_IN.put( "HKLM\\SOFTWARE\\SmartBear\\TestComplete\\15.0\\Setup\\Product Path", "C:\\TC15\\" );
		WinRegistry.STAND_IN.put( "HKLM\\SOFTWARE\\SmartBear\\TestComplete\\14.0\\Setup\\Language", "English" );
		WinRegistry.STAND_IN.put( "HKLM\\SOFTWARE\\Wow6432Node\\SmartBear\\TestExecute\\14.2\\Setup\\Product Path",
				"C:\\TE14\\" );

		List<TestCompleteIntegrationUtil.TCItem> items = TestCompleteIntegrationUtil.getItemsList();

		// Each item pairs a version and its install folder with the executable under Bin, that
		// file's name and a product label. The 14.0 key holds only Language and no Product Path,
		// so it yields no item.
		assertEquals( List.of(
				new TestCompleteIntegrationUtil.TCItem( "15.0", "C:\\TC15\\", "C:\\TC15\\Bin\\TestComplete.exe",
						"TestComplete.exe", "TestComplete" ),
				new TestCompleteIntegrationUtil.TCItem( "14.2", "C:\\TE14\\", "C:\\TE14\\Bin\\TestExecute.exe",
						"TestExecute.exe", "TestExecute" ) ), items );
	}
}
