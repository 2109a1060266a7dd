package com.google.firebase.ml.vision.object.internal;

/**
 * Lost internal of Firebase ML's object detection (a detected object's parcel, under its build name; no
 * registry serves it so), written from its callers (unnamed.DetectedObjectCreator, which reads it from a
 * parcel): a plain holder of the five fields read, named by their parcel field ids.
 */
public final class zzh {
    public final int[] field1;
    public final Integer field2;
    public final Float field3;
    public final String field4;
    public final int field5;

    public zzh(int[] field1, Integer field2, Float field3, String field4, int field5) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
    }
}
