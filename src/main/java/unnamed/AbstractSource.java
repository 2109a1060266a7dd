/*
 * Declares an empty abstract base whose only role is to make subclasses implement
 * OnCompleteCallback.
 */
package unnamed;

public abstract class AbstractSource
    implements OnCompleteCallback
{
}
