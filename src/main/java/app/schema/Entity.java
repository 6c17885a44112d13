package app.schema;

/**
 * A mapped entity type (requery's io.requery.meta.Type), with the members this package reads: its
 * name, its class and its base class.
 */
public interface Entity<T> {
    String getName();

    Class<T> getType();

    Class<?> getBaseType();
}
