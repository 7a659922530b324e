/*
 * Interface for anything that can produce a TimeInstant through toInstant.
 */
package unnamed;

public interface InstantProvider {
    TimeInstant toInstant();
}
