/*
 * Single-method callback that receives a HandlerEvent whenever its owner calls handle.
 */
package unnamed;

public interface Handler2 {
    void handle(HandlerEvent event);
}
