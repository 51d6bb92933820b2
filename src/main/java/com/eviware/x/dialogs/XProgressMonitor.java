package com.eviware.x.dialogs;

/**
 * The progress display handed to a running Worker.
 */
public interface XProgressMonitor
{
}
