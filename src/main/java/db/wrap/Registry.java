package db.wrap;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The names registered so far, in registration order; a name registered twice is kept once.
 */
public class Registry {
    /**
     * Called with the registry an event came from and the object it is about.
     */
    public interface Handler {
        void handle(Registry registry, Object object);
    }

    public final Set<String> names = new LinkedHashSet<>();

    public void register(String name) {
        names.add(name);
    }
}
