package com.valranix.appconnect.sdk.network.callbacks;

import com.valranix.appconnect.sdk.network.BaseResponseModel;
import com.valranix.appconnect.sdk.network.error.AppConnectNetworkConnectionError;
import com.valranix.appconnect.sdk.network.error.AppConnectServerError;
import com.valranix.appconnect.sdk.util.logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Network response callback.
 *
 * <p> Handles internet, server and Retrofit/Okhttp related and generates error object if
 * request cannot reach success response.
 *
 * @param <T> A {@link BaseResponseModel} implementation.
 */
public abstract class AppConnectCallBack<T extends BaseResponseModel> implements Callback<T> {

  /**
   * A logger.
   */
  private final Logger logger;

  /**
   * Initializes instances of {@link AppConnectCallBack}.
   */
  public AppConnectCallBack(Logger logger) {
    this.logger = logger;
  }

  /**
   * Invoked for a received Http response.
   *
   * <p> Per {@link Callback} contract, this callback will be
   * called for every received HTTP response no matter if it's a failed or successful one.
   *
   * <p> A missing body, a failed response or an unsuccessful backend result is reported as an
   * {@link AppConnectServerError}; otherwise the body is passed to the success callback.
   *
   * @param call The invoked {@link Call}.
   * @param response The received {@link Response}.
   */
  @Override
  public void onResponse(Call<T> call, Response<T> response) {
    // The checks run in this order, and each one reports a single outcome and returns. A null body
    // is reported as an error when the HTTP code is successful.
    if (response.isSuccessful() && response.body() == null) {
      onErrorResponse(new AppConnectServerError(-1, "Network response failed, details are "
          + "not available due to null response body."));
      return;
    }

    // For a failed response, an error carried in the body takes priority over the generic message
    // with the HTTP code.
    if (!response.isSuccessful() && response.body() != null
        && response.body().getError() != null) {
      onErrorResponse(response.body().getError());
      return;
    }

    if (!response.isSuccessful()) {
      // Code -1 marks errors created on the client side rather than sent by the backend.
      onErrorResponse(new AppConnectServerError(-1,
          "Network response failed with code " + response.code() + ", details are not available."));
      return;
    }

    // The HTTP response succeeded but the body reports failure. Its error is passed on without a
    // null check.
    if (!response.body().isSuccess()) {
      logger.error("Network response failed. An error occurred while execute request on Connect "
          + "backend. isSuccess=false. Backend error: ",
          response.body().getError());
      onErrorResponse(response.body().getError());
      return;
    }

    // Reached only for a successful HTTP response whose body reports success.
    onResponse(response.body());
  }

  /**
   * Invoked when a network exception occurred talking to the server or when an unexpected exception
   * occurred creating the request or processing the response.
   *
   * @param call The invoked {@link Call}.
   * @param throwable The throwable instance for network failures.
   */
  @Override
  public void onFailure(Call<T> call, Throwable throwable) {
    // Every throwable, including ones from building the request or handling the response, is
    // wrapped as a network connection error.
    logger.error("Retrofit Network Error " + "throwable ", throwable);
    onErrorResponse(new AppConnectNetworkConnectionError(throwable));
  }

  /**
   * Invoked with the body of a successful server response.
   *
   * @param response The success response with type parameter.
   */
  public abstract void onResponse(T response);

  /**
   * Receives exceptions passed on by onFailure; body and server problems come through the overload
   * below.
   */
  public abstract void onErrorResponse(AppConnectNetworkConnectionError error);

  public abstract void onErrorResponse(AppConnectServerError error);
}
