/*
 * Runs a document read off the main thread. doInBackground builds a BacCardSession for the tag and
 * gives it the requested file tags and a listener that points back to this task. It then reads the
 * document and returns its JSON encoded as Base64. Progress set by the session reaches the flow on
 * the UI thread, and onPostExecute turns the stored error or the result into exactly one callback.
 */
package io.codevo.odea.tapauth.nfc;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.os.AsyncTask;
import android.util.Base64;

import io.codevo.odea.sealmfa.SealMfaFlow;

import java.util.ArrayList;
import java.util.List;

import unnamed.MrzInfo;
import unnamed.PassportReader;
import unnamed.PassportResult;
import unnamed.ProgressHost;
import unnamed.ProgressUpdateForwarder;
import unnamed.ReadResultCallback;
import unnamed.ServerToken;

public final class NfcReadTask extends AsyncTask {

    /**
     * Latest progress fraction, written by the session on the background thread and read in
     * onProgressUpdate.
     */
    public double progress = 0;

    public final Tag tag;
    public final MrzInfo mrzInfo;
    public final ReadResultCallback callback;
    public final OnProgressUpdateListener progressListener;
    /**
     * Set by doInBackground on failure; onPostExecute checks it before looking at the result.
     */
    public Exception error;
    public final byte[] challenge;
    public final List<EF> fileList;

    public NfcReadTask(Tag tag, MrzInfo mrzInfo, ServerToken token, ProgressUpdateForwarder progressListener, SealMfaFlow.NfcStep.ReadCallback rpCallback) {
        this.tag = tag;
        this.mrzInfo = mrzInfo;
        this.progressListener = progressListener;
        this.callback = rpCallback;
        this.challenge = token.challenge;
        this.fileList = token.requestedEFs;
    }

    /**
     * These static wrappers let session code outside the task call AsyncTask's protected
     * publishProgress.
     */
    public static void publishSelectProgress(NfcReadTask task, Object[] values) {
        task.publishProgress(values);
    }

    public static void publishBacProgress(NfcReadTask task, Object[] values) {
        task.publishProgress(values);
    }

    public static void publishReadProgress(NfcReadTask task, Object[] values) {
        task.publishProgress(values);
    }

    public static void publishChipAuthProgress(NfcReadTask task, Object[] values) {
        task.publishProgress(values);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        final BacCardSession bacCardSession;

        try {
            // A failure here, such as a missing cipher, ends the task with the error stored and no
            // result.
            bacCardSession = new BacCardSession(tag);
        } catch (Exception e) {
            error = e;
            return null;
        }

        try {
            String passportJson;

            // Without a requested list, fileIds stays null.
            if (fileList != null) {
                List<Short> efSList = new ArrayList<>();

                for (EF file : fileList)
                    efSList.add(file.getTag());

                bacCardSession.fileIds = efSList;
            }

            bacCardSession.progressListener = new TaskProgressListener(NfcReadTask.this);
            publishProgress(new OnProgressUpdateListener.Action[]{OnProgressUpdateListener.Action.ACCESSING});
            final PassportResult passportResult = bacCardSession.readDocument(mrzInfo, challenge);
            passportJson = PassportReader.toJson(passportResult);

            // NO_WRAP keeps the Base64 output on a single line.
            return Base64.encodeToString(passportJson.getBytes(), Base64.NO_WRAP);
        } catch (Exception e) {
            error = e;
        }

        return null;
    }

    @Override
    public final void onProgressUpdate(Object[] progress) {
        // Callers publish Action arrays; only the first entry is forwarded, together with the
        // current progress value.
        OnProgressUpdateListener.Action[] actions = (OnProgressUpdateListener.Action[]) progress;

        if (isCancelled() || progressListener == null)
            return;

        SealMfaFlow.NfcStep.updateProgress((ProgressHost) ((ProgressUpdateForwarder) progressListener).owner, actions[0], this.progress);
    }

    @Override
    public final void onPostExecute(Object passportJson) {
        // A lost tag or a card error takes precedence over a null result; any other error or a
        // missing result becomes GENERAL_ERROR.
        if (error instanceof TagLostException) {
            callback.onError(ReadError.TAG_LOST);
        } else if (error instanceof CardServiceException) {
            callback.onError(ReadError.ACCESS_CONTROL_FAILED);
        } else if (passportJson == null) {
            callback.onError(ReadError.GENERAL_ERROR);
        } else {
            callback.onSuccess((String) passportJson);
        }
    }
}
