/*
 * Contract for turning an InputStream into a ParsedResult, with IOException passed on to the
 * caller.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface StreamParser {
  public ParsedResult parse(InputStream inputStream) throws IOException;
}
