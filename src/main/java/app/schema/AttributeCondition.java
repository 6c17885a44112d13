package app.schema;

import query.Aliasable;
import query.BaseField;
import query.Conditional;
import query.Expression;

import java.util.Set;

/**
 * Query builders for a mapped value. Each call returns an Operation describing a condition, an
 * ordering, a grouping or a limit.
 */
public interface AttributeCondition<V> extends Expression<V>, Conditional<V>, Aliasable<AttributeCondition<V>> {
        BaseField.Operation equalTo(Object value);

        BaseField.Operation greaterThan(Object value);

        BaseField.Operation ascending();

        BaseField.Operation descending();

        BaseField.Operation groupBy(MappedAttribute values);

        BaseField.Operation notEqualTo(Object value);

        BaseField.Operation orderBy(Expression attribute);

        BaseField.Operation in(Set values);

        BaseField.Operation limit(Integer count);
}
