package io.codevo.odea.octopus.internal;

/** The parsers of the SDK's remote parameters (text "a; b") whose values are objects. */
public final class Parsers {
    private Parsers() {
    }

    public abstract static class AbstractParser extends Parser.AbstractParser<Object> {
    }
}
