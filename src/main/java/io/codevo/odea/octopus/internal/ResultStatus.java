package io.codevo.odea.octopus.internal;

/** The state a sensor collection run started or ended in, written in a report as its code. */
public interface ResultStatus {
    Integer getCode();
}
