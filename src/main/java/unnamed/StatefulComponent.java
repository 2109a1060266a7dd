package unnamed;

/**
 * A component that reports whether it is ready and can be prepared.
 */
public interface StatefulComponent {
   boolean isReady();

   void prepare();
}
