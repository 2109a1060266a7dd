/*
 * Wraps the KYB call-type, document and call-business endpoints of ServiceCall behind one callback
 * interface, with one public method per endpoint. Each method builds an anonymous ApiCallback that
 * logs a success or failure event through ServiceCall.postCallLog and then forwards the outcome to
 * the caller's KybServiceCallbacks, passing upload and download progress straight through. The
 * instance remembers callBusinessUId from the last successful business add or check. Staff add,
 * document add and callBusinessUpdate() read that stored id, so one of those two calls must
 * succeed first; staff check, staff remove and update take the id as an argument instead.
 */
package com.valrevia.enverify.service;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.BaseResponse;
import io.swagger.client.model.VerifyCallBusinessAddResponse;
import io.swagger.client.model.VerifyCallBusinessCheckResponse;
import io.swagger.client.model.VerifyCallBusinessStaffAddResponse;
import io.swagger.client.model.VerifyCallBusinessStaffCheckResponse;
import io.swagger.client.model.VerifyCallTypeNameListResponse;
import io.swagger.client.model.VerifyInfoDocumentKYBCategoryListResponse;
import io.swagger.client.model.VerifyMobileCallBusinessDocumentArray;
import io.swagger.client.model.VerifyMobileCallBusinessStaffRemoveResponse;
import io.swagger.client.model.VerifyMobileCallBusinessUpdateResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class KybService {

    /**
     * This is the shared instance, built on the first getInstance call. The constructor is public,
     * so other instances can still exist, each with its own callBusinessUId.
     */
    public static KybService instance = null;

    public final ServiceCall serviceCall;
    public final String tag;

    /**
     * Set only by a successful business add or check response and null until then. Staff add,
     * document add and callBusinessUpdate() pass whatever it holds at call time, including null.
     */
    public UUID callBusinessUId = null;

    public KybService() {
        tag = this.getClass().getSimpleName();
        // ServiceCall is fetched once here, and every request and log event of this instance goes
        // through that one object.
        serviceCall = ServiceCall.getInstance();
    }

    public static KybService getInstance() {

        if (instance == null) {
            instance = new KybService();
        }
        return instance;
    }

    /**
     * Requests the call types of kind "KYB". A non-null reply goes to onSuccess and a null reply
     * or transport error goes to onFailure, each after its log event.
     */
    public void getKybCallTypes(final KybServiceCallbacks<VerifyCallTypeNameListResponse> callbacks) {

        io.swagger.client.ApiCallback serviceCallback = new io.swagger.client.ApiCallback<VerifyCallTypeNameListResponse>() {
            @Override
            public void onFailure(ApiException exception, int statusCode,
                                   Map<String, List<String>> responseHeaders) {
                // The "" prefix keeps the logged text non-null, so a missing exception message is
                // logged as "null", while the caller still receives the raw message, which may be
                // null.
                serviceCall.postCallLog("A_GET_KYB_CALL_TYPES_FAILURE", "" + exception.getMessage());
                callbacks.onFailure(exception.getMessage());
            }

            @Override
            public void onSuccess(VerifyCallTypeNameListResponse response, int statusCode,
                                  Map<String, List<String>> responseHeaders) {

                // A null body is turned into a failure, so onSuccess never receives null. The
                // logged text then ends in the word null: "onFailure -> response :" + null gives
                // "onFailure -> response :null".
                if (response != null) {
                    serviceCall.postCallLog("A_GET_KYB_CALL_TYPES_SUCCESS", "");
                    callbacks.onSuccess(response);
                } else {
                    serviceCall.postCallLog("A_GET_KYB_CALL_TYPES_FAILURE", "onFailure -> response :" + response);
                    callbacks.onFailure("onFailure -> response :");
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                callbacks.onUploadProgress(bytesWritten, contentLength, done);
            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                callbacks.onDownloadProgress(bytesRead, contentLength, done);
            }
        };
        // The result is not returned here; it arrives later on serviceCallback.
        serviceCall.getCallTypes("KYB",serviceCallback);
    }


    /**
     * Registers a business under code and businessName. On success, the returned callBusinessUId
     * replaces the stored one before the caller's onSuccess runs.
     */
    public void verifyCallBusinessAdd(String code,String businessName,final KybServiceCallbacks<VerifyCallBusinessAddResponse> callbacks) {



        io.swagger.client.ApiCallback serviceCallback = new io.swagger.client.ApiCallback<VerifyCallBusinessAddResponse>() {
            @Override
            public void onFailure(ApiException exception, int statusCode,
                                   Map<String, List<String>> responseHeaders) {
                serviceCall.postCallLog("A_VERIFY_CALL_BUSINESS_ADD_FAILURE", "" + exception.getMessage());
                callbacks.onFailure(exception.getMessage());
            }

            @Override
            public void onSuccess(VerifyCallBusinessAddResponse response, int statusCode,
                                  Map<String, List<String>> responseHeaders) {

                if (response != null) {
                    // This is assigned before callbacks.onSuccess, so staff or document calls
                    // started from the caller's success handler already use the new id. A response
                    // whose id is null overwrites an earlier id with null.
                    callBusinessUId = response.getCallBusinessUId();
                    serviceCall.postCallLog("A_VERIFY_CALL_BUSINESS_ADD_SUCCESS", "" + "callBusinessUId :" + callBusinessUId);
                    callbacks.onSuccess(response);
                } else {
                    serviceCall.postCallLog("A_VERIFY_CALL_BUSINESS_ADD_FAILURE", "onFailure -> response" + response);
                    callbacks.onFailure("onFailure -> response :");
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                callbacks.onUploadProgress(bytesWritten, contentLength, done);
            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                callbacks.onDownloadProgress(bytesRead, contentLength, done);
            }
        };
        // No stored id is sent; the business is identified only by code and name.
        serviceCall.verifyCallBusinessAdd(code,businessName,serviceCallback);
    }

    /**
     * Looks up a business by its registration id. Like add, it stores the returned callBusinessUId
     * on success and replaces any id set by an earlier add or check.
     */
    public void verifyCallBusinessCheck(String businessRegId,final KybServiceCallbacks<VerifyCallBusinessCheckResponse> callbacks) {



        io.swagger.client.ApiCallback serviceCallback = new io.swagger.client.ApiCallback<VerifyCallBusinessCheckResponse>() {
            @Override
            public void onFailure(ApiException exception, int statusCode,
                                   Map<String, List<String>> responseHeaders) {
                serviceCall.postCallLog("A_VERIFY_CALL_BUSINESS_CHECK_FAILURE", "" + exception.getMessage());
                callbacks.onFailure(exception.getMessage());
            }

            @Override
            public void onSuccess(VerifyCallBusinessCheckResponse response, int statusCode,
                                  Map<String, List<String>> responseHeaders) {

                if (response != null) {
                    // This is the same shared field that add sets, so whichever of add and check
                    // succeeded last decides the id used by later staff and document calls.
                    callBusinessUId = response.getCallBusinessUId();
                    serviceCall.postCallLog("A_VERIFY_CALL_BUSINESS_CHECK_SUCCESS", "" + "callBusinessUId :" + callBusinessUId);
                    callbacks.onSuccess(response);
                } else {
                    serviceCall.postCallLog("A_VERIFY_CALL_BUSINESS_CHECK_FAILURE", "onFailure -> response" + response);
                    callbacks.onFailure("onFailure -> response :");
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                callbacks.onUploadProgress(bytesWritten, contentLength, done);
            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                callbacks.onDownloadProgress(bytesRead, contentLength, done);
            }
        };
        serviceCall.verifyCallBusinessCheck(businessRegId,serviceCallback);
    }

    /**
     * Adds a staff member to the business whose id is stored in callBusinessUId, not one passed
     * in. Call it only after a business add or check has succeeded.
     */
    public void verifyCallBusinessStaffAdd(String businessRegId,String staffName,String identityType,String staffIdentityNo,String staffPhoneNo
    ,final KybServiceCallbacks<VerifyCallBusinessStaffAddResponse> callbacks) {

        io.swagger.client.ApiCallback serviceCallback = new io.swagger.client.ApiCallback<VerifyCallBusinessStaffAddResponse>() {
            @Override
            public void onFailure(ApiException exception, int statusCode,
                                   Map<String, List<String>> responseHeaders) {
                serviceCall.postCallLog("A_VERIFY_CALL_BUSINESS_STAFF_ADD_FAILURE", "" + exception.getMessage());
                callbacks.onFailure(exception.getMessage());
            }

            @Override
            public void onSuccess(VerifyCallBusinessStaffAddResponse response, int statusCode,
                                  Map<String, List<String>> responseHeaders) {

                if (response != null) {
                    // The success response is not read here and does not change the stored id.
                    serviceCall.postCallLog("A_VERIFY_CALL_BUSINESS_STAFF_ADD_SUCCESS", "");
                    callbacks.onSuccess(response);
                } else {
                    serviceCall.postCallLog("A_VERIFY_CALL_BUSINESS_STAFF_ADD_FAILURE", "onFailure -> response" + response);
                    callbacks.onFailure("onFailure -> response :");
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                callbacks.onUploadProgress(bytesWritten, contentLength, done);
            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                callbacks.onDownloadProgress(bytesRead, contentLength, done);
            }
        };
        // The stored id is read once when the request is sent, so a later add or check does not
        // alter a request already issued.
        serviceCall.verifyCallBusinessStaffAdd(callBusinessUId,businessRegId,staffName,identityType,staffIdentityNo,staffPhoneNo,serviceCallback);
    }

    /**
     * Checks a staff member against the business id given as an argument. The parameter shadows
     * the stored field, so the stored id is neither read nor changed.
     */
    public void verifyCallBusinessStaffCheck(String staffIdentityNo,UUID callBusinessUId,final KybServiceCallbacks<VerifyCallBusinessStaffCheckResponse> callbacks) {

        io.swagger.client.ApiCallback serviceCallback = new io.swagger.client.ApiCallback<VerifyCallBusinessStaffCheckResponse>() {
            @Override
            public void onFailure(ApiException exception, int statusCode,
                                   Map<String, List<String>> responseHeaders) {
                serviceCall.postCallLog("A_VERIFY_CALL_BUSINESS_STAFF_CHECK_FAILURE", "" + exception.getMessage());
                callbacks.onFailure(exception.getMessage());
            }

            @Override
            public void onSuccess(VerifyCallBusinessStaffCheckResponse response, int statusCode,
                                  Map<String, List<String>> responseHeaders) {

                if (response != null) {
                    serviceCall.postCallLog("A_VERIFY_CALL_BUSINESS_STAFF_CHECK_SUCCESS", "");
                    callbacks.onSuccess(response);
                } else {
                    serviceCall.postCallLog("A_VERIFY_CALL_BUSINESS_STAFF_CHECK_FAILURE", "onFailure -> response" + response);
                    callbacks.onFailure("onFailure -> response :");
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                callbacks.onUploadProgress(bytesWritten, contentLength, done);
            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                callbacks.onDownloadProgress(bytesRead, contentLength, done);
            }
        };
        // callBusinessUId here is the argument, not the stored field.
        serviceCall.verifyCallBusinessStaffCheck(staffIdentityNo,callBusinessUId,serviceCallback);
    }

    /**
     * Removes a staff member from the business id passed in. Like the staff check, it leaves the
     * stored id untouched.
     */
    public void verifyCallBusinessStaffRemove(UUID callBusinessUId,String staffIdentityNo,final KybServiceCallbacks<VerifyMobileCallBusinessStaffRemoveResponse> callbacks) {

        io.swagger.client.ApiCallback serviceCallback = new io.swagger.client.ApiCallback<VerifyMobileCallBusinessStaffRemoveResponse>() {
            @Override
            public void onFailure(ApiException exception, int statusCode,
                                   Map<String, List<String>> responseHeaders) {
                serviceCall.postCallLog("A_VERIFY_CALL_BUSINESS_STAFF_REMOVE_FAILURE", "" + exception.getMessage());
                callbacks.onFailure(exception.getMessage());
            }

            @Override
            public void onSuccess(VerifyMobileCallBusinessStaffRemoveResponse response, int statusCode,
                                  Map<String, List<String>> responseHeaders) {

                if (response != null) {
                    serviceCall.postCallLog("A_VERIFY_CALL_BUSINESS_STAFF_REMOVE_SUCCESS", "");
                    callbacks.onSuccess(response);
                } else {
                    serviceCall.postCallLog("A_VERIFY_CALL_BUSINESS_STAFF_REMOVE_FAILURE", "onFailure -> response" + response);
                    callbacks.onFailure("onFailure -> response :");
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                callbacks.onUploadProgress(bytesWritten, contentLength, done);
            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                callbacks.onDownloadProgress(bytesRead, contentLength, done);
            }
        };
        serviceCall.verifyCallBusinessStaffRemove(callBusinessUId,staffIdentityNo,serviceCallback);
    }


    /**
     * Updates the business given by the callBusinessUId argument with a registration id and an
     * auto-capture flag. isAutoCapture is a boxed Boolean, so a null flag is passed on to
     * ServiceCall as it is.
     */
    public void verifyCallBusinessUpdate(UUID callBusinessUId,String businessRegId,Boolean isAutoCapture,final KybServiceCallbacks<VerifyMobileCallBusinessUpdateResponse> callbacks) {
        io.swagger.client.ApiCallback serviceCallback = new io.swagger.client.ApiCallback<VerifyMobileCallBusinessUpdateResponse>() {
            @Override
            public void onFailure(ApiException exception, int statusCode,
                                   Map<String, List<String>> responseHeaders) {
                serviceCall.postCallLog("A_VERIFY_CALL_BUSINESS_UPDATE_FAILURE", "" + exception.getMessage());
                callbacks.onFailure(exception.getMessage());
            }

            @Override
            public void onSuccess(VerifyMobileCallBusinessUpdateResponse response, int statusCode,
                                  Map<String, List<String>> responseHeaders) {

                if (response != null) {
                    // Logs the stored business id, not the one passed to this call
                    serviceCall.postCallLog("A_VERIFY_CALL_BUSINESS_UPDATE_SUCCESS", "" + "callBusinessUId :" + KybService.this.callBusinessUId);
                    callbacks.onSuccess(response);
                } else {
                    serviceCall.postCallLog("A_VERIFY_CALL_BUSINESS_UPDATE_FAILURE", "onFailure -> response" + response);
                    callbacks.onFailure("onFailure -> response :");
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                callbacks.onUploadProgress(bytesWritten, contentLength, done);
            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                callbacks.onDownloadProgress(bytesRead, contentLength, done);
            }
        };
        serviceCall.verifyCallBusinessUpdate(callBusinessUId,businessRegId,isAutoCapture,serviceCallback);
    }



    /**
     * Fetches the KYB document category list. It takes no identifiers and neither reads nor sets
     * the stored business id.
     */
    public void VerifyDocumentKYBCategoryList(final KybServiceCallbacks<VerifyInfoDocumentKYBCategoryListResponse> callbacks) {

        io.swagger.client.ApiCallback serviceCallback = new io.swagger.client.ApiCallback<VerifyInfoDocumentKYBCategoryListResponse>() {
            @Override
            public void onFailure(ApiException exception, int statusCode,
                                   Map<String, List<String>> responseHeaders) {
                serviceCall.postCallLog("A_VERIFY_DOCUMENT_KYB_CATEGORY_LIST_FAILURE", "" + exception.getMessage());
                callbacks.onFailure(exception.getMessage());
            }

            @Override
            public void onSuccess(VerifyInfoDocumentKYBCategoryListResponse response, int statusCode,
                                  Map<String, List<String>> responseHeaders) {

                if (response != null) {
                    serviceCall.postCallLog("A_VERIFY_DOCUMENT_KYB_CATEGORY_LIST_SUCCESS", "");
                    callbacks.onSuccess(response);
                } else {
                    serviceCall.postCallLog("A_VERIFY_DOCUMENT_KYB_CATEGORY_LIST_FAILURE", "onFailure -> response" + response);
                    callbacks.onFailure("onFailure -> response :");
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                callbacks.onUploadProgress(bytesWritten, contentLength, done);
            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                callbacks.onDownloadProgress(bytesRead, contentLength, done);
            }
        };
        serviceCall.verifyDocumentKYBCategoryList(serviceCallback);
    }

    /**
     * Uploads the document array for the given call type under the stored callBusinessUId. Any
     * upload progress the client reports is relayed to the caller's onUploadProgress.
     */
    public void postKybDocument(String callType,ArrayList<VerifyMobileCallBusinessDocumentArray> verifyMobileCallBusinessDocumentArray,
                                final KybServiceCallbacks<BaseResponse> callbacks) {

        io.swagger.client.ApiCallback serviceCallback = new io.swagger.client.ApiCallback<BaseResponse>() {
            @Override
            public void onFailure(ApiException exception, int statusCode,
                                   Map<String, List<String>> responseHeaders) {
                serviceCall.postCallLog("A_CALL_BUSINESS_DOCUMENT_ADD_FAILURE", "" + exception.getMessage());
                callbacks.onFailure(exception.getMessage());
            }

            @Override
            public void onSuccess(BaseResponse response, int statusCode,
                                  Map<String, List<String>> responseHeaders) {

                if (response != null) {
                    serviceCall.postCallLog("A_CALL_BUSINESS_DOCUMENT_ADD_SUCCESS", "");
                    callbacks.onSuccess(response);
                } else {
                    serviceCall.postCallLog("A_CALL_BUSINESS_DOCUMENT_ADD_FAILURE", "onFailure -> response" + response);
                    callbacks.onFailure("onFailure -> response :");
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                callbacks.onUploadProgress(bytesWritten, contentLength, done);
            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                callbacks.onDownloadProgress(bytesRead, contentLength, done);
            }
        };
        // The stored id is passed as it is at this moment; before a successful add or check it is
        // null.
        serviceCall.callBusinessDocumentAdd(callType,  callBusinessUId, verifyMobileCallBusinessDocumentArray, serviceCallback);
    }


    /**
     * Sends an update for the stored business id through ServiceCall with no callback here, so
     * this class never sees its result.
     */
    public void callBusinessUpdate() {
        serviceCall.callBusinessUpdate(callBusinessUId);
    }

    /**
     * This is the caller-side contract for every request method above. Each reply from the server
     * ends in a single onSuccess or onFailure call; onSuccess never receives null, while onFailure
     * may receive a null message when the exception carries none.
     */
    public interface KybServiceCallbacks<T> {
        void onSuccess(T data);

        void onFailure(String exception);

        void onUploadProgress(long bytesWritten, long contentLength, boolean done);

        void onDownloadProgress(long bytesRead, long contentLength, boolean done);
    }

}
