/*
 * Singly linked node pairing a name with a value; next links onward.
 */
package unnamed;

public class ChainNode {
    public String name;
    public ChainNode next;
    public Object value;
}
