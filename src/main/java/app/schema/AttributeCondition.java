package app.schema;

import io.requery.meta.QueryExpression;
import io.requery.query.Expression;
import io.requery.query.LogicalCondition;
import io.requery.query.OrderingExpression;

import java.util.Collection;

/**
 * Query builders for a mapped value. Each call returns a condition or an ordering on it.
 */
public interface AttributeCondition<V> extends QueryExpression<V> {
        LogicalCondition<? extends Expression<V>, V> equal(V value);

        LogicalCondition<? extends Expression<V>, V> greaterThan(V value);

        OrderingExpression<V> asc();

        OrderingExpression<V> desc();

        LogicalCondition<? extends Expression<V>, V> notEqual(V value);

        LogicalCondition<? extends Expression<V>, Collection<V>> in(Collection<V> values);
}
