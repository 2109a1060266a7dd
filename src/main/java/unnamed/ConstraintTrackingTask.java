/*
 * When the WorkSpecRecord fetched for workSpecId has constraints, the spec is stored in
 * processor.f. A job from androidx.work.impl.constraints.b.a is stored in processor.g, both keyed
 * by the spec's generational id. Otherwise nothing changes.
 */
package unnamed;

public final class ConstraintTrackingTask implements Runnable {
    public final androidx.work.impl.foreground.a_2 processor;
    public final String workSpecId;

    public ConstraintTrackingTask(androidx.work.impl.foreground.a_2 processor, String workSpecId) {
        this.processor = processor;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        WorkSpecRecord workSpec = processor.a.f.c(workSpecId);
        if (workSpec != null && workSpec.hasConstraints()) {
            // Both puts happen under processor.c, so the two maps change as one step for anything
            // synchronizing on it.
            synchronized (processor.c) {
                processor.f.put(WorkSpecIds.generationalIdOf(workSpec), workSpec);
                TrackingJob job = androidx.work.impl.constraints.b.a(processor.h, workSpec, processor.b.b(), processor);
                processor.g.put(WorkSpecIds.generationalIdOf(workSpec), job);
            }
        }
    }
}
