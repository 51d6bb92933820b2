/*
 * Typed XMLBeans access to a document whose single root element is sensitiveFiles in the soapui
 * config namespace, holding a SensitiveFileGroupsConfig. Every accessor locks the shared store
 * monitor and checks that the object is still attached before it reads or writes the element at
 * index 0.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.SensitiveFileGroupsConfig;
import com.eviware.soapui.config.SensitiveFilesDocumentConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class SensitiveFilesDocumentConfigImpl extends XmlComplexContentImpl implements SensitiveFilesDocumentConfig
{
	private static final long serialVersionUID = 1L;
	private static final QName SENSITIVEFILES$0 = new QName("http://eviware.com/soapui/config", "sensitiveFiles");

	public SensitiveFilesDocumentConfigImpl(SchemaType sType)
	{
		super(sType);
	}

	public SensitiveFileGroupsConfig getSensitiveFiles()
	{
		synchronized(monitor()) 
		{
			check_orphaned();
			SensitiveFileGroupsConfig target = null;
			// Returns the first matching child, or null when the document has no root element yet.
			target = (SensitiveFileGroupsConfig)get_store().find_element_user(SENSITIVEFILES$0, 0);
			if(target == null)
				return null;
			return target;
		}
	}

	public void setSensitiveFiles(SensitiveFileGroupsConfig sensitiveFiles)
	{
		generatedSetterHelperImpl(sensitiveFiles, SENSITIVEFILES$0, 0, (short)1);
	}

	public SensitiveFileGroupsConfig addNewSensitiveFiles()
	{
		synchronized(monitor()) 
		{
			check_orphaned();
			SensitiveFileGroupsConfig target = null;
			target = (SensitiveFileGroupsConfig)get_store().add_element_user(SENSITIVEFILES$0);
			return target;
		}
	}
}
