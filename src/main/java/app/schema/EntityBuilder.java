package app.schema;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Collects an entity's settings, attributes and query expressions before EntityCopy is made from it
 * (requery's io.requery.meta.TypeBuilder).
 */
public class EntityBuilder<T> extends BaseEntity<T> {
    public Set<AttributeCondition<?>> conditionAttributes = new LinkedHashSet<>();

    public EntityBuilder(Class<T> type, String name) {
        this.type = type;
        this.name = name;
        this.attributes = new LinkedHashSet<>();
    }
}
