package db.wrap;

import app.holder.HolderType;

public interface EntityFactory<T> extends db.wrap.Provider {
    public CriteriaType<T> newCriteria();

    public <E extends T> ReaderType<E, T> createReader(Class<? extends E> entityType);

    public <E extends T> WriterType<E, T> createWriter(Class<? extends E> entityType);

    /**
     * Unlike the reader and writer methods, E is not bounded by T here.
     */
    public <E> HolderType<E> createHolder(E entity, boolean isNew);
}
