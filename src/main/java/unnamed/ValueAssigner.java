package unnamed;

public final class ValueAssigner implements Runnable {

    public final ActivityRecreateHelper.ActivityLifecycleCallbacks holder;
    public final Object value;

    public ValueAssigner(ActivityRecreateHelper.ActivityLifecycleCallbacks holder, Object value) {
        this.holder = holder;
        this.value = value;
    }

    @Override
    public final void run() {
        // The value is written when this runs, not when it is built, so posting it delays the
        // assignment until then.
        this.holder.value = this.value;
    }
}
