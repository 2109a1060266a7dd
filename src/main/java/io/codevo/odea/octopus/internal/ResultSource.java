package io.codevo.odea.octopus.internal;

/** A check that reports through a ResultSource.Emitter (the same emitter as Check's). */
public interface ResultSource<ResultT> extends Check<ResultT> {
}
