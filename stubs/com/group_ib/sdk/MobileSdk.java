/*
 * Stand-in for the Group-IB fraud-protection SDK (vendor code, served by no public registry): only
 * the members the app calls, under the build names it calls them by. It keeps the settings it is
 * given and collects nothing.
 */
package com.group_ib.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.EnumSet;

import unnamed.ParamStore;

public final class MobileSdk {
    public enum Capability {
        CellsCollectionCapability, AccessPointsCollectionCapability, LocationCapability, ActivityCollectionCapability,
        PackageCollectionCapability, MotionCollectionCapability, GlobalIdentificationCapability, CloudIdentificationCapability
    }

    /** The shared instance. */
    public static MobileSdk i;
    /** Whether this is the app's main process. */
    public static boolean j;
    /** Whether the process runs in the foreground. */
    public static boolean k;

    public final Context context;
    public Activity f;
    public final ParamStore d_3 = new ParamStore();
    public final EnumSet<Capability> capabilities = EnumSet.noneOf(Capability.class);
    public String sessionId;
    public boolean customerIdApplied;
    public boolean running;

    public MobileSdk(Context context) {
        this.context = context;
    }

    /** Applies the customer id set in k_2.a. */
    public void e() {
        customerIdApplied = k_2.a != null;
    }

    /** Enables a capability. */
    public void a(Capability capability) {
        capabilities.add(capability);
    }

    /** Starts the SDK. */
    public void b() {
        running = true;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
