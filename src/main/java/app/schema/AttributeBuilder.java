/*
 * Mutable attribute created from an element class and a name, with the primitive-kind code derived
 * from that class. Its other fields are set directly after construction. It can be copied into a
 * new builder, and setCascadeActions replaces the cascade set with a copy of the given actions.
 */
package app.schema;

import io.requery.CascadeAction;

import java.util.Arrays;
import java.util.EnumSet;

public class AttributeBuilder extends AbstractAttribute {
    public AttributeBuilder(Class clazz, String name) {
        this.name = name;
        // A null class throws NullPointerException before element type and primitive kind are set.
        if (clazz == null) {
            throw new NullPointerException();
        }
        this.elementType = clazz;
        // Numeric kind of the primitive element type; 0 for non-primitive types.
        byte kind = 0;
        // Codes: int 1, long 2, short 3, boolean 4, float 5, double 6, char 7, byte 8; void stays
        // 0. Example: Long.TYPE gives 2, but boxed Long.class is not primitive and gives 0.
        if (clazz.isPrimitive()) {
            if (clazz == Integer.TYPE) {
                kind = 1;
            } else if (clazz == Long.TYPE) {
                kind = 2;
            } else if (clazz == Short.TYPE) {
                kind = 3;
            } else if (clazz == Float.TYPE) {
                kind = 5;
            } else if (clazz == Double.TYPE) {
                kind = 6;
            } else if (clazz == Boolean.TYPE) {
                kind = 4;
            } else if (clazz == Character.TYPE) {
                kind = 7;
            } else if (clazz == Byte.TYPE) {
                kind = 8;
            }
        }
        this.primitiveKind = kind;
    }

    /**
     * Copies every setting except entity, so the copy has no owner until setEntity is called.
     */
    public AttributeBuilder(AttributeBuilder attributeBuilder) {
        this.setter = attributeBuilder.setter;
        this.modifiers = attributeBuilder.modifiers;
        // getCascadeActions turns a null source set into an empty one, so the copy never holds
        // null; the set object itself is shared, not copied.
        this.cascadeActions = attributeBuilder.getCascadeActions();
        this.elementType = attributeBuilder.elementType;
        this.definition = attributeBuilder.definition;
        this.converter = attributeBuilder.converter;
        this.alias = attributeBuilder.alias;
        this.columnName = attributeBuilder.columnName;
        this.precision = attributeBuilder.precision;
        this.baseClass = attributeBuilder.baseClass;
        this.indexNames = attributeBuilder.indexNames;
        this.generator = attributeBuilder.generator;
        this.primaryKey = attributeBuilder.primaryKey;
        this.notNull = attributeBuilder.notNull;
        this.lazy = attributeBuilder.lazy;
        this.autoIncrement = attributeBuilder.autoIncrement;
        this.indexed = attributeBuilder.indexed;
        this.sortable = attributeBuilder.sortable;
        this.readOnly = attributeBuilder.readOnly;
        this.generated = attributeBuilder.generated;
        this.unique = attributeBuilder.unique;
        // getLength() prefers the converter's persisted size, so for a converted source that size
        // is fixed into length here.
        this.length = attributeBuilder.getLength();
        this.referencedAttributes = attributeBuilder.referencedAttributes;
        this.name = attributeBuilder.name;
        this.referencingAttributes = attributeBuilder.referencingAttributes;
        this.index = attributeBuilder.index;
        this.primitiveKind = attributeBuilder.primitiveKind;
        this.getter = attributeBuilder.getter;
        this.propertyInfo = attributeBuilder.propertyInfo;
        this.collection = attributeBuilder.collection;
        this.declaringClass = attributeBuilder.declaringClass;
        this.cardinality = attributeBuilder.cardinality;
    }

    public final void setCascadeActions(CascadeAction... actions) {
        // EnumSet.copyOf on a list throws IllegalArgumentException when no actions are passed and
        // NullPointerException for a null element.
        this.cascadeActions = EnumSet.copyOf(Arrays.asList(actions));
    }
}
