/*
 * Creates a SessionInfo for each new session. It holds a fresh random id, a root id carried over
 * from the previous session or else the new id, a generation counter, and the identity provider's
 * current value.
 */
package unnamed;

import java.util.Locale;
import java.util.UUID;

public final class SessionFactory {
    public final IdentityProvider identityProvider;
    public final ClockSource clock;

    public SessionFactory(IdentityProvider identityProvider, ClockSource clock) {
        identityProvider.getClass();
        clock.getClass();
        this.identityProvider = identityProvider;
        this.clock = clock;
    }

    public final SessionInfo createSession(SessionInfo previous) {
        this.clock.getClass();
        UUID uuid = UUID.randomUUID();
        uuid.getClass();
        String raw = uuid.toString();
        raw.getClass();
        // Removing the dashes from the 36-character UUID string leaves 32 hex characters.
        // Lowercasing with Locale.ROOT keeps the result the same under any default locale.
        String id = StringUtils.replace(raw, "-", "").toLowerCase(Locale.ROOT);
        id.getClass();
        String sessionId = previous != null ? previous.rootId : null;
        String resolvedSessionId = sessionId != null ? sessionId : id;
        // The generation starts at 0 and grows by one per chained session; for example, a previous
        // generation of 2 gives 3.
        int generation = previous != null ? previous.generation + 1 : 0;
        this.identityProvider.getClass();
        long identity = IdentityProvider.current().value;
        return new SessionInfo(id, resolvedSessionId, generation, identity);
    }
}
