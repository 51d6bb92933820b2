/*
 * Models a WSDL interface over its XmlBeans config. Operations are built from the config at
 * construction and kept in a list that only addNewOperation grows. Style, SOAP version, binding
 * name and definition URL are read and written straight through the config. The parsed WSDL
 * context is created on first use from the definition URL and released together with the
 * operations.
 */
package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.config.OperationConfig;
import com.eviware.soapui.config.WsdlInterfaceConfig;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.wsdl.support.soap.SoapVersion;
import com.eviware.soapui.impl.wsdl.support.wsdl.WsdlContext;
import com.eviware.soapui.model.support.ModelSupport;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class WsdlInterface extends AbstractInterface<WsdlInterfaceConfig, WsdlOperation>
{
	public static final String STYLE_DOCUMENT = "Document";
	public static final String STYLE_RPC = "RPC";

	private final List<WsdlOperation> operations = new ArrayList<>();
	private WsdlContext wsdlContext;

	public WsdlInterface(WsdlProject project, WsdlInterfaceConfig config)
	{
		super(config, project, "/interface.png");
		for (OperationConfig operationConfig : config.getOperationList())
		{
			// Operations follow the config's order, so getOperationAt indexes match the config's
			// operation list.
			operations.add(new WsdlOperation(this, operationConfig));
		}
	}

	@Override
	public String getDefinition()
	{
		return getConfig().getDefinitionUrl();
	}

	public synchronized WsdlContext getWsdlContext()
	{
		if (wsdlContext == null)
		{
			// Created once, from the definition URL current at that moment. The method is
			// synchronized so that concurrent first calls share one context.
			wsdlContext = new WsdlContext(getDefinition(), this);
		}
		return wsdlContext;
	}

	public SoapVersion getSoapVersion()
	{
		return SoapVersion.fromName(getConfig().getSoapVersion());
	}

	public void setSoapVersion(SoapVersion soapVersion)
	{
		getConfig().setSoapVersion(soapVersion.getName());
	}

	public String getStyle()
	{
		// Any stored style other than exactly RPC, including null, reads as Document.
		return STYLE_RPC.equals(getConfig().getStyle()) ? STYLE_RPC : STYLE_DOCUMENT;
	}

	public void setStyle(String style)
	{
		getConfig().setStyle(style);
	}

	public QName getBindingName()
	{
		return getConfig().getBindingName();
	}

	public void setBindingName(QName bindingName)
	{
		getConfig().setBindingName(bindingName);
	}

	@Override
	public int getOperationCount()
	{
		return operations.size();
	}

	@Override
	public WsdlOperation getOperationAt(int index)
	{
		return operations.get(index);
	}

	@Override
	public WsdlOperation getOperationByName(String name)
	{
		return ModelSupport.findModelItemByName(operations, name);
	}

	@Override
	public List<WsdlOperation> getOperationList()
	{
		// Returns a copy, so callers can change the list without touching the interface.
		return new ArrayList<>(operations);
	}

	public WsdlOperation addNewOperation(String name, String action)
	{
		// The config element is created first so the new operation is backed by it. Listeners are
		// told only after the operation is in the list.
		OperationConfig config = getConfig().addNewOperation();
		config.setBindingOperationName(name);
		config.setAction(action);
		WsdlOperation operation = new WsdlOperation(this, config);
		operation.setName(name);
		operations.add(operation);
		fireOperationAdded(operation);
		return operation;
	}

	@Override
	public void release()
	{
		// Operations are released before the context, and then the inherited release runs.
		for (WsdlOperation operation : operations)
		{
			operation.release();
		}
		if (wsdlContext != null)
		{
			wsdlContext.release();
		}
		super.release();
	}
}
