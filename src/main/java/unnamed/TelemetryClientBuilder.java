package unnamed;

import com.google.android.gms.common.api.Api;

/**
 * Lost internal of Play services (the builder of the telemetry service's client), written from its
 * callers (TelemetryClient, which names it in its Api): only the type. Which client it builds no
 * caller tells, so buildClient stays the served builder's, which throws UnsupportedOperationException.
 */
public final class TelemetryClientBuilder extends Api.AbstractClientBuilder {
}
