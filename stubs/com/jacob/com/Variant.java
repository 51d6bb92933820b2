// Stand-in for JACOB's com.jacob.com.Variant (net.sf.jacob-project:jacob), whose native library is
// Windows-only: a plain holder of one value with the accessors the TestComplete COM implementation calls.
package com.jacob.com;

public class Variant
{
	private final Object value;

	public Variant()
	{
		this( null );
	}

	public Variant( Object value )
	{
		this.value = value instanceof Variant ? ( ( Variant )value ).value : value;
	}

	public boolean isNull()
	{
		return value == null;
	}

	public boolean getBoolean()
	{
		return Boolean.TRUE.equals( value );
	}

	public int getInt()
	{
		return value == null ? 0 : ( ( Number )value ).intValue();
	}

	public String getString()
	{
		return value == null ? null : value.toString();
	}

	public Dispatch toDispatch()
	{
		return ( Dispatch )value;
	}

	public Object toJavaObject()
	{
		return value;
	}

	public String toString()
	{
		return String.valueOf( value );
	}
}
