/*
 * Fixed registry that maps each entity's type and base type to that entity. It is built once from
 * a set and is read-only afterwards. Lookups go through a ClassMap, and equality compares the name
 * and the set of entities rather than the map itself.
 */
package app.schema;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import io.requery.util.ClassMap;
import io.requery.util.Objects;

public final class ImmutableModel implements EntityModel {
    public final String name;
    public final Map<Class<?>, Entity<?>> entitiesByClass;

    public ImmutableModel(String name, Set<Entity<?>> entities) {
        this.name = name;
        Map<Class<?>, Entity<?>> map = new ClassMap<>();
        for (Entity<?> entity : entities) {
            // Both keys point to the same entity; if two entities share a type or base type, the
            // later one in iteration order replaces the earlier.
            map.put(entity.getType(), entity);
            map.put(entity.getBaseType(), entity);
        }
        entitiesByClass = Collections.unmodifiableMap(map);
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final <T> boolean hasType(Class<? extends T> type) {
        return entitiesByClass.containsKey(type);
    }

    @Override
    public final <T> Entity<T> getEntityType(Class<? extends T> type) {
        // ClassMap also matches a registered supertype, so an unregistered subclass finds the
        // entity of the class it extends.
        Entity entityType = entitiesByClass.get(type);
        if (entityType != null) {
            return entityType;
        }
        throw new NotMappedException("No mapping for " + type.getName());
    }

    @Override
    public final LinkedHashSet getEntityTypes() {
        // A new set on each call; an entity stored under two keys appears once.
        return new LinkedHashSet<>(entitiesByClass.values());
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof EntityModel) {
            EntityModel model = (EntityModel) object;
            // Example: two models named app that hold the same entities are equal even if built
            // from sets in different orders.
            return Objects.equals(name, model.getName()) && (getEntityTypes().equals(model.getEntityTypes()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{name, entitiesByClass});
    }

    @Override
    public final String toString() {
        return name + " : " + entitiesByClass.keySet().toString();
    }
}
