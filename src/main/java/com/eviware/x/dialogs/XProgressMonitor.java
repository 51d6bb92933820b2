package com.eviware.x.dialogs;

/**
 * Declares no methods; it only types the monitor argument of Worker.construct.
 */
public interface XProgressMonitor
{
}
