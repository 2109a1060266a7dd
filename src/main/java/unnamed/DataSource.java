package unnamed;

/**
 * Exposes a flow of values together with a name for the source.
 */
public interface DataSource<T> {

    io.codevo.odea.octopus.internal.Parser<T> getFlow();

    public String getName();
}
