package com.google.android.gms.internal.firebase_ml;

/**
 * Lost internal of Firebase ML (the byte data a memory accessor writes, under its build name; no
 * registry serves it so), written from its callers (unnamed.MemoryAccessor2): only the members
 * they use (none beyond the type).
 */
public abstract class k1 {
}
