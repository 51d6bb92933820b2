/*
 * Gives particles one view of a schema item's name, type, occurrence bounds and nillability.
 * FieldSchemaItem reads these from an XMLBeans SchemaField and turns the bounds into ints.
 * TypeSchemaItem stores fixed values given at construction.
 */
package com.eviware.soapui.support.editor.views.xml.form2.xml;

import java.math.BigInteger;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaField;
import org.apache.xmlbeans.SchemaGlobalElement;
import org.apache.xmlbeans.SchemaType;

public abstract class SchemaItem
{
    public abstract QName getName();

    public abstract SchemaType getSchemaType();

    public abstract int getMinOccurs();

    public abstract int getMaxOccurs();

    public abstract boolean isNillable();

    public static class FieldSchemaItem extends SchemaItem
    {
        private final SchemaField field;

        public FieldSchemaItem( SchemaField field )
        {
            this.field = field;
        }

        public SchemaField getField()
        {
            return field;
        }

        @Override
        public QName getName()
        {
            return field.getName();
        }

        @Override
        public SchemaType getSchemaType()
        {
            return field.getType();
        }

        @Override
        public int getMinOccurs()
        {
            // A global element or a null minOccurs counts as 1; otherwise the schema's value is
            // used, so minOccurs 0 gives 0.
            return field.getMinOccurs() == null || field instanceof SchemaGlobalElement ? 1 : field.getMinOccurs().intValue();
        }

        @Override
        public int getMaxOccurs()
        {
            // A global element occurs exactly once.
            if( field instanceof SchemaGlobalElement )
            {
                return 1;
            }
            // A null value (unbounded) or a value needing more than 31 bits maps to
            // Integer.MAX_VALUE, which the container's validation message shows as "unbounded". A
            // maxOccurs of 5 gives 5.
            BigInteger max = field.getMaxOccurs();
            return max == null || max.bitLength() > 31 ? Integer.MAX_VALUE : max.intValue();
        }

        @Override
        public boolean isNillable()
        {
            return field.isNillable();
        }
    }

    /**
     * Returns the values the caller passed, unchanged and without normalisation.
     */
    public static class TypeSchemaItem extends SchemaItem
    {
        private final SchemaType type;
        private final QName name;
        private final int minOccurs;
        private final int maxOccurs;
        private final boolean nillable;

        public TypeSchemaItem( SchemaType type, QName name, int minOccurs, int maxOccurs, boolean nillable )
        {
            this.type = type;
            this.name = name;
            this.minOccurs = minOccurs;
            this.maxOccurs = maxOccurs;
            this.nillable = nillable;
        }

        @Override
        public QName getName()
        {
            return name;
        }

        @Override
        public SchemaType getSchemaType()
        {
            return type;
        }

        @Override
        public int getMinOccurs()
        {
            return minOccurs;
        }

        @Override
        public int getMaxOccurs()
        {
            return maxOccurs;
        }

        @Override
        public boolean isNillable()
        {
            return nillable;
        }
    }
}
