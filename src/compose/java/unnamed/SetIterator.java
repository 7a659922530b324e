/*
 * A concrete BufferedIterator that adds no members of its own.
 */
package unnamed;

public final class SetIterator extends BufferedIterator {
}
