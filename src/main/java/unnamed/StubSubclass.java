/*
 * Subclass of StubBase that adds no members and inherits everything.
 */
package unnamed;

public class StubSubclass extends StubBase {

}
