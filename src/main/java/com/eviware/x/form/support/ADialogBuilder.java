/*
 * Builds a SwingXFormDialog from a form class: its @AForm gives the title, description and help
 * URL, and each public field marked @AField becomes one labelled input whose type selects the
 * Swing field class. Texts are looked up through MessageSupport for the enclosing class when the
 * form class is nested, otherwise for the form class itself. Optional actions become extra buttons
 * in the dialog.
 */
package com.eviware.x.form.support;

import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.action.swing.ActionList;
import com.eviware.x.form.XFormDialog;
import com.eviware.x.impl.swing.AbstractSwingXFormField;
import com.eviware.x.impl.swing.JCheckBoxFormField;
import com.eviware.x.impl.swing.JComboBoxFormField;
import com.eviware.x.impl.swing.JTextFieldFormField;
import com.eviware.x.impl.swing.SwingXFormDialog;

import javax.swing.Icon;
import java.awt.Window;
import java.lang.reflect.Field;

public class ADialogBuilder {
    private ADialogBuilder() {
    }

    public static XFormDialog buildDialog(Class<?> formClass) {
        // Convenience overload with no actions, no icon and no owner; SwingXFormDialog then falls
        // back to the main frame as owner.
        return buildDialog(formClass, null, null, null);
    }

    public static XFormDialog buildDialog(Class<?> formClass, ActionList actions, Icon icon, Window owner) {
        AForm form = formClass.getAnnotation(AForm.class);
        // A class without @AForm cannot be turned into a dialog, so this fails at once with
        // IllegalArgumentException.
        if (form == null) {
            throw new IllegalArgumentException(formClass.getName() + " has no @AForm annotation");
        }
        // A form declared as a nested class takes its messages from the outer class's bundle.
        Class<?> owningClass = formClass.getEnclosingClass() != null ? formClass.getEnclosingClass() : formClass;
        MessageSupport messages = MessageSupport.getMessages(owningClass);

        SwingXFormDialog dialog = new SwingXFormDialog(messages.get(form.name()), messages.get(form.description()),
                icon, owner);
        dialog.setHelpUrl(form.helpUrl());
        // getFields returns public fields only, including inherited ones, in no guaranteed order,
        // so the row order follows whatever the JVM returns.
        for (Field field : formClass.getFields()) {
            AField aField = field.getAnnotation(AField.class);
            if (aField == null) {
                continue;
            }
            // With an empty annotation name the field's own value becomes label and lookup key, so
            // only static fields work here: public static final String URL = "Url" yields the
            // label and key "Url". Otherwise the name is a message key.
            String name = aField.name().isEmpty() ? constantValue(field) : messages.get(aField.name());
            dialog.addField(name, messages.get(aField.description()), createField(aField.type()));
        }
        if (actions != null) {
            // Null entries in the action list are skipped rather than turned into buttons.
            for (int i = 0; i < actions.getActionCount(); i++) {
                if (actions.getActionAt(i) != null) {
                    dialog.addAction(actions.getActionAt(i));
                }
            }
        }
        return dialog;
    }

    private static String constantValue(Field field) {
        try {
            return String.valueOf(field.get(null));
        } catch (IllegalAccessException e) {
            // Wraps the reflection failure in IllegalArgumentException naming the field.
            throw new IllegalArgumentException("Cannot read form field " + field.getName(), e);
        }
    }

    private static AbstractSwingXFormField<?> createField(AField.AFieldType type) {
        // FILE gets a text field with a Browse button; STRING and any type without its own case
        // fall to a plain text field.
        switch (type) {
            case FILE:
                return new JTextFieldFormField(true);
            case BOOLEAN:
                return new JCheckBoxFormField();
            case ENUMERATION:
                return new JComboBoxFormField();
            case MULTILIST:
                return new XFormMultiSelectList();
            case RADIOGROUP:
                return new XFormRadioGroup();
            default:
                return new JTextFieldFormField(false);
        }
    }
}
