/*
 * Prints a Java max-heap size in megabytes, such as 4000m, to standard output. It uses half the OS
 * memory, capped by a limit that depends on total memory. It falls back to 1000 when memory is
 * unknown, and caps at 900 on x86.
 */
package com.eviware.soapui.tools;

import com.welvitro.ready.core.LogInitializer;
import com.welvitro.ready.util.ReadyTools;

public class XmxCalculator
{

	private static final long X86_XMX_LIMIT = 900;
	private static final long SMALL_XMX_LIMIT = 1000;
	private static final long MEDIUM_XMX_LIMIT = 4000;
	private static final long BIG_RAM_VALUE = 15000;
	private static final long BIG_XMX_LIMIT = 8000;

	static
	{
		LogInitializer.initLogging();
	}

	/**
	 * Above 15000 MB of RAM the cap is 8000, otherwise 4000. 16000 MB halves to 8000, exactly the
	 * cap.
	 */
	private static long getXmxLimit( long totalMemoryMb )
	{
		if( totalMemoryMb > BIG_RAM_VALUE )
		{
			return BIG_XMX_LIMIT;
		}
		else
		{
			return MEDIUM_XMX_LIMIT;
		}
	}

	public static void main( String[] args )
	{
		long maxJavaHeapSizeMb = ReadyTools.getTotalOSMemoryMb();
		if( maxJavaHeapSizeMb != 0 )
		{
			long xmxLimit = getXmxLimit( maxJavaHeapSizeMb );
			maxJavaHeapSizeMb = maxJavaHeapSizeMb / 2;
			if( maxJavaHeapSizeMb > xmxLimit )
			{
				maxJavaHeapSizeMb = xmxLimit;
			}

		}
		else
		{
			maxJavaHeapSizeMb = SMALL_XMX_LIMIT;
		}

		// Applied after either branch: 8000 MB of RAM gives 4000, then 900 on x86.
		if( ReadyTools.isX86Platform() && ( maxJavaHeapSizeMb > X86_XMX_LIMIT ) )
		{
			maxJavaHeapSizeMb = X86_XMX_LIMIT;
		}

		System.out.println( maxJavaHeapSizeMb + "m" );
	}
}
