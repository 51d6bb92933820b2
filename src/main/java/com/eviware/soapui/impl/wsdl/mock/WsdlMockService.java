/*
 * WSDL flavour of the mock service. It builds its operations from the config's mock operation list
 * and creates new ones bound to a WsdlOperation by interface and operation name.
 */
package com.eviware.soapui.impl.wsdl.mock;

import com.eviware.soapui.config.MockOperationConfig;
import com.eviware.soapui.config.MockServiceConfig;
import com.eviware.soapui.impl.wsdl.WsdlOperation;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.iface.Operation;

import java.util.List;

import org.apache.xmlbeans.XmlObject;

public class WsdlMockService extends AbstractMockService<WsdlMockOperation, MockServiceConfig>
{
	public static final String ICON_NAME = "/mockService.png";

	public WsdlMockService(WsdlProject project, MockServiceConfig config)
	{
		super(config, project, ICON_NAME);
		initOperations(config.getMockOperationList());
	}

	@Override
	protected WsdlMockOperation createOperation(XmlObject operationConfig)
	{
		return new WsdlMockOperation(this, (MockOperationConfig) operationConfig);
	}

	@Override
	protected void removeOperationConfig(int index)
	{
		getConfig().removeMockOperation(index);
	}

	@Override
	public String getMockServiceType()
	{
		return MOCKSERVICE_TYPE_WSDL;
	}

	@Override
	public WsdlMockOperation addNewMockOperation(Operation operation)
	{
		// Non-WSDL operations give null, which addMockOperationFromResult and
		// addNewPopulatedMockOperation pass on.
		if (!(operation instanceof WsdlOperation))
		{
			return null;
		}
		// The config entry is appended before the operation joins the list, so the list index
		// still equals the config index used by removeOperationConfig.
		MockOperationConfig config = getConfig().addNewMockOperation();
		config.setName(operation.getName());
		config.setInterface(operation.getInterface().getName());
		config.setOperation(operation.getName());
		return addOperation(new WsdlMockOperation(this, config));
	}

	@Override
	public List<WsdlMockOperation> addNewPopulatedMockOperation(Operation operation)
	{
		WsdlMockOperation mockOperation = addNewMockOperation(operation);
		if (mockOperation == null)
		{
			return List.of();
		}
		// Adds one response named "Response 1" whose body is the operation's generated response
		// from createResponse(true).
		mockOperation.addNewMockResponse("Response 1").setResponseContent(((WsdlOperation) operation).createResponse(true));
		return List.of(mockOperation);
	}
}
