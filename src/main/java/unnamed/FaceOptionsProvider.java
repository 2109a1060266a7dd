/*
 * Creates a LogEvent describing a face detector setup: the model type is TYPE_THICK when thickMode
 * is true and TYPE_THIN otherwise, and the zzks options are wrapped through a ReflectiveAdapter
 * into a FaceOptionsRecord. Each create call builds a new builder and a new event.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face.zzkr;
import com.google.android.gms.internal.mlkit_vision_face.zzks;

public final class FaceOptionsProvider implements LogEventFactory {
    public final boolean thickMode;
    public final zzks options;

    public FaceOptionsProvider(boolean thickMode, zzks options) {
        this.thickMode = thickMode;
        this.options = options;
    }

    @Override
    public final LogEvent create() {
        LogEventBuilder builder = new LogEventBuilder();
        builder.modelType = thickMode ? zzkr.TYPE_THICK : zzkr.TYPE_THIN;
        ReflectiveAdapter adapter = new ReflectiveAdapter();
        adapter.target = options;
        builder.faceOptions = new FaceOptionsRecord(adapter);
        return new LogEvent(builder, 0);
    }
}
