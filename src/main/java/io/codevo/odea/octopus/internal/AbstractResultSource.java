/*
 * Marks a check whose results are ProcessInfo values, adding no members of its own.
 */
package io.codevo.odea.octopus.internal;

public abstract class AbstractResultSource implements Check<ProcessInfo> {}
