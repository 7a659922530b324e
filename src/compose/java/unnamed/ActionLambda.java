/*
 * A no-argument callback that, when enabled, removes the entry stored under its key from the
 * registry's saved-state store and returns Unit either way.
 */
package unnamed;

public final class ActionLambda extends LambdaBase implements Function0 {
    public final boolean enabled;
    public final RegistryOwner registry;
    public final String key;

    public ActionLambda(boolean enabled, RegistryOwner registry, String key) {
        super(0);
        this.enabled = enabled;
        this.registry = registry;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        if (this.enabled) {
            RegistryOwner registry = this.registry;
            String key = this.key;
            SavedStateStore store = (SavedStateStore) registry.store;
            // The entries map is changed only while holding the store's lock, so removals here are
            // serialized with other code that locks it.
            synchronized (store.lock) {
                SavedEntry removed = (SavedEntry) store.entries.remove(key);
            }
        }
        return Unit.INSTANCE;
    }
}
