package unnamed;

import android.util.Base64;
import androidx.core.util.Pools;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import org.reactnative.camera.CameraViewManager;

/**
 * Camera event carrying detected barcodes and an optional image. A shared pool of these events is
 * kept in POOL.
 */
public final class BarcodeDetectedEvent extends Event<BarcodeDetectedEvent>
{
    public static final Pools.SynchronizedPool<BarcodeDetectedEvent> POOL;
    public WritableArray barcodes;
    public byte[] image;
    
    @Override
    public final void dispatch(final RCTEventEmitter rctEventEmitter) {
        final int targetTag = this.getViewTag();
        final String eventName = this.getEventName();
        final WritableMap map = Arguments.createMap();
        map.putString("type", "barcode");
        map.putArray("barcodes", this.barcodes);
        map.putInt("target", this.getViewTag());
        final byte[] image = this.image;
        if (image != null) {
            // Flag 2 is Base64.NO_WRAP, so the string has no line breaks. The key is absent when
            // there is no image.
            map.putString("image", Base64.encodeToString(image, 2));
        }
        rctEventEmitter.receiveEvent(targetTag, eventName, map);
    }
    
    @Override
    public final short getCoalescingKey() {
        // Clamped so the short cast cannot wrap: 40000 barcodes would otherwise give -25536.
        if (this.barcodes.size() > 32767) {
            return Short.MAX_VALUE;
        }
        return (short)this.barcodes.size();
    }
    
    @Override
    public final String getEventName() {
        return CameraViewManager.Events.EVENT_ON_BARCODES_DETECTED.toString();
    }
    
    static {
        POOL = new Pools.SynchronizedPool<BarcodeDetectedEvent>(3);
    }
}
