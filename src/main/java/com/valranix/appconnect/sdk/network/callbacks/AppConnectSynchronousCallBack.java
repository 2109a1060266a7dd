package com.valranix.appconnect.sdk.network.callbacks;

import com.valranix.appconnect.sdk.network.BaseResponseModel;
import com.valranix.appconnect.sdk.network.error.AppConnectNetworkConnectionError;
import com.valranix.appconnect.sdk.network.error.AppConnectServerError;
import com.valranix.appconnect.sdk.util.logging.Logger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Network response callback.
 *
 * <p> Handles Internet, server and Retrofit/Okhttp related and generates error object if
 * request cannot reach success response.
 *
 * @param <T> A {@link BaseResponseModel} implementation.
 */
public class AppConnectSynchronousCallBack<T extends BaseResponseModel>
    extends AppConnectCallBack<T> {

  /**
   * A call object implementation.
   */
  private final Call<T> call;

  /**
   * An AppconnectServerError instance if the network request fails with an error.
   */
  private AppConnectServerError appConnectError;

  /**
   * The retrofit error instance if an exception is thrown during network connection.
   */
  private AppConnectNetworkConnectionError retrofitError;

  /**
   * The {@link BaseResponseModel} instance from the network service.
   */
  private T response;

  /**
   * Flag to indicate the success status.
   */
  private boolean success;

  /**
   * Initializes instances of {@link AppConnectSynchronousCallBack}.
   *
   * @param call A synchronous {@link Call} implementation.
   * @param logger A {@link Logger} implementation.
   */
  public AppConnectSynchronousCallBack(Call<T> call, Logger logger) {
    super(logger);
    this.call = call;
  }

  /**
   * Executes the network call synchronously. When this method completes
   * the getAppConnectError, getResponse, getRetrofitError, isSuccess functions can be used to
   * access the response details.
   */
  public void execute() {
    // Runs on the caller's thread. The getters are meant to be read only after this returns.
    try {
      Response<T> callResponse = call.execute();

      onResponse(call, callResponse);
    } catch (Throwable throwable) {
      // Anything thrown by the call or during response handling goes to onFailure and is stored as
      // a network connection error, so this method does not rethrow it.
      onFailure(call, throwable);
    }
  }

  @Override
  public void onResponse(T response) {
    this.response = response;
    // The parent calls this only when the body's isSuccess is true, so success becomes true only
    // here.
    success = response.isSuccess();
  }

  /**
   * Stores the {@link AppConnectNetworkConnectionError} on failure.
   */
  @Override
  public void onErrorResponse(AppConnectNetworkConnectionError error) {
    // Result fields are never reset, so running execute twice on one instance can leave values
    // from both runs.
    retrofitError = error;
  }

  /**
   * Stores the {@link AppConnectServerError} response.
   */
  @Override
  public void onErrorResponse(AppConnectServerError error) {
    appConnectError = error;
  }

  /**
   * Returns a {@link AppConnectServerError} instance if the called webservice responds
   * in an unexpected format.
   *
   * @return The {@link AppConnectServerError} instance.
   */
  public AppConnectServerError getAppConnectError() {
    return appConnectError;
  }

  /**
   * Returns the response as {@link BaseResponseModel} or null if there is an error.
   *
   * @return The expected response.
   */
  public T getResponse() {
    // Null unless the parent reached the success path.
    return response;
  }

  /**
   * Returns {@link AppConnectNetworkConnectionError} instance if an exception is thrown during
   * network connection.
   *
   * @return The {@link AppConnectNetworkConnectionError} instance.
   */
  public AppConnectNetworkConnectionError getRetrofitError() {
    return retrofitError;
  }

  /**
   * Whether or not the request returned a successful response.
   *
   * @return True if success else false.
   */
  public boolean isSuccess() {
    // False after any error, and also before execute has run.
    return success;
  }
}
