/*
 * Checks that XmxCalculator.main prints a heap size in megabytes: half the machine's total memory,
 * capped at 8000 above 15000 MB of memory and at 4000 otherwise, and at 900 on a 32-bit JVM.
 */
package com.eviware.soapui.tools;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.management.ManagementFactory;

import org.junit.jupiter.api.Test;

import com.sun.management.OperatingSystemMXBean;

import static org.junit.jupiter.api.Assertions.assertEquals;

class XmxCalculatorTest
{
	@Test
	void printsHalfTheMachineMemoryWithinTheReadmeLimits()
	{
		long memoryMb = ( ( OperatingSystemMXBean )ManagementFactory.getOperatingSystemMXBean() ).getTotalMemorySize()
				/ ( 1024 * 1024 );
		// For example, 16384 MB gives min(8192, 8000) = 8000, while 8192 MB gives min(4096, 4000)
		// = 4000.
		long expected = Math.min( memoryMb / 2, memoryMb > 15000 ? 8000 : 4000 );
		if( "32".equals( System.getProperty( "sun.arch.data.model" ) ) )
			expected = Math.min( expected, 900 );

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut( new PrintStream( printed, true ) );
		try
		{
			XmxCalculator.main( new String[0] );
		}
		finally
		{
			// Restored in finally so that an exception from main does not leave later tests
			// printing into this buffer.
			System.setOut( out );
		}
		assertEquals( expected + "m", printed.toString().trim() );
	}
}
