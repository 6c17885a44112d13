package db.wrap;

import io.requery.proxy.EntityProxy;
import io.requery.sql.EntityContext;

/**
 * requery's EntityContext: read(Class), write(Class) and getStateListener() come from it (their
 * reader, writer and listener types are package-private to io.requery.sql).
 */
public interface EntityFactory<T> extends EntityContext<T> {
    /**
     * Unlike the reader and writer methods, E is not bounded by T here.
     */
    public <E> EntityProxy<E> proxyOf(E entity, boolean isNew);
}
