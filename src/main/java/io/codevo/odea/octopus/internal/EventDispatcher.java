package io.codevo.odea.octopus.internal;

/**
 * Dispatches the Octopus events (client actions, scan completion, integrity status) to their
 * handlers. SdkCore needs the type only; the members its other callers use are not written yet.
 */
public final class EventDispatcher {
}
