package com.eviware.soapui.tools;

/**
 * A debugger of test step scripts, attached to the program's own virtual machine.
 */
public interface ScriptDebugger
{
	/**
	 * Waits until the debugger has let go of the virtual machine.
	 */
	void ensureVirtualMachineDisconnected();
}
