/*
 * Callback implementation that declares no members of its own, so every Callback method keeps its
 * interface behaviour.
 */
package unnamed;

public final class NoOpCallback implements Callback {

}
