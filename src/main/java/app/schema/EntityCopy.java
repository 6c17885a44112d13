/*
 * Builds a finished entity type from an EntityBuilder. It copies the builder's settings, claims
 * each attribute and condition attribute by pointing it back at this entity, and freezes the
 * attribute sets. Auto-increment attributes are gathered separately and, if there is exactly one,
 * exposed as the generated attribute. A reflective default factory fills in when the builder gave
 * none.
 */
package app.schema;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;

import io.requery.util.function.Supplier;

public final class EntityCopy<T> extends BaseEntity<T> {
    public EntityCopy(EntityBuilder<T> builder) {
        this.type = builder.type;
        this.baseType = builder.baseType;
        this.name = builder.name;
        this.cacheable = builder.cacheable;
        this.stateless = builder.stateless;
        this.readOnly = builder.readOnly;
        this.immutable = builder.immutable;
        this.view = builder.view;
        this.factory = builder.factory;
        this.proxyProvider = builder.proxyProvider;
        this.tableCreateAttributes = builder.tableCreateAttributes;
        this.tableUniqueIndexes = builder.tableUniqueIndexes;
        this.builderFactory = builder.builderFactory;
        this.buildFunction = builder.buildFunction;
        LinkedHashSet attributes = new LinkedHashSet();
        LinkedHashSet generatedAttributes = new LinkedHashSet();
        for (Attribute<T, ?> attribute : builder.attributes) {
            // Each attribute must accept an owner; any other Attribute implementation throws
            // UnsupportedOperationException and aborts construction. These are the builder's own
            // objects, so their entity changes in place.
            if (attribute instanceof EntitySettable) {
                ((EntitySettable) attribute).setEntity(this);
                attributes.add(attribute);
                if (attribute.isAutoIncrement()) {
                    generatedAttributes.add(attribute);
                }
            } else {
                throw new UnsupportedOperationException();
            }
        }
        // LinkedHashSet keeps the builder's attribute order, and the unmodifiable wrappers block
        // changes through this entity.
        this.attributes = Collections.unmodifiableSet(attributes);
        this.generatedAttributes = Collections.unmodifiableSet(generatedAttributes);
        // With zero or several auto-increment attributes, generatedAttribute is left as it was.
        if (generatedAttributes.size() == 1) {
            this.generatedAttribute = (Attribute) generatedAttributes.iterator().next();
        }
        Iterator it = builder.conditionAttributes.iterator();
        while (it.hasNext()) {
            Object condition = it.next();
            if (condition instanceof EntitySettable) {
                ((EntitySettable) condition).setEntity(this);
            } else {
                throw new UnsupportedOperationException();
            }
        }
        if (this.factory == null) {
            // Default factory creates instances through the no-arg constructor.
            this.factory = new Supplier<T>() {
                @Override
                public final T get() {
                    try {
                        // Needs an accessible no-arg constructor; the checked failures are
                        // rethrown as RuntimeException.
                        return EntityCopy.this.type.newInstance();
                    } catch (InstantiationException | IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            };
        }
    }
}
