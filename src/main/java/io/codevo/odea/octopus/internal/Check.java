package io.codevo.odea.octopus.internal;

/**
 * One device-integrity check of the Octopus SDK: an id and a run that emits one result. The run is
 * named perform where the runner calls it; a check writes it under any of its four names
 * (perform, runCheck, run, collect), each of which falls through to the next.
 */
public interface Check<ResultT> {

    String getId();

    default void perform(Emitter<ResultT> emitter) {
        runCheck(emitter);
    }

    default void runCheck(Emitter<ResultT> emitter) {
        run(emitter);
    }

    default void run(Emitter<ResultT> emitter) {
        collect(emitter);
    }

    default void collect(Emitter<ResultT> emitter) {
        throw new UnsupportedOperationException(getClass().getName() + " runs nothing");
    }

    /** Receives the one result of a run, under any of its names. */
    interface Emitter<ResultT> {
        void onResult(ResultT result);

        default void emit(ResultT result) {
            onResult(result);
        }

        default void accept(ResultT result) {
            onResult(result);
        }
    }
}
