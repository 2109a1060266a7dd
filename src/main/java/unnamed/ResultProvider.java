/*
 * Single-method supplier interface that returns a ResultValue on request.
 */
package unnamed;

public interface ResultProvider {

    ResultValue get();
}
