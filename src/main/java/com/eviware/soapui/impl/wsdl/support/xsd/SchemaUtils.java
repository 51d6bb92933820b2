/*
 * The excluded-type set holds only the QName of XmlObject.type. isInstanceOf walks from type up
 * its base-type chain and is true when it meets baseType. The walk stops at the built-in anyType,
 * and a null type gives false.
 */
package com.eviware.soapui.impl.wsdl.support.xsd;

import java.util.Collections;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

public class SchemaUtils
{
	private static final Set<QName> EXCLUDED_TYPES = Collections.singleton(XmlObject.type.getName());

	public static Set<QName> getExcludedTypes()
	{
		return EXCLUDED_TYPES;
	}

	public static boolean isInstanceOf(SchemaType type, SchemaType baseType)
	{
		for (SchemaType t = type; t != null; t = t.getBaseType())
		{
			if (t.equals(baseType))
			{
				return true;
			}
			if (t.isBuiltinType() && t.getBuiltinTypeCode() == SchemaType.BTC_ANY_TYPE)
			{
				break;
			}
		}
		return false;
	}
}
