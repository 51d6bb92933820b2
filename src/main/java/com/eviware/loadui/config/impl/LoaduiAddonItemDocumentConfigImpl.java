package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.AddonItemConfig;
import com.eviware.loadui.config.LoaduiAddonItemDocumentConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class LoaduiAddonItemDocumentConfigImpl extends XmlComplexContentImpl implements LoaduiAddonItemDocumentConfig {
   private static final long serialVersionUID = 1L;

   private static final QName LOADUIADDONITEM$0 = new QName("http://eviware.com/loadui/config", "loadui-addon-item");

   public LoaduiAddonItemDocumentConfigImpl(SchemaType sType) {
      super(sType);
   }

   public AddonItemConfig getLoaduiAddonItem() {
      synchronized (monitor()) {
         check_orphaned();
         AddonItemConfig target = null;
         target = (AddonItemConfig) get_store().find_element_user(LOADUIADDONITEM$0, 0);
         if (target == null) {
            return null;
         }
         return target;
      }
   }

   public void setLoaduiAddonItem(AddonItemConfig loaduiAddonItem) {
      generatedSetterHelperImpl(loaduiAddonItem, LOADUIADDONITEM$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
   }

   public AddonItemConfig addNewLoaduiAddonItem() {
      synchronized (monitor()) {
         check_orphaned();
         AddonItemConfig target = null;
         target = (AddonItemConfig) get_store().add_element_user(LOADUIADDONITEM$0);
         return target;
      }
   }
}
