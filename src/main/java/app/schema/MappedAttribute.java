/*
 * Joins the attribute description with its query operations, so one object serves both roles.
 */
package app.schema;

public interface MappedAttribute<T, V> extends Attribute<T, V>, AttributeCondition<V> {
}
