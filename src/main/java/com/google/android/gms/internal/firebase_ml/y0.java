package com.google.android.gms.internal.firebase_ml;

/**
 * Lost internal of Firebase ML (a detector, under its build name; no registry serves it so),
 * written from its callers (unnamed.ModelManagerHandle, which takes it as its model resource): only
 * the members they use (none beyond the type).
 */
public abstract class y0 {
}
