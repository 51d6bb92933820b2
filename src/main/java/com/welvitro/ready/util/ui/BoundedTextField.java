/*
 * Keeps a Swing text field in step with one named property of a test step and passes user edits to
 * a subclass hook. A property listener copies new values into the field, and a document listener
 * forwards text changes to onDocumentUpdate. Both listeners take the same one-permit semaphore
 * with tryAcquire, so a change started on one side is not echoed back by the other.
 */
package com.welvitro.ready.util.ui;

import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStepWithProperties;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.support.TestPropertyListenerAdapter;
import com.eviware.soapui.support.DocumentListenerAdapter;

import java.util.concurrent.Semaphore;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Introduces the notion of a widget being a bound to a ModelItem property
 *
 */
public abstract class BoundedTextField extends JTextField {
    private final ModelItem modelItem;
    /**
     * One permit is shared by both listeners, and tryAcquire never blocks. A nested notification
     * on the same thread finds the permit taken and is skipped.
     */
    private final Semaphore updateLock = new Semaphore(1, true);

    public BoundedTextField(String initialText, String boundProperty, WsdlTestStepWithProperties modelItem) {
        this(initialText, 0, boundProperty, modelItem);
    }

    public BoundedTextField(String initialText, int columns, String boundProperty, WsdlTestStepWithProperties modelItem) {
        super(initialText, columns);
        this.modelItem = modelItem;

        // when the property value changes, update the text field
        modelItem.addTestPropertyListener(new TestPropertyListenerAdapter() {
            @Override
            public void propertyValueChanged(String name, String oldValue, String newValue) {
                if (name.equals(boundProperty) && updateLock.tryAcquire()) {
                    try {
                        // While the permit is held, the document events fired by setText reach the
                        // listener below, fail tryAcquire, and so do not call onDocumentUpdate.
                        setText(newValue);
                    } finally {
                        updateLock.release();
                    }
                }
            }

        });

        // allow derived classes to react on text updates
        getDocument().addDocumentListener(new DocumentListenerAdapter() {
            @Override
            public void update(Document e) {
                if (updateLock.tryAcquire()) {
                    try {
                        // If the subclass writes the bound property here, the property listener
                        // above fails tryAcquire and does not rewrite the field during the edit.
                        onDocumentUpdate(e);
                    } finally {
                        updateLock.release();
                    }
                }
            }

        });
    }

    public abstract void onDocumentUpdate(Document e);

}
