/*
 * Lets an implementation expose and replace the XmlOptions it holds.
 */
package com.eviware.soapui.impl.wsdl;

import org.apache.xmlbeans.XmlOptions;

public interface XmlBeansSupportInternal
{
	public void setOptions( XmlOptions options );
	public XmlOptions getOptions();
}
