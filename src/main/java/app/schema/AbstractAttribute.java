/*
 * Holds every mapping setting of one entity attribute in public fields and serves them through the
 * Attribute getters, while also being a query field expression of kind ATTRIBUTE. Subclasses fill
 * the fields directly, and setEntity links the attribute to its owning entity. Identity rests on
 * name, element type and entity alone, so two attributes that agree on those three are equal even
 * if every other setting differs.
 */
package app.schema;

import io.requery.proxy.Property;
import io.requery.proxy.Initializer;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Supplier;
import io.requery.CascadeAction;
import io.requery.Converter;
import io.requery.query.ExpressionType;
import io.requery.query.FieldExpression;
import io.requery.util.Objects;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

public abstract class AbstractAttribute<T, V> extends FieldExpression<V> implements MappedAttribute<T, V>, EntitySettable<T> {
    public String alias;
    public Class<?> baseClass;
    public int cardinality;
    public Supplier<Attribute> collection;
    public String columnName;
    /**
     * May be null; getCascadeActions then returns an empty set instead.
     */
    public Set<CascadeAction> cascadeActions;
    /**
     * When set, it supplies getLength's value and makes isConverted true.
     */
    public Converter<V, ?> converter;
    public Supplier<Attribute> referencingAttributes;
    public String definition;
    public Class<?> declaringClass;
    public Class<V> elementType;
    /**
     * Assigned through setEntity, for example by EntityCopy; part of equals, hashCode and
     * toString.
     */
    public Entity<T> entity;
    public Property<T, V> getter;
    public Initializer generator;
    public boolean autoIncrement;
    /**
     * Read by getLength only when no converter is set.
     */
    public Integer length;
    public boolean lazy;
    /**
     * Returned directly by getIndexNames, null included.
     */
    public Set<String> indexNames;
    public boolean indexed;
    public int index;
    public int modifiers;
    public String name;
    public boolean notNull;
    public Supplier<Attribute> referencedAttributes;
    public boolean readOnly;
    public boolean generated;
    public boolean primaryKey;
    public Property<T, PropertyState> propertyInfo;
    /**
     * 0 for reference types; AttributeBuilder stores codes 1 to 8 for the primitive classes.
     */
    public int primitiveKind;
    public int precision;
    public boolean sortable;
    public Property<?, V> setter;
    public boolean unique;

    @Override
    public final boolean isIndexed() {
        return this.indexed;
    }

    @Override
    public final Class<?> getBaseClass() {
        return this.baseClass;
    }

    @Override
    public final Property<T, V> getGetter() {
        return this.getter;
    }

    @Override
    public final boolean isLazy() {
        return this.lazy;
    }

    @Override
    public final boolean isNotNull() {
        return this.notNull;
    }

    @Override
    public final boolean isPrimaryKey() {
        return this.primaryKey;
    }

    @Override
    public final Supplier<Attribute> getReferencedAttributes() {
        return this.referencedAttributes;
    }

    @Override
    public final boolean isGenerated() {
        return this.generated;
    }

    @Override
    public final int getPrecision() {
        return this.precision;
    }

    @Override
    public final int getPrimitiveKind() {
        return this.primitiveKind;
    }

    @Override
    public final String getColumnName() {
        return this.columnName;
    }

    @Override
    public final Set<CascadeAction> getCascadeActions() {
        // A null field reads as an immutable empty set, so callers can iterate without a null
        // check.
        Set<CascadeAction> set = this.cascadeActions;
        return set == null ? Collections.emptySet() : set;
    }

    @Override
    public final Converter<V, ?> getConverter() {
        return this.converter;
    }

    @Override
    public final Property<?, V> getSetter() {
        return this.setter;
    }

    @Override
    public final Supplier<Attribute> getReferencingAttributes() {
        return this.referencingAttributes;
    }

    @Override
    public final Class<V> getElementType() {
        return this.elementType;
    }

    @Override
    public final String getAlias() {
        return this.alias;
    }

    @Override
    public final Property<T, PropertyState> getPropertyInfo() {
        return this.propertyInfo;
    }

    @Override
    public final Initializer getGenerator() {
        return this.generator;
    }

    @Override
    public final boolean equals(Object obj) {
        // Accepts any Attribute implementation, not only this class, and compares the three
        // identity values with null-tolerant equality. Example: two attributes named id of type
        // Long on the same entity are equal even if only one is a primary key.
        if (!(obj instanceof Attribute)) {
            return false;
        }
        Attribute attribute = (Attribute) obj;
        return Objects.equals(this.name, attribute.getName()) && Objects.equals(this.elementType, attribute.getElementType()) && Objects.equals(this.entity, attribute.getEntity());
    }

    @Override
    public final boolean isAutoIncrement() {
        return this.autoIncrement;
    }

    @Override
    public final Integer getLength() {
        // A set converter always wins, even if its persisted size is null; length is used only
        // without one. Example: length 255 with a converter reporting 36 gives 36.
        Converter<V, ?> converter = this.converter;
        return converter != null ? converter.getPersistedSize() : this.length;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final ExpressionType getExpressionType() {
        // Fixed at ATTRIBUTE whatever the field values.
        return ExpressionType.ATTRIBUTE;
    }

    @Override
    public final Class<V> getClassType() {
        // Same value as getElementType: the expression's type is the attribute's element type.
        return this.elementType;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three values equals compares. Changing entity while the attribute sits
        // in a hash set changes its hash.
        return Arrays.hashCode(new Object[]{this.name, this.elementType, this.entity});
    }

    @Override
    public final Entity<T> getEntity() {
        return this.entity;
    }

    @Override
    public final boolean isReadOnly() {
        return this.readOnly;
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    @Override
    public final String getDefinition() {
        return this.definition;
    }

    @Override
    public final int getModifiers() {
        return this.modifiers;
    }

    @Override
    public final boolean isSortable() {
        return this.sortable;
    }

    @Override
    public final boolean isConverted() {
        // True exactly when a converter is set, the same test getLength uses.
        return this.converter != null;
    }

    @Override
    public final boolean isUnique() {
        return this.unique;
    }

    @Override
    public final int getCardinality() {
        return this.cardinality;
    }

    @Override
    public final String toString() {
        // An unowned attribute prints only its name; an owned one prints entity name, a dot and
        // the name, for example User.id.
        Entity<T> entity = getEntity();
        if (entity == null) {
            return getName();
        }
        return entity.getName() + "." + this.name;
    }

    @Override
    public final Set<String> getIndexNames() {
        return this.indexNames;
    }

    @Override
    public final Supplier<Attribute> getCollection() {
        return this.collection;
    }

    @Override
    public final Class<?> getDeclaringClass() {
        return this.declaringClass;
    }

    @Override
    public final void setEntity(Entity<T> entity) {
        // Replacing the owner also changes equals, hashCode and toString for this attribute.
        this.entity = entity;
    }
}
