/*
 * Wraps a checked exception as the cause of an unchecked one.
 */
package io.codevo.odea.octopus.task;

public class RuntimeExecutionException extends RuntimeException {

	public RuntimeExecutionException(Exception exception) {
		super(exception);
	}

}
