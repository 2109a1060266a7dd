package io.codevo.odea.octopus.internal;

/** The provider callback under the name some providers cast it to (CheckRunner's callback is all of them). */
public interface ProviderCallback extends ValueProvider.Callback2 {
}
