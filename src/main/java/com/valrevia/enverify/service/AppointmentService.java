/*
 * Wraps each appointment request in an ApiCallback that logs the outcome through the shared
 * ServiceCall and forwards it to a caller-supplied AppointmentServiceCallbacks. Each method builds
 * its callback first and then hands it to the matching ServiceCall request. A null result on
 * success is reported as a failure, and upload and download progress is passed on unchanged. Each
 * method logs under its own pair of tags ending in SUCCESS or FAILURE.
 */
package com.valrevia.enverify.service;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.VerifyAppointmentAddResponse;
import io.swagger.client.model.VerifyAppointmentCancelResponse;
import io.swagger.client.model.VerifyAppointmentListMobileResponse;
import io.swagger.client.model.VerifyAvailableAppointmentListResponse;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.threeten.bp.OffsetDateTime;

public class AppointmentService {


    public final String tag = this.getClass().getSimpleName();
    /**
     * Taken from the ServiceCall singleton when this object is built. Both the requests and the
     * call logs go through it.
     */
    public final ServiceCall serviceCall = ServiceCall.getInstance();

    /**
     * Fetches the appointment list through getAppointmentsRequest, which takes only the callback.
     */
    public void getUserAppointmentsList(AppointmentServiceCallbacks<VerifyAppointmentListMobileResponse> listener) {
        ApiCallback<VerifyAppointmentListMobileResponse> callback = new ApiCallback<VerifyAppointmentListMobileResponse>() {
            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                // The empty-string prefix makes a null exception message log as the text "null",
                // while the listener receives the raw message, which may be null.
                serviceCall.postCallLog("APPOINTMENT_LIST_FAILURE", "" + e.getMessage());
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onSuccess(VerifyAppointmentListMobileResponse result, int statusCode, Map<String, List<String>> responseHeaders) {
                // A success response with no body is turned into a failure, so onSuccess only ever
                // gets a non-null result.
                if (result != null) {
                    serviceCall.postCallLog("APPOINTMENT_LIST_SUCCESS", "");
                    listener.onSuccess(result);
                } else {
                    // Here result is always null, so the logged detail ends in "responsenull",
                    // while the listener gets a fixed text without it.
                    serviceCall.postCallLog("APPOINTMENT_LIST_FAILURE", "onFailure -> response" + result);
                    listener.onFailure("onFailure -> response :");
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                // Progress values pass through untouched, with contentLength going to the
                // listener's second parameter.
                listener.onUploadProgress(bytesWritten, contentLength, done);
            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                listener.onDownloadProgress(bytesRead, contentLength, done);
            }
        };
        serviceCall.getAppointmentsRequest(callback);
    }

    /**
     * Requests the available appointment list for serviceId between dateTimeFrom and dateTimeTo.
     * The values reach ServiceCall unchanged, with no check here on null or on their order.
     */
    public void getAvailableAppointmentList(String serviceId,
                                            OffsetDateTime dateTimeFrom,
                                            OffsetDateTime dateTimeTo,
                                            AppointmentServiceCallbacks<VerifyAvailableAppointmentListResponse> listener) {
        ApiCallback<VerifyAvailableAppointmentListResponse> callback = new ApiCallback<VerifyAvailableAppointmentListResponse>() {
            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                // Logs under the AVAILABLE_LIST tags, which keeps these entries apart from the
                // plain list request's.
                serviceCall.postCallLog("APPOINTMENT_AVAILABLE_LIST_FAILURE", "" + e.getMessage());
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onSuccess(VerifyAvailableAppointmentListResponse result, int statusCode, Map<String, List<String>> responseHeaders) {
                if (result != null) {
                    serviceCall.postCallLog("APPOINTMENT_AVAILABLE_LIST_SUCCESS", "");
                    listener.onSuccess(result);
                } else {
                    serviceCall.postCallLog("APPOINTMENT_AVAILABLE_LIST_FAILURE", "onFailure -> response" + result);
                    listener.onFailure("onFailure -> response :");
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                listener.onUploadProgress(bytesWritten, contentLength, done);
            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                listener.onDownloadProgress(bytesRead, contentLength, done);
            }
        };
        serviceCall.getAvailableAppointmentsRequest(serviceId,
                dateTimeFrom,
                dateTimeTo,
                callback);
    }

    /**
     * All six request values go to postSaveAppointmentRequest in the order they arrive, so any
     * change to the parameters here must match that call.
     */
    public void saveAppointment(String serviceId,
                                String officeIds,
                                OffsetDateTime from,
                                Long appointmentType,
                                UUID partnerUID,
                                String customerIdentity,
                                AppointmentServiceCallbacks<VerifyAppointmentAddResponse> listener) {
        ApiCallback<VerifyAppointmentAddResponse> callback = new ApiCallback<VerifyAppointmentAddResponse>() {
            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                serviceCall.postCallLog("SAVE_APPOINTMENT_FAILURE", "" + e.getMessage());
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onSuccess(VerifyAppointmentAddResponse result, int statusCode, Map<String, List<String>> responseHeaders) {
                if (result != null) {
                    serviceCall.postCallLog("SAVE_APPOINTMENT_SUCCESS", "");
                    listener.onSuccess(result);
                } else {
                    serviceCall.postCallLog("SAVE_APPOINTMENT_FAILURE", "onFailure -> response" + result);
                    listener.onFailure("onFailure -> response :");
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                listener.onUploadProgress(bytesWritten, contentLength, done);
            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                listener.onDownloadProgress(bytesRead, contentLength, done);
            }
        };

        serviceCall.postSaveAppointmentRequest(serviceId,
                officeIds,
                from,
                appointmentType,
                partnerUID,
                customerIdentity,
                callback);
    }

    /**
     * Cancels through postCancelAppointment, passing serviceId as the only request value alongside
     * the callback.
     */
    public void cancelAppointment(String serviceId,
                                  AppointmentServiceCallbacks<VerifyAppointmentCancelResponse> listener) {
        ApiCallback<VerifyAppointmentCancelResponse> callback = new ApiCallback<VerifyAppointmentCancelResponse>() {
            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                serviceCall.postCallLog("CANCEL_APPOINTMENT_FAILURE", "" + e.getMessage());
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onSuccess(VerifyAppointmentCancelResponse result, int statusCode, Map<String, List<String>> responseHeaders) {
                if (result != null) {
                    serviceCall.postCallLog("CANCEL_APPOINTMENT_SUCCESS", "");
                    listener.onSuccess(result);
                } else {
                    serviceCall.postCallLog("CANCEL_APPOINTMENT_FAILURE", "onFailure -> response" + result);
                    listener.onFailure("onFailure -> response :");
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                listener.onUploadProgress(bytesWritten, contentLength, done);
            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                listener.onDownloadProgress(bytesRead, contentLength, done);
            }
        };
        serviceCall.postCancelAppointment(serviceId, callback);
    }

    /**
     * Shared by all four methods, with T set to each call's response model. Each wrapper answers
     * an ApiCallback success or failure with one call to onSuccess or onFailure.
     */
    public interface AppointmentServiceCallbacks<T> {

        void onSuccess(T result);

        void onFailure(String message);

        /**
         * Receives the bytes written and the content length as passed on by the wrappers'
         * onUploadProgress.
         */
        void onUploadProgress(long bytesWritten, long l, boolean done);

        void onDownloadProgress(long bytesRead, long l, boolean b);
    }
}
