/*
 * Read-only view of one mapped attribute: its element and base types, column and key settings,
 * index and cascade details, converter, property accessors and owning entity. AbstractAttribute
 * answers each method from a field, and defaults only cascade actions and length.
 */
package app.schema;

import io.requery.proxy.Property;
import io.requery.proxy.Initializer;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Supplier;
import io.requery.CascadeAction;
import io.requery.Converter;

import java.util.Set;

public interface Attribute<T, V> {
    boolean isIndexed();

    Class<?> getBaseClass();

    Property<T, V> getGetter();

    boolean isLazy();

    boolean isNotNull();

    boolean isPrimaryKey();

    Supplier<Attribute> getReferencedAttributes();

    boolean isGenerated();

    int getPrecision();

    int getPrimitiveKind();

    String getColumnName();

    Set<CascadeAction> getCascadeActions();

    Converter<V, ?> getConverter();

    Property<?, V> getSetter();

    Supplier<Attribute> getReferencingAttributes();

    Class<V> getElementType();

    String getAlias();

    Property<T, PropertyState> getPropertyInfo();

    Initializer getGenerator();

    boolean isAutoIncrement();

    /**
     * In AbstractAttribute, a converter's persisted size takes precedence over the stored length.
     */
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

    Supplier<Attribute> getCollection();

    Class<?> getDeclaringClass();

}
