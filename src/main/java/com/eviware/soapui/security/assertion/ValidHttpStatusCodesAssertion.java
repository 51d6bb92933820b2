/*
 * Assertion that passes only when the response status code appears in a comma-separated list kept
 * as the assertion's configuration text.
 */
package com.eviware.soapui.security.assertion;

import com.eviware.soapui.config.TestAssertionConfig;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStepResult;
import com.eviware.soapui.impl.wsdl.teststeps.assertions.WsdlMessageAssertion;
import com.eviware.soapui.model.testsuite.AssertionError;

import java.util.Arrays;

public class ValidHttpStatusCodesAssertion extends WsdlMessageAssertion {
    public static final String ID = "Valid HTTP Status Codes";

    public ValidHttpStatusCodesAssertion(TestAssertionConfig config, WsdlTestStep testStep) {
        super(config, testStep);
    }

    public String getCodes() {
        String codes = getConfigurationText();
        return codes == null ? "" : codes;
    }

    public void setCodes(String codes) {
        setConfigurationText(codes);
    }

    @Override
    protected AssertionError[] check(WsdlTestStepResult result) {
        int code = result.getResponseStatusCode();
        // A negative code is treated as no response at all.
        if (code < 0) {
            return new AssertionError[]{new AssertionError("Missing HTTP response")};
        }
        // Entries are trimmed and compared as text with the decimal code, so "200, 201" accepts
        // 201, while a range like 2xx matches nothing and an empty list fails every response.
        boolean valid = Arrays.stream(getCodes().split(","))
                .map(String::trim)
                .anyMatch(c -> c.equals(String.valueOf(code)));
        if (!valid) {
            return new AssertionError[]{new AssertionError(
                    "Response status code " + code + " is not in the acceptable list [" + getCodes() + "]")};
        }
        // An empty array means the assertion passed.
        return new AssertionError[0];
    }
}
