/*
 * A Jetty connection whose input and output bandwidth can be set.
 */
package com.eviware.soapui.ready.virt.constraints;

import org.eclipse.jetty.io.Connection;

public interface VirtConnection extends Connection {
	void setBandwidth(int inputBandwidth, int outputBandwidth);

}
