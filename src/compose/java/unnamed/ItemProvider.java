/*
 * Supplies the content item at a given index.
 */
package unnamed;

public interface ItemProvider {
    ItemContent get(int index);
}
