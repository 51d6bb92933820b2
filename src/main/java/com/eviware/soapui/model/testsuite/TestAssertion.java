/*
 * Model item for a single assertion: display label, current status, collected errors and disabled
 * flag.
 */
package com.eviware.soapui.model.testsuite;

import com.eviware.soapui.model.ModelItem;

public interface TestAssertion extends ModelItem {
    String getLabel();

    Assertable.AssertionStatus getStatus();

    AssertionError[] getErrors();

    boolean isDisabled();
}
