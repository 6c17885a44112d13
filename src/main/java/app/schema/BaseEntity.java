/*
 * Keeps an entity type's settings in public, mutable fields and answers the three Entity getters
 * straight from them, so a getter returns whatever was last stored and null before anything is
 * stored. Nothing here checks or copies a value on the way in or out.
 */
package app.schema;

import io.requery.proxy.EntityProxy;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.Set;

/**
 * The settings of an entity type (requery's io.requery.meta.BaseType), held in public fields that
 * EntityBuilder fills and EntityCopy copies.
 */
public abstract class BaseEntity<T> implements Entity<T> {
    /**
     * type backs getType, name backs getName and baseType backs getBaseType; no method in this
     * class reads the other fields.
     */
    public Class<T> type;
    public Class<?> baseType;
    public String name;
    public boolean cacheable;
    public boolean stateless;
    public boolean readOnly;
    public boolean immutable;
    public boolean view;
    public Supplier<T> factory;
    public Function<T, EntityProxy<T>> proxyProvider;
    public String[] tableCreateAttributes;
    public String[] tableUniqueIndexes;
    public Supplier<?> builderFactory;
    public Function<?, T> buildFunction;
    public Set<Attribute<T, ?>> attributes;
    public Set<Attribute<T, ?>> generatedAttributes;
    public Attribute<T, ?> generatedAttribute;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Class<T> getType() {
        return type;
    }

    @Override
    public Class<?> getBaseType() {
        return baseType;
    }
}
