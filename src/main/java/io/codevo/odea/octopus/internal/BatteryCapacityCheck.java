/*
 * Reports the device's battery capacity as a result entry when it equals a fixed value, and emits
 * an empty result otherwise. collect reads the charge counter and the charge percentage from
 * BatteryManager and derives the full capacity from them. When either reading is unavailable or
 * zero, it falls back to calling the platform's internal PowerProfile class by reflection. Each
 * call emits exactly one result.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.os.BatteryManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.EncodedStringConstants;
import unnamed.IbanValidator;
import unnamed.ProviderBase;
import unnamed.ProviderResult;
import unnamed.ResultEntry;

public final class BatteryCapacityCheck extends ProviderBase {

    public final Context context;

    public BatteryCapacityCheck(Context context) {
        this.context = context;
    }

    @Override
    public String getId() {
        return ((String) IbanValidator.blobS.get());
    }

    @Override
    public void collect(Check.Emitter<ProviderResult> emitter) {
        List<ResultEntry> entries = new ArrayList<>();

        // Despite the name, this value is tested for equality below, not used as a lower bound.
        int minimumCapacity = 1000;
        int capacity;
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        int chargeCounter = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        int charge = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

        // getIntProperty returns Integer.MIN_VALUE for an unsupported property. Zero readings also
        // take this branch, which keeps the division in the other branch from dividing by zero.
        if (chargeCounter == Integer.MIN_VALUE || charge == Integer.MIN_VALUE || charge == 0 || chargeCounter == 0) {
            double batteryCapacity = 0.0;
            try {
                Object powerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);
                batteryCapacity = (Double) Class.forName("com.android.internal.os.PowerProfile").getMethod("getBatteryCapacity").invoke(powerProfile);
            } catch (Exception ignored) { }
            capacity = (int) Math.round(batteryCapacity);
        } else {
            // The charge counter is in microampere-hours and charge is a percentage, so this gives
            // milliampere-hours at full charge. For example, 2,500,000 at 50% gives 2500000 / 500
            // = 5000. Integer division truncates the result.
            capacity = chargeCounter / (charge * 10);
        }

        if (capacity == minimumCapacity) {
            final String title = ((String) EncodedStringConstants.encodedString1.get());
            final String value = String.valueOf(capacity);
            final String message = ((String) EncodedStringConstants.encodedString1.get()) + " is " + capacity;
            final ResultEntry entry = new ResultEntry(title, message, value);
            entries.add(entry);
        }
        
        if (entries.isEmpty()) {
            final ProviderResult result = emptyResult();
            emitter.emit(result);
        }
        else {
            final ProviderResult providerResult = new ProviderResult(false, false, entries);
            emitter.emit(providerResult);
        }

    }

}
