/*
 * Connects a BAC session's progress reports to the NfcReadTask that publishes them.
 */
package io.codevo.odea.tapauth.nfc;

public final class TaskProgressListener extends BacCardSession.ProgressListener {

	public final NfcReadTask nfcReadTask;

	public TaskProgressListener(NfcReadTask nfcReadTask) {
		super();
		this.nfcReadTask = nfcReadTask;
	}
}
