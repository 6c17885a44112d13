/*
 * Handler that casts each object it receives to Entity and registers that entity's name with the
 * target Registry, ignoring the registry argument.
 */
package db.wrap;

import app.schema.Entity;

public final class NameBindingListener implements Registry.Handler {

    public final Registry target;

    public NameBindingListener(Registry target) {
        this.target = target;
    }

    @Override
    public void handle(final Registry registry, final Object object) {
        final Entity entity = (Entity) object;
        target.register(entity.getName());
    }
}
