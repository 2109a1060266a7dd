/*
 * Extends Component with an attach call that takes a ComponentHost and a no-argument release call.
 */
package unnamed;

public interface Controller extends Component {
    void attach(ComponentHost p0);
    void release();
}
