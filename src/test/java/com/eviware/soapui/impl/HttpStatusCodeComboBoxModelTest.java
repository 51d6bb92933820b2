package com.eviware.soapui.impl;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HttpStatusCodeComboBoxModelTest {
    @Test
    void codesComeFromTheShippedList() {
        HttpStatusCodeComboBoxModel model = new HttpStatusCodeComboBoxModel();
        assertEquals("100 - Continue", model.getElementAt(0).toString());
        boolean found = false;
        for (int i = 0; i < model.getSize(); i++) {
            found |= model.getElementAt(i).toString().equals("413 - Content Too Large");
        }
        assertTrue(found);
    }
}
