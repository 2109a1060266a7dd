package io.codevo.odea.octopus.internal;

import unnamed.DataSource;
import unnamed.DigestStorage;
import unnamed.EventBus;
import unnamed.ParameterStore;

/**
 * The Octopus SDK's remote parameters: the text the backend set for a parameter's name, kept in the
 * SDK's preferences, read through the parameter's parser; a parameter never set gives the parser's
 * default.
 */
public final class ParameterManager implements ParameterStore {
    public final PreferenceStore preferences;
    public final DigestStorage store;
    public final EventBus bus;

    public ParameterManager(PreferenceStore preferences, DigestStorage store, EventBus bus) {
        this.preferences = preferences;
        this.store = store;
        this.bus = bus;
    }

    public Object getParameter(DataSource<?> key) {
        Parser<?> parser = key.getFlow();
        String text = preferences == null ? null : preferences.prefs.getString(key.getName(), null);
        return text == null ? parser.defaultValue() : parser.parse(text);
    }
}
