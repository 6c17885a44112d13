package app.schema;

import property.Accessor;
import property.IdGenerator;
import property.Property;
import provider.Provider;
import mapping.CascadeAction;
import mapping.Converter;

import java.util.Set;

/**
 * Metadata for one mapped property of entity type T with value type V: column, key, index,
 * conversion, access and relation settings.
 */
public interface Attribute<T, V> {
    boolean isIndexed();

    Class<?> getBaseClass();

    Accessor<T, V> getGetter();

    boolean isLazy();

    boolean isNotNull();

    boolean isPrimaryKey();

    Provider<Attribute> getReferencedAttributes();

    boolean isGenerated();

    int getPrecision();

    /**
     * AttributeBuilder derives this from a primitive element type and uses 0 for any other type.
     */
    int getPrimitiveKind();

    String getColumnName();

    Set<CascadeAction> getCascadeActions();

    Converter<V, ?> getConverter();

    Accessor<?, V> getSetter();

    Provider<Attribute> getReferencingAttributes();

    Class<V> getElementType();

    String getAlias();

    Accessor<T, Property> getPropertyInfo();

    IdGenerator getGenerator();

    boolean isAutoIncrement();

    Integer getLength();

    String getName();

    Entity<T> getEntity();

    boolean isReadOnly();

    int getIndex();

    String getDefinition();

    int getModifiers();

    boolean isSortable();

    boolean isConverted();

    boolean isUnique();

    int getCardinality();

    Set<String> getIndexNames();

    Provider<Attribute> getCollection();

    Class<?> getDeclaringClass();

}
