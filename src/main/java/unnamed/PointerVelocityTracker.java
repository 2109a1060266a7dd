/*
 * Estimates pointer velocity, in position units per millisecond of uptime, from successive update
 * calls.
 */
package unnamed;

import android.os.SystemClock;

public final class PointerVelocityTracker {
    public int mLastX = Integer.MIN_VALUE;
    public int mLastY = Integer.MIN_VALUE;
    public long mLastTime;
    public float mXVelocity;
    public float mYVelocity;

    public PointerVelocityTracker() {
        mXVelocity = 0;
        mYVelocity = 0;
        // Starting at -11 makes the first update see more than 10 ms elapsed, because uptime is
        // never negative, so that first call returns true.
        mLastTime = -11;
    }

    public final boolean update(int x, int y) {
        boolean isAccelerating;

        long timeMillis = SystemClock.uptimeMillis();
        isAccelerating =
            (timeMillis - mLastTime > 10) || (mLastX != x) || (mLastY != y);
        // Calls within the same millisecond keep the previous velocity; otherwise a move of 30
        // units in 15 ms gives 2.0.
        if (timeMillis - mLastTime != 0) {
            mXVelocity = (float)(x - mLastX) / (timeMillis - mLastTime);
            mYVelocity = (float)(y - mLastY) / (timeMillis - mLastTime);
        }

        mLastTime = timeMillis;
        mLastX = x;
        mLastY = y;

        return isAccelerating;
    }
}
