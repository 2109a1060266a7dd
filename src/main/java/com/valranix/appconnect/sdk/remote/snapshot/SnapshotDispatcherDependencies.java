/*
 * Supplies the generic data dispatcher with snapshot-specific settings and operations: batches of
 * exactly one snapshot, a fixed backoff delay, a no-op retention policy and job scheduling keyed
 * by the config's instance id. Records are read and deleted through a SnapshotDatabase built over
 * the given SnapshotStore, so fetchDataToBeDispatched, getApiCall and deleteRecords all work on
 * SnapshotModel lists that carry the image file and its name. getApiCall turns one snapshot into a
 * multipart Retrofit upload whose part is named "screenshot", with the file name as both the
 * call's name argument and the part's filename.
 */
package com.valranix.appconnect.sdk.remote.snapshot;

import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.core.event.DataDispatcherDependencyProvider;
import com.valranix.appconnect.sdk.core.event.retentionpolicy.NoOpRetentionPolicy;
import com.valranix.appconnect.sdk.core.event.retentionpolicy.RetentionPolicy;
import com.valranix.appconnect.sdk.db.AppConnectDataDBI;
import com.valranix.appconnect.sdk.network.AppConnectServiceProvider;
import com.valranix.appconnect.sdk.network.snapshot.CollectSnapshotsResponseModel;
import com.valranix.appconnect.sdk.scheduler.AppConnectJobScheduler;
import com.valranix.appconnect.sdk.scheduler.AppConnectJobSchedulerProvider;
import com.valranix.appconnect.sdk.snapshot.AppConnectSnapshotService;
import com.valranix.appconnect.sdk.util.logging.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

class SnapshotDispatcherDependencies
        implements DataDispatcherDependencyProvider<SnapshotModel, CollectSnapshotsResponseModel> {

    private final AppConnectConfig config;
    private final AppConnectDataDBI<SnapshotModel> database;
    private final CurrentTimeProvider timeProvider;
    private final Logger logger;
    /**
     * Holds the list most recently delivered by getTopRecords, which fetchDataToBeDispatched
     * returns.
     */
    private List<SnapshotModel> snapshots;

    public SnapshotDispatcherDependencies(@NonNull AppConnectConfig config,
                                          @NonNull SnapshotStore snapshotStore,
                                          @NonNull CurrentTimeProvider timeProvider,
                                          @NonNull Logger logger) {

        this.config = config;
        this.timeProvider = timeProvider;
        this.logger = logger;

        this.database = new SnapshotDatabase(ApplicationContextProvider.getInstance(),
                snapshotStore);
    }

    @Override
    public int getMinBatchSize() {
        // Minimum and maximum batch sizes are both 1, which matches getApiCall rejecting any list
        // whose size is not one.
        return 1;
    }

    @Override
    public int getMaxBatchSize() {
        return 1;
    }

    @Override
    public int calculateBackoffWorkInitialDelay(int attemptCount, @NonNull Logger logger) {
        // Every attempt gets the same delay; attemptCount and logger are ignored.
        return 60;
    }

    @Override
    public void deleteRecords(List<SnapshotModel> data) {
        database.deleteRecords(data, null);
    }

    @Override
    public List<SnapshotModel> fetchDataToBeDispatched(int limit) {
        // The returned value is this fetch's list only if the store delivers its callback before
        // getTopRecords returns. Otherwise it is the previous fetch's list, or null on the first
        // call.
        database.getTopRecords(new com.valranix.appconnect.sdk.util.Callback<List<SnapshotModel>>() {
            @Override
            public void onComplete(@NonNull List<SnapshotModel> data) {
                snapshots = data;
            }
        }, limit);
        return snapshots;
    }

    @Override
    public Call<CollectSnapshotsResponseModel> getApiCall(@NonNull List<SnapshotModel> dataList) {
        // Both an empty list and a list of two or more end up here as null, which is logged, and
        // no call is built.
        SnapshotModel model = dataList.size() == 1 ? dataList.get(0) : null;

        if (model == null) {
            logger.error("SnapshotDispatcher received an array that size is not 1 to send " +
                    "backend. Dropping");
            return null;
        }

        AppConnectSnapshotService snapshotService = AppConnectServiceProvider.getInstance(config, logger).getSnapshotService();
        String partName = model.getFileName();
        String partFileName = model.getFileName();
        MediaType mediaType = null;
        try {
            // MediaType.get throws IllegalArgumentException for a malformed type. In that case the
            // type stays null and the body goes out without a content type.
            mediaType = MediaType.get("image/jpeg");
        } catch (IllegalArgumentException ignored) {
            // an invalid media type leaves the body without a content type
        }
        // The body is backed by the file on disk, so its contents are read when the request is
        // written.
        RequestBody body = RequestBody.create(mediaType, model.getFile());

        // Builds the Content-Disposition header of the multipart form-data part
        StringBuilder disposition = new StringBuilder("form-data; name=");
        MediaType formType = MultipartBody.FORM;
        // The field name is fixed. A model named snap_1 yields: form-data; name="screenshot";
        // filename="snap_1".
        appendQuotedString(disposition, "screenshot");

        // With a null file name, the filename attribute is left out and only the name attribute is
        // sent.
        if (partFileName != null) {
            disposition.append("; filename=");
            appendQuotedString(disposition, partFileName);
        }

        Headers.Builder headersBuilder = new Headers.Builder();
        String dispositionValue = disposition.toString();
        headersBuilder.add("Content-Disposition", dispositionValue);

        return snapshotService.collectSnapshots(partName, MultipartBody.Part.create(headersBuilder.build(), body));
    }

    @Override
    public String getModelClassName() {
        return "Snapshot";
    }

    @Override
    public AppConnectDataDBI<SnapshotModel> getDatabase() {
        return database;
    }

    @Override
    public CurrentTimeProvider getTimeProvider() {
        return timeProvider;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public AppConnectJobScheduler getJobScheduler() {
        // The scheduler is looked up on every call, using this config's instance id.
        return AppConnectJobSchedulerProvider.getJobScheduler(config.getInstanceId());
    }

    @Override
    public RetentionPolicy<SnapshotModel> getRetentionPolicy() {
        return new NoOpRetentionPolicy<>();
    }

    @Override
    public Class<? extends androidx.work.ListenableWorker> getDispatcherServiceClass() {
        return AppConnectSnapshotDispatcherJobService.class;
    }

    @Override
    public String getUniqueWorkName() {
        return "AppConnectSnapshotDispatcherJobService";
    }

    /**
     * Wraps the value in double quotes and percent-encodes LF, CR and the double quote, so the
     * value can neither close the quoted string nor break the header line: a"b becomes "a%22b".
     * All other characters, backslash included, are copied unchanged.
     */
    private void appendQuotedString(StringBuilder target, String key) {
        target.append('"');
        for (int i = 0, len = key.length(); i < len; i++) {
            char ch = key.charAt(i);
            switch (ch) {
                case '\n':
                    target.append("%0A");
                    break;
                case '\r':
                    target.append("%0D");
                    break;
                case '"':
                    target.append("%22");
                    break;
                default:
                    target.append(ch);
                    break;
            }
        }
        target.append('"');
    }
}
