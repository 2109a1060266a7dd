package com.valranix.appconnect.sdk.network.callbacks;

import com.valranix.appconnect.sdk.db.AppConnectDataDBI;
import com.valranix.appconnect.sdk.iamessaging.FileValidationRule;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.UrlUtils;
import com.valranix.appconnect.sdk.util.logging.Logger;

import java.io.ByteArrayInputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Network response callback.
 *
 * <p> Handles downloading files and if it's needed, file validation internally and stores file
 * as a {@link InputStreamRecord} to database.
 */
public final class AppConnectStoreFileCallBack implements retrofit2.Callback<ResponseBody> {

  /**
   * Database for file to save.
   */
  private final AppConnectDataDBI<InputStreamRecord> database;

  /**
   * After saving download and saving file, callback runs for state change info.
   */
  private final Callback<Boolean> callback;

  /**
   * {@link FileValidationRule} for files which will be downloaded and stored.
   */
  private final FileValidationRule validationRule;

  /**
   * A logger.
   */
  private final Logger logger;

  /**
   * Helper executor for background work.
   */
  private final ExecutorService executor = Executors.newFixedThreadPool(4);

  /**
   * Initialized instances of {@link AppConnectStoreFileCallBack}.
   *
   * @param database A {@link AppConnectDataDBI} implementation for saving file.
   * @param validationRule {@link FileValidationRule} for files which will be downloaded and stored. Can be null.
   * @param callback After saving download and saving file, callback runs for state change info.
   * @param logger A {@link Logger} implementation.
   */
  public AppConnectStoreFileCallBack(
      AppConnectDataDBI<InputStreamRecord> database, Callback<Boolean> callback,
      FileValidationRule validationRule, Logger logger) {
    this.database = database;
    this.callback = callback;
    this.validationRule = validationRule;
    this.logger = logger;
  }

  /**
   * Processes the download response on the background executor.
   */
  @Override
  public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
    // Processing runs on a fixed pool of four threads, so the callback may be invoked on one of
    // them rather than on the calling thread.
    executor.submit(() -> {
      processDownload(response, call);
    });
  }

  /**
   * Logs the network failure and notifies the callback.
   */
  @Override
  public void onFailure(Call<ResponseBody> call, Throwable throwable) {
    logger.error("Remote file downloading failed for network reason.", throwable);

    if (callback != null) {
      callback.onComplete(false);
    }
  }

  /**
   * Download file's body using {@link ResponseBody#bytes}. If download succeed and
   * validation is also succeed, {@link InputStreamRecord} will be inserted to {@link InputStreamRecord} table.
   *
   * @param response Download file response.
   * @param call Stored {@link Call} for retrieving file's name.
   */
  private void processDownload(final Response<ResponseBody> response, Call<ResponseBody> call) {
    try {
      ResponseBody body = response.body();

      // The body is closed on every path, including validation failure and exceptions. A null body
      // is allowed, because try-with-resources skips closing a null resource.
      try (body) {
        if (response.isSuccessful() && body != null) {
          // The file name comes from the request URL. Validation checks it, and it names the
          // stored record.
          String fileName = UrlUtils.getFileNameFromUrl(call.request().url().toString());

          logger.verbose("File starting to download: size:" + body.contentLength());
          // The whole body is read into memory once so the same bytes can be validated and then
          // stored.
          byte[] data = body.bytes();

          // Without a validation rule, every successfully downloaded file is stored.
          if (validationRule != null && !validationRule.isValid(fileName, data)) {
            logger.error("File is not valid, will be ignored. fileName:" + fileName, (Throwable) null);

            if (callback != null) {
              callback.onComplete(false);
            }

            return;
          }

          // The callback is not invoked here. It runs from onFileStored once the insert reports
          // its result.
          database.insert(new InputStreamRecord(new ByteArrayInputStream(data), fileName), isInserted -> onFileStored(fileName, isInserted));
        } else {
          logger.error("Remote file downloading failed for network reason. Response is not succeed or response body is null",
              (Throwable) null);
  
          if (callback != null) {
            callback.onComplete(false);
          }
        }
      }
    } catch (Exception exception) {
      // Any exception, including one from reading the body or from validation, is reported to the
      // callback as false.
      logger.error("An error occurred while downloading html. ", exception);

      if (callback != null) {
        callback.onComplete(false);
      }
    }
  }

  private void onFileStored(String fileName, Boolean isInserted) {
    // The result is compared with Boolean.TRUE, so a null result takes the failure branch.
    if (isInserted == Boolean.TRUE) {
      logger.verbose("Remote file saved successfully filename:" + fileName);

      if (callback != null) {
        callback.onComplete(true);
      }
    } else {
      logger.error("Remote file downloading failed for io reason. filename:" + fileName);

      final String errorMessage = "Remote file downloading failed for io reason. filename:" + fileName;

      logger.error(errorMessage, (Throwable) null);

      if (callback != null) {
        callback.onComplete(false);
      }
    }
  }
}
