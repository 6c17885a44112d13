/*
 * Looks up entity types by Java class, and gives the model's name and its full set of entity
 * types.
 */
package app.schema;

import java.util.LinkedHashSet;

public interface EntityModel {
    String getName();

    <T> boolean hasType(Class<? extends T> type);

    <T> Entity<T> getEntityType(Class<? extends T> cls) throws NotMappedException;

    LinkedHashSet getEntityTypes();
}
