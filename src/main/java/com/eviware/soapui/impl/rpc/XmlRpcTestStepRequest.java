/*
 * Runs an XML-RPC request as an assertable test step, finding its method by the service and method
 * names stored in the step config. The test request is created on first use from the step's stored
 * request config. doRun submits it synchronously and marks the step failed when the method is
 * missing or the response carries an XML-RPC fault. The nested XmlRpcTestRequest forwards every
 * assertion call to the owning step, so assertions live on the step and not the request.
 */
package com.eviware.soapui.impl.rpc;

import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.config.XmlRpcRequestConfig;
import com.eviware.soapui.config.XmlRpcRequestStepConfig;
import com.eviware.soapui.impl.wsdl.WsdlSubmitContext;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlAssertableTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestRequest;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStepResult;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.Response;
import com.eviware.soapui.model.iface.Submit;
import com.eviware.soapui.model.testsuite.AssertionsListener;
import com.eviware.soapui.model.testsuite.SamplerTestStep;
import com.eviware.soapui.model.testsuite.TestAssertion;
import com.eviware.soapui.model.testsuite.TestCaseRunContext;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestStepResult;
import com.eviware.soapui.model.testsuite.TestStepResult.TestStepStatus;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XmlRpcTestStepRequest extends WsdlAssertableTestStep implements SamplerTestStep {
    /**
     * Matches a whole response containing a fault with a faultString member and captures its
     * value, with or without a string wrapper; (?s) lets .* span lines. For <value><string>Bad
     * call</string></value> the group is Bad call.
     */
    private static final Pattern FAULT_STRING = Pattern.compile(
            "(?s).*<fault>.*<name>faultString</name>\\s*<value>(?:<string>)?(.*?)(?:</string>)?</value>.*");

    private final XmlRpcRequestStepConfig stepConfig;
    private XmlRpcTestRequest testRequest;

    public XmlRpcTestStepRequest(WsdlTestCase testCase, TestStepConfig config) {
        super(testCase, config, "/XmlRpcRequest.png");
        // changeType retypes the generic step config so the XML-RPC fields can be read.
        stepConfig = (XmlRpcRequestStepConfig) config.getConfig().changeType(XmlRpcRequestStepConfig.type);
    }

    public XmlRpcMethod getMethod() {
        // Looks the method up on every call. Returns null when the named interface is missing,
        // isn't an XmlRpcService, or lacks the method.
        Interface iface = getProject().getInterfaceByName(stepConfig.getService());
        return iface instanceof XmlRpcService ? ((XmlRpcService) iface).getOperationByName(stepConfig.getMethodName()) : null;
    }

    @Override
    public XmlRpcTestRequest getTestRequest() {
        // Built lazily and cached. It stays null while the method can't be found, so a later call
        // can still create it once the method exists.
        if (testRequest == null && getMethod() != null) {
            testRequest = new XmlRpcTestRequest(this, getMethod(), stepConfig.getRequest());
        }
        return testRequest;
    }

    @Override
    public TestStepResult run(TestCaseRunner testRunner, TestCaseRunContext runContext) {
        TestStepResult result = super.run(testRunner, runContext);
        // Fires a status change after the run so listeners see the assertion status the run
        // produced, passing null as the old value.
        notifyPropertyChanged(WsdlTestRequest.STATUS_PROPERTY, null, getAssertionStatus());
        return result;
    }

    @Override
    protected void doRun(WsdlTestStepResult result, TestCaseRunner testRunner, TestCaseRunContext runContext) {
        XmlRpcRequest request = getTestRequest();
        // A missing method fails the step with a message naming the method and service instead of
        // throwing.
        if (request == null) {
            result.addMessage("Missing XML-RPC method [" + stepConfig.getMethodName() + "] of ["
                    + stepConfig.getService() + "]");
            result.setStatus(TestStepStatus.FAILED);
            return;
        }
        Response response = submit(result, () -> {
            // The false argument asks for a synchronous submit. A null submit is turned into an
            // exception thrown inside the lambda.
            Submit submit = request.submit(new WsdlSubmitContext(this), false);
            if (submit == null) {
                throw new Exception("No endpoint for [" + request.getName() + "]");
            }
            return submit;
        });
        // A missing response or content is matched as an empty string, which can't match the fault
        // pattern, so no fault is reported.
        String content = response == null ? null : response.getContentAsString();
        Matcher fault = FAULT_STRING.matcher(content == null ? "" : content);
        if (fault.matches()) {
            result.addMessage("XML-RPC fault: " + fault.group(1));
            result.setStatus(TestStepStatus.FAILED);
        }
    }

    @Override
    public void release() {
        // Only a test request that was actually created is released.
        if (testRequest != null) {
            testRequest.release();
        }
        super.release();
    }

    public static class XmlRpcTestRequest extends XmlRpcRequest implements WsdlTestRequest {
        private final XmlRpcTestStepRequest testStep;

        public XmlRpcTestRequest(XmlRpcTestStepRequest testStep, XmlRpcMethod method, XmlRpcRequestConfig config) {
            super(method, config, false);
            this.testStep = testStep;
        }

        public XmlRpcTestStepRequest getTestStep() {
            return testStep;
        }

        @Override
        public Interface getInterface() {
            // The interface is taken from the operation instead of being stored, so it follows the
            // method this request was built for.
            return getOperation().getInterface();
        }

        @Override
        public int getAssertionCount() {
            return testStep.getAssertionCount();
        }

        @Override
        public TestAssertion getAssertionAt(int index) {
            return testStep.getAssertionAt(index);
        }

        @Override
        public List<TestAssertion> getAssertionList() {
            return testStep.getAssertionList();
        }

        @Override
        public TestAssertion addAssertion(String type) {
            return testStep.addAssertion(type);
        }

        @Override
        public void removeAssertion(TestAssertion assertion) {
            testStep.removeAssertion(assertion);
        }

        @Override
        public AssertionStatus getAssertionStatus() {
            return testStep.getAssertionStatus();
        }

        @Override
        public void addAssertionsListener(AssertionsListener listener) {
            testStep.addAssertionsListener(listener);
        }

        @Override
        public void removeAssertionsListener(AssertionsListener listener) {
            testStep.removeAssertionsListener(listener);
        }
    }
}
