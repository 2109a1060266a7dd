package io.codevo.odea.octopus.internal;

/**
 * Lost parser of the Octopus SDK under its obfuscated name, written from its one caller
 * (unnamed.ProtocolUtils.getFlow, which hands out a new one): what it parses no caller tells, so
 * both members throw.
 */
public final class u4b6ua646 implements Parser<Object> {
    @Override
    public Object parse(String in) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object defaultValue() {
        throw new UnsupportedOperationException();
    }
}
