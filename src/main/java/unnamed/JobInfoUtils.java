/*
 * Marks a job as expedited; JobInfo.Builder.setExpedited exists from Android API 31.
 */
package unnamed;

import android.app.job.JobInfo;

public final class JobInfoUtils {
    public static void applyExpedited(JobInfo.Builder b) {
        b.setExpedited(true);
    }
}
