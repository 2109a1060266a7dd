/*
 * Final AdapterBase subclass whose protected constructor always hands null to the base.
 */
package unnamed;

public final class DefaultAdapter extends AdapterBase
{
    protected DefaultAdapter()
    {
        super(null);
    }
}
