package com.eviware.soapui.tools;

public interface ScriptDebugger
{
	void ensureVirtualMachineDisconnected();
}
