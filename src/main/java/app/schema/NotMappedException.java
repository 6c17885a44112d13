package app.schema;

import io.requery.PersistenceException;

/**
 * Thrown for a class that is not mapped in an EntityModel. requery's io.requery.meta.NotMappedException
 * has only a package-private constructor, so this package throws its own, also a PersistenceException.
 */
public class NotMappedException extends PersistenceException {
    public NotMappedException(String message) {
        super(message);
    }
}
