package unnamed;

import android.app.Activity;

import io.flutter.plugin.common.MethodChannel;

/**
 * Lost internal of an embedded Flutter module's host (the activity, channel and pending result of
 * the cached engine), written from its callers (MessageRouter): only the members they use.
 */
public class EmbeddingEngineHolder {
    public Activity attachedActivity;
    public MethodChannel methodChannel;
    public MethodChannel.Result pendingResult;
}
