/*
 * Runnable that forwards an event and packet to the helper's manager. It first calls
 * ensureInitialized, then chooses handleNullValue or handleValue depending on whether event.c.l0()
 * is null. Both handlers receive the same event and packet.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzaa;
import com.google.android.gms.measurement.internal.zzp;

public final class MeasurementUploadTask implements Runnable {
    public final MeasurementHelper service;
    public final zzp packet;
    public final zzaa event;

    public MeasurementUploadTask(MeasurementHelper helper, zzaa event, zzp packet){
        this.service = helper;
        this.event = event;
        this.packet = packet;
    }
    @Override
    public void run() {
        this.service.manager.ensureInitialized();
        if (this.event.c.l0() == null)this.service.manager.handleNullValue(this.event, this.packet);
        else this.service.manager.handleValue(this.event, this.packet);
    }

}
