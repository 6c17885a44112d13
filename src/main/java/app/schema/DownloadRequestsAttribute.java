/*
 * Preset set-valued attribute named downloadRequests whose elements are DownloadRequest objects,
 * filled by a collection initializer.
 */
package app.schema;

import com.brightcove.player.store.DownloadRequest;
import io.requery.proxy.CollectionInitializer;

import java.util.Set;

public final class DownloadRequestsAttribute<T, S extends Set<E>, E> extends AttributeBuilder {
    public DownloadRequestsAttribute() {
        super(Set.class, "downloadRequests");
        this.baseClass = DownloadRequest.class;
        this.generator = new CollectionInitializer<>();
    }
}
