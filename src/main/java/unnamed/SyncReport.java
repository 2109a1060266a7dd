/*
 * Holds the results of one collection run and serialises them into one JSON object. The run
 * consists of a list of events, a list of readings with a type, time and x, y, z values, start and
 * end status snapshots, a completion flag and a duration. toJson builds one object per event and
 * per reading, then start and end objects holding a status code, time and error text. Finally it
 * puts these with the completion flag and duration under keys decoded at call time from encoded
 * string constants.
 */
package unnamed;

import io.codevo.odea.octopus.internal.ResultStatus;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SyncReport {
    /**
     * EventEntry objects; null yields an empty array.
     */
    public ArrayList events;
    /**
     * Reading objects; null yields an empty array.
     */
    public ArrayList readings;
    /**
     * Must be set before toJson, which reads its code with no null check; the same holds for
     * endState.
     */
    public ResultStatus startState;
    public ResultStatus endState;
    public Long startTime;
    public Long endTime;
    /**
     * Written as its toString text; a null error leaves the key out.
     */
    public Exception startError;
    public Exception endError;
    public boolean complete;
    public Long duration;

    /**
     * Each put has its own catch, so a JSONException on one key drops only that key and the rest
     * of the report is still built; for example a NaN x leaves out x alone.
     */
    public final JsonPayload toJson() {
        JsonPayload report = new JsonPayload();
        JSONArray eventArray = new JSONArray();
        ArrayList events = this.events;
        if (events != null) {
            Iterator it = events.iterator();
            while (it.hasNext()) {
                EventEntry event = (EventEntry) it.next();
                event.getClass();
                JSONObject eventJson = new JsonPayload();
                // Key names are decoded again for every entry, but each decode uses the same
                // constant, so all event objects share one set of keys.
                String flagKey = (String) EncodedStringConstants.eventFlagKey.deserialize();
                Boolean flag = event.flag;
                try {
                    // org.json drops a key whose value is null, so absent fields are omitted
                    // rather than written as JSON null.
                    eventJson.put(flagKey, flag);
                } catch (JSONException ignored) {
                }
                String nameKey = (String) EncodedStringConstants.eventNameKey.deserialize();
                String name = event.name;
                try {
                    eventJson.put(nameKey, name);
                } catch (JSONException ignored) {
                }
                String detailKey = (String) EncodedStringConstants.eventDetailKey.deserialize();
                String detail = event.detail;
                try {
                    eventJson.put(detailKey, detail);
                } catch (JSONException ignored) {
                }
                String timeKey = (String) EncodedStringConstants.eventTimeKey.deserialize();
                Long time = event.time;
                try {
                    eventJson.put(timeKey, time);
                } catch (JSONException ignored) {
                }
                // Events keep their list order in the array.
                eventArray.put(eventJson);
            }
        }
        JSONArray readingArray = new JSONArray();
        ArrayList readings = this.readings;
        if (readings != null) {
            Iterator readingIterator = readings.iterator();
            while (readingIterator.hasNext()) {
                Reading reading = (Reading) readingIterator.next();
                reading.getClass();
                JSONObject readingJson = new JsonPayload();
                String timestampKey = (String) AuthStore.timestampKey.deserialize();
                Long timestamp = reading.timestamp;
                try {
                    readingJson.put(timestampKey, timestamp);
                } catch (JSONException ignored) {
                }
                String typeKey = (String) AuthStore.typeKey.deserialize();
                Integer type = reading.type;
                try {
                    readingJson.put(typeKey, type);
                } catch (JSONException ignored) {
                }
                String xKey = (String) AuthStore.xKey.deserialize();
                Float x = reading.x;
                try {
                    readingJson.put(xKey, x);
                } catch (JSONException ignored) {
                }
                String yKey = (String) AuthStore.yKey.deserialize();
                Float y = reading.y;
                try {
                    readingJson.put(yKey, y);
                } catch (JSONException ignored) {
                }
                String zKey = (String) AuthStore.zKey.deserialize();
                Float z = reading.z;
                try {
                    readingJson.put(zKey, z);
                } catch (JSONException ignored) {
                }
                readingArray.put(readingJson);
            }
        }
        // Start and end objects use the same three key constants, so both have the same shape.
        JSONObject start = new JsonPayload();
        String startStateKey = (String) IbanValidator.stateKey.deserialize();
        Integer startCode = this.startState.getCode();
        try {
            start.put(startStateKey, startCode);
        } catch (JSONException ignored) {
        }
        String startTimeKey = (String) IbanValidator.timeKey.deserialize();
        Long startTime = this.startTime;
        try {
            start.put(startTimeKey, startTime);
        } catch (JSONException ignored) {
        }
        String startErrorKey = (String) IbanValidator.errorKey.deserialize();
        Exception startError = this.startError;
        String startErrorText = startError != null ? startError.toString() : null;
        try {
            start.put(startErrorKey, startErrorText);
        } catch (JSONException ignored) {
        }
        JSONObject end = new JsonPayload();
        String endStateKey = (String) IbanValidator.stateKey.deserialize();
        Integer endCode = this.endState.getCode();
        try {
            end.put(endStateKey, endCode);
        } catch (JSONException ignored) {
        }
        String endTimeKey = (String) IbanValidator.timeKey.deserialize();
        Long endTime = this.endTime;
        try {
            end.put(endTimeKey, endTime);
        } catch (JSONException ignored) {
        }
        String endErrorKey = (String) IbanValidator.errorKey.deserialize();
        Exception endError = this.endError;
        String endErrorText = endError != null ? endError.toString() : null;
        try {
            end.put(endErrorKey, endErrorText);
        } catch (JSONException ignored) {
        }
        // Top level holds events, readings, start, end, complete and duration.
        String eventsKey = (String) IbanValidator.eventsKey.deserialize();
        try {
            report.put(eventsKey, eventArray);
        } catch (JSONException ignored) {
        }
        String readingsKey = (String) IbanValidator.readingsKey.deserialize();
        try {
            report.put(readingsKey, readingArray);
        } catch (JSONException ignored) {
        }
        String startKey = (String) IbanValidator.startKey.deserialize();
        try {
            report.put(startKey, start);
        } catch (JSONException ignored) {
        }
        String endKey = (String) IbanValidator.endKey.deserialize();
        try {
            report.put(endKey, end);
        } catch (JSONException ignored) {
        }
        String completeKey = (String) IbanValidator.completeKey.deserialize();
        // complete is a primitive boolean, so unlike the boxed fields its value is never null and
        // it is not dropped for being absent.
        Boolean complete = this.complete;
        try {
            report.put(completeKey, complete);
        } catch (JSONException ignored) {
        }
        String durationKey = (String) IbanValidator.durationKey.deserialize();
        Long duration = this.duration;
        try {
            report.put(durationKey, duration);
        } catch (JSONException ignored) {
        }
        return report;
    }
}
