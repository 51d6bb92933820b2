// Stand-in for the analytics service's test-step classification: it only picks which analytics event is
// sent, so every step is described by its type name in the OTHER category.
package com.eviware.soapui.analytics;

import com.eviware.soapui.impl.wsdl.teststeps.registry.WsdlTestStepFactory;
import com.eviware.soapui.model.testsuite.TestStep;

public class AnalyticsUtils {
    public enum TestStepCategory {
        REQUEST, DATA, OTHER
    }

    public static class TestStepDescriptor {
        private final String type;
        private final TestStepCategory category;

        public TestStepDescriptor(String type, TestStepCategory category) {
            this.type = type;
            this.category = category;
        }

        public String getType() {
            return type;
        }

        public TestStepCategory getCategory() {
            return category;
        }
    }

    public static TestStepDescriptor getTestStepTypeDescriptor(TestStep testStep) {
        return new TestStepDescriptor(testStep.getClass().getSimpleName(), TestStepCategory.OTHER);
    }

    public static TestStepDescriptor getTestStepTypeDescriptor(WsdlTestStepFactory factory) {
        return new TestStepDescriptor(factory.getType(), TestStepCategory.OTHER);
    }
}
