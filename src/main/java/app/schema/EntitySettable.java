package app.schema;

/**
 * Something that belongs to one entity and is told which (requery's TypeDeclarable).
 */
public interface EntitySettable<T> {
    void setEntity(Entity<T> entity);
}
