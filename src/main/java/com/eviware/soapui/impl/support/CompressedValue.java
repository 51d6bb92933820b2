/*
 * Stores a byte array, gzip-compressing it when longer than 2048 bytes and decompressing it again
 * on read. setValue picks the stored form and sets the compressed flag, which getValue then
 * checks.
 */
package com.eviware.soapui.impl.support;

import com.welvitro.ready.util.ReadyTools;

import java.io.IOException;
import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class for storing larger values in a compressed format
 */
public class CompressedValue implements Serializable
{
	private static final long serialVersionUID = 3249068793458347L;
	/**
	 * A 2048-byte array stays raw, while a 2049-byte array is compressed.
	 */
	private static final int COMPRESS_THRESHOLD = 2048;
	private static final Logger log = LoggerFactory.getLogger( CompressedValue.class );

	byte[] data = null;
	/**
	 * Tells getValue whether data holds gzip output that must be unzipped.
	 */
	private boolean compressed;

	public CompressedValue()
	{
	}

	public CompressedValue(byte[] rawContent)
	{
		setValue(rawContent);
	}

	public byte[] getValue()
	{
		return compressed ? uncompressData() : data;
	}

	public void setValue(byte[] value)
	{
		// A null value is kept as null and flagged uncompressed.
		if(value == null || value.length <= COMPRESS_THRESHOLD)
		{
			data = value;
			compressed = false;
		}
		else
		{
			try
			{
				data = ReadyTools.gzipBinaryData( value );
				compressed = true;
			}
			catch( IOException e )
			{
				log.warn( "Unexpected IOException while compressing data - storing it uncompressed", e );
				// Keeps the raw bytes so the value is not lost when compression fails.
				data = value;
				compressed = false;
			}
		}
	}

	private byte[] uncompressData()
	{
		if(data == null)
			return null;

		try
		{
			return ReadyTools.unzipGzippedData( data );
		}
		catch( IOException e )
		{
			log.error( "Unexpected error while uncompressing data - returning null", e );
			// Callers cannot tell this null from a stored null value.
			return null;
		}
	}
}
