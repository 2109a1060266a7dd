package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.ApiResponse;
import io.swagger.client.model.BaseResponse;
import io.swagger.client.model.SignedMessageBaseRequest;
import io.swagger.client.model.SignedMessageVerifyAppointmentCancelRequest;
import io.swagger.client.model.SignedMessageVerifyAppointmentListMobileRequest;
import io.swagger.client.model.SignedMessageVerifyAppointmentSaveMobileRequest;
import io.swagger.client.model.SignedMessageVerifyAvailableAppointmentListRequest;
import io.swagger.client.model.SignedMessageVerifyCallBusinessAddRequest;
import io.swagger.client.model.SignedMessageVerifyCallBusinessCheckRequest;
import io.swagger.client.model.SignedMessageVerifyCallBusinessStaffAddRequest;
import io.swagger.client.model.SignedMessageVerifyCallBusinessStaffCheckRequest;
import io.swagger.client.model.SignedMessageVerifyCallIntegrationAddRequest;
import io.swagger.client.model.SignedMessageVerifyCallLogAddRequest;
import io.swagger.client.model.SignedMessageVerifyCallParameterGetRequest;
import io.swagger.client.model.SignedMessageVerifyCallSessionAddRequest;
import io.swagger.client.model.SignedMessageVerifyCallSessionCloseRequest;
import io.swagger.client.model.SignedMessageVerifyCallSessionHandicappedRequest;
import io.swagger.client.model.SignedMessageVerifyCallSessionInfoAddRequest;
import io.swagger.client.model.SignedMessageVerifyCallSessionRoomRequest;
import io.swagger.client.model.SignedMessageVerifyCallTypeNameListRequest;
import io.swagger.client.model.SignedMessageVerifyDocumentCategoryGetRequest;
import io.swagger.client.model.SignedMessageVerifyDocumentSignGetMobileRequest;
import io.swagger.client.model.SignedMessageVerifyDocumentSignSetMobileRequest;
import io.swagger.client.model.SignedMessageVerifyMobileCallBusinessRemoveRequest;
import io.swagger.client.model.SignedMessageVerifyMobileCallBusinessUpdateRequest;
import io.swagger.client.model.SignedMessageVerifyMobileDocumentBarcodeVerifyRequest;
import io.swagger.client.model.VerifyAppointmentAddResponse;
import io.swagger.client.model.VerifyAppointmentCancelResponse;
import io.swagger.client.model.VerifyAppointmentListMobileResponse;
import io.swagger.client.model.VerifyAvailableAppointmentListResponse;
import io.swagger.client.model.VerifyCallBusinessAddResponse;
import io.swagger.client.model.VerifyCallBusinessCheckResponse;
import io.swagger.client.model.VerifyCallBusinessStaffAddResponse;
import io.swagger.client.model.VerifyCallBusinessStaffCheckResponse;
import io.swagger.client.model.VerifyCallFaceAddResponse;
import io.swagger.client.model.VerifyCallGenericIdDocAddResponse;
import io.swagger.client.model.VerifyCallIDChipAddResponse;
import io.swagger.client.model.VerifyCallIDDocAddResponse;
import io.swagger.client.model.VerifyCallIntegrationAddResponse;
import io.swagger.client.model.VerifyCallLogAddResponse;
import io.swagger.client.model.VerifyCallResultResponse;
import io.swagger.client.model.VerifyCallSessionAddResponse;
import io.swagger.client.model.VerifyCallSessionCloseResponse;
import io.swagger.client.model.VerifyCallSessionHandicappedResponse;
import io.swagger.client.model.VerifyCallSessionRoomResponse;
import io.swagger.client.model.VerifyCallTypeNameListResponse;
import io.swagger.client.model.VerifyDocumentSignGetMobileResponse;
import io.swagger.client.model.VerifyDocumentSignSetMobileResponse;
import io.swagger.client.model.VerifyInfoDocumentCategoryResponse;
import io.swagger.client.model.VerifyInfoDocumentKYBCategoryListResponse;
import io.swagger.client.model.VerifyMobileCallBusinessStaffRemoveResponse;
import io.swagger.client.model.VerifyMobileCallBusinessUpdateResponse;
import io.swagger.client.model.VerifyMobileDocumentBarcodeReadResponse;
import io.swagger.client.model.VerifyMobileParameterGetResponse;
import io.swagger.client.model.VerifyMobileSignedMessageCallBusinessDocumentAddRequest;
import io.swagger.client.model.VerifyMobileSignedMessageDocumentBarcodeReadRequest;
import io.swagger.client.model.VerifySessionInfoResponse;
import io.swagger.client.model.VerifySignedMessageCallFaceAddRequest;
import io.swagger.client.model.VerifySignedMessageCallGenericIdDocAddRequest;
import io.swagger.client.model.VerifySignedMessageCallIDChipAddRequest;
import io.swagger.client.model.VerifySignedMessageCallIDDocAddRequest;
import io.swagger.client.model.VerifySignedMessageCallVideoMobileAddRequest;
import io.swagger.client.model.VerifySignedMessageInfoDocumentAddRequest;

import okhttp3.Call;

/**
 * The verification calls: session, uploads, settings, result, appointments and business (KYB) records.
 */
public class VerifyApi {

    private ApiClient apiClient;

    /**
     * Each API object gets a client of its own.
     */
    public VerifyApi() {
        apiClient = new ApiClient();
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    public void setApiClient(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * POST /api/Verify/Session/Add
     */
    public Call apiVerifySessionAddPostAsync(SignedMessageVerifyCallSessionAddRequest body, ApiCallback<VerifyCallSessionAddResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/Session/Add", body);
        apiClient.executeAsync(call, VerifyCallSessionAddResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/SessionInfo/Add
     */
    public Call apiVerifySessionInfoAddPostAsync(SignedMessageVerifyCallSessionInfoAddRequest body, ApiCallback<VerifySessionInfoResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/SessionInfo/Add", body);
        apiClient.executeAsync(call, VerifySessionInfoResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/Session/Room
     */
    public Call apiVerifySessionRoomPostAsync(SignedMessageVerifyCallSessionRoomRequest body, ApiCallback<VerifyCallSessionRoomResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/Session/Room", body);
        apiClient.executeAsync(call, VerifyCallSessionRoomResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/Session/Update
     */
    public Call apiVerifySessionUpdatePostAsync(SignedMessageVerifyCallSessionHandicappedRequest body, ApiCallback<VerifyCallSessionHandicappedResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/Session/Update", body);
        apiClient.executeAsync(call, VerifyCallSessionHandicappedResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/Session/Close
     */
    public Call apiVerifySessionClosePostAsync(SignedMessageVerifyCallSessionCloseRequest body, ApiCallback<VerifyCallSessionCloseResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/Session/Close", body);
        apiClient.executeAsync(call, VerifyCallSessionCloseResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/Log/Add
     */
    public Call apiVerifyLogAddPostAsync(SignedMessageVerifyCallLogAddRequest body, ApiCallback<VerifyCallLogAddResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/Log/Add", body);
        apiClient.executeAsync(call, VerifyCallLogAddResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/Setting/Get
     */
    public Call apiVerifySettingGetPostAsync(SignedMessageVerifyCallParameterGetRequest body, ApiCallback<VerifyMobileParameterGetResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/Setting/Get", body);
        apiClient.executeAsync(call, VerifyMobileParameterGetResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/CallType/List
     */
    public Call apiVerifyCallTypeListPostAsync(SignedMessageVerifyCallTypeNameListRequest body, ApiCallback<VerifyCallTypeNameListResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/CallType/List", body);
        apiClient.executeAsync(call, VerifyCallTypeNameListResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/IDDoc/Add
     */
    public Call apiVerifyIDDocAddPostAsync(VerifySignedMessageCallIDDocAddRequest body, ApiCallback<VerifyCallIDDocAddResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/IDDoc/Add", body);
        apiClient.executeAsync(call, VerifyCallIDDocAddResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/IDChip/Add
     */
    public Call apiVerifyIDChipAddPostAsync(VerifySignedMessageCallIDChipAddRequest body, ApiCallback<VerifyCallIDChipAddResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/IDChip/Add", body);
        apiClient.executeAsync(call, VerifyCallIDChipAddResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/Face/Add
     */
    public Call apiVerifyFaceAddPostAsync(VerifySignedMessageCallFaceAddRequest body, ApiCallback<VerifyCallFaceAddResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/Face/Add", body);
        apiClient.executeAsync(call, VerifyCallFaceAddResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/Video/Add
     */
    public Call apiVerifyVideoAddPostAsync(VerifySignedMessageCallVideoMobileAddRequest body, ApiCallback<BaseResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/Video/Add", body);
        apiClient.executeAsync(call, BaseResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/GenericIdDoc/Add
     */
    public Call apiVerifyGenericIdDocAddPostAsync(VerifySignedMessageCallGenericIdDocAddRequest body, ApiCallback<VerifyCallGenericIdDocAddResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/GenericIdDoc/Add", body);
        apiClient.executeAsync(call, VerifyCallGenericIdDocAddResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/Document/Add
     */
    public BaseResponse apiVerifyDocumentAddPost(VerifySignedMessageInfoDocumentAddRequest body) throws ApiException {
        return apiClient.<BaseResponse>execute(apiClient.buildCall("POST", "/api/Verify/Document/Add", body), BaseResponse.class).getData();
    }

    /**
     * POST /api/Verify/DocumentCategory/Get
     */
    public Call apiVerifyDocumentCategoryGetPostAsync(SignedMessageVerifyDocumentCategoryGetRequest body, ApiCallback<VerifyInfoDocumentCategoryResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/DocumentCategory/Get", body);
        apiClient.executeAsync(call, VerifyInfoDocumentCategoryResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/Document/KYBCategoryList
     */
    public Call apiVerifyDocumentKYBCategoryListPostAsync(SignedMessageBaseRequest body, ApiCallback<VerifyInfoDocumentKYBCategoryListResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/Document/KYBCategoryList", body);
        apiClient.executeAsync(call, VerifyInfoDocumentKYBCategoryListResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/Integration/Add
     */
    public Call apiVerifyIntegrationAddPostAsync(SignedMessageVerifyCallIntegrationAddRequest body, ApiCallback<VerifyCallIntegrationAddResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/Integration/Add", body);
        apiClient.executeAsync(call, VerifyCallIntegrationAddResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/Result/Get
     */
    public Call apiVerifyResultGetPostAsync(SignedMessageBaseRequest body, ApiCallback<VerifyCallResultResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/Result/Get", body);
        apiClient.executeAsync(call, VerifyCallResultResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/Signing/Get
     */
    public Call apiVerifySigningGetPostAsync(SignedMessageVerifyDocumentSignGetMobileRequest body, ApiCallback<VerifyDocumentSignGetMobileResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/Signing/Get", body);
        apiClient.executeAsync(call, VerifyDocumentSignGetMobileResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/Signing/Set
     */
    public Call apiVerifySigningSetPostAsync(SignedMessageVerifyDocumentSignSetMobileRequest body, ApiCallback<VerifyDocumentSignSetMobileResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/Signing/Set", body);
        apiClient.executeAsync(call, VerifyDocumentSignSetMobileResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/Barcode/Read
     */
    public Call apiVerifyBarcodeReadPostAsync(VerifyMobileSignedMessageDocumentBarcodeReadRequest body, ApiCallback<VerifyMobileDocumentBarcodeReadResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/Barcode/Read", body);
        apiClient.executeAsync(call, VerifyMobileDocumentBarcodeReadResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/Barcode/Verify
     */
    public Call apiVerifyBarcodeVerifyPostAsync(SignedMessageVerifyMobileDocumentBarcodeVerifyRequest body, ApiCallback<BaseResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/Barcode/Verify", body);
        apiClient.executeAsync(call, BaseResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/Appointment/AvailableList
     */
    public Call apiVerifyAppointmentAvailableListPostAsync(SignedMessageVerifyAvailableAppointmentListRequest body, ApiCallback<VerifyAvailableAppointmentListResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/Appointment/AvailableList", body);
        apiClient.executeAsync(call, VerifyAvailableAppointmentListResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/Appointment/List
     */
    public Call apiVerifyAppointmentListPostAsync(SignedMessageVerifyAppointmentListMobileRequest body, ApiCallback<VerifyAppointmentListMobileResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/Appointment/List", body);
        apiClient.executeAsync(call, VerifyAppointmentListMobileResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/Appointment/Save
     */
    public Call apiVerifyAppointmentSavePostAsync(SignedMessageVerifyAppointmentSaveMobileRequest body, ApiCallback<VerifyAppointmentAddResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/Appointment/Save", body);
        apiClient.executeAsync(call, VerifyAppointmentAddResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/Appointment/Cancel
     */
    public Call apiVerifyAppointmentCancelPostAsync(SignedMessageVerifyAppointmentCancelRequest body, ApiCallback<VerifyAppointmentCancelResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/Appointment/Cancel", body);
        apiClient.executeAsync(call, VerifyAppointmentCancelResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/CallBusiness/Add
     */
    public Call apiVerifyCallBusinessAddPostAsync(SignedMessageVerifyCallBusinessAddRequest body, ApiCallback<VerifyCallBusinessAddResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/CallBusiness/Add", body);
        apiClient.executeAsync(call, VerifyCallBusinessAddResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/CallBusiness/Check
     */
    public Call apiVerifyCallBusinessCheckPostAsync(SignedMessageVerifyCallBusinessCheckRequest body, ApiCallback<VerifyCallBusinessCheckResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/CallBusiness/Check", body);
        apiClient.executeAsync(call, VerifyCallBusinessCheckResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/CallBusiness/Update, with the status code and headers of the reply
     */
    public ApiResponse<VerifyMobileCallBusinessUpdateResponse> apiVerifyCallBusinessUpdatePostWithHttpInfo(SignedMessageVerifyMobileCallBusinessUpdateRequest body) throws ApiException {
        return apiClient.execute(apiClient.buildCall("POST", "/api/Verify/CallBusiness/Update", body), VerifyMobileCallBusinessUpdateResponse.class);
    }

    /**
     * POST /api/Verify/CallBusiness/Update
     */
    public Call apiVerifyCallBusinessUpdatePostAsync(SignedMessageVerifyMobileCallBusinessUpdateRequest body, ApiCallback<VerifyMobileCallBusinessUpdateResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/CallBusiness/Update", body);
        apiClient.executeAsync(call, VerifyMobileCallBusinessUpdateResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/CallBusinessDocument/Add
     */
    public Call apiVerifyCallBusinessDocumentAddPostAsync(VerifyMobileSignedMessageCallBusinessDocumentAddRequest body, ApiCallback<BaseResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/CallBusinessDocument/Add", body);
        apiClient.executeAsync(call, BaseResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/CallBusinessStaff/Add
     */
    public Call apiVerifyCallBusinessStaffAddPostAsync(SignedMessageVerifyCallBusinessStaffAddRequest body, ApiCallback<VerifyCallBusinessStaffAddResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/CallBusinessStaff/Add", body);
        apiClient.executeAsync(call, VerifyCallBusinessStaffAddResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/CallBusinessStaff/Check
     */
    public Call apiVerifyCallBusinessStaffCheckPostAsync(SignedMessageVerifyCallBusinessStaffCheckRequest body, ApiCallback<VerifyCallBusinessStaffCheckResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/CallBusinessStaff/Check", body);
        apiClient.executeAsync(call, VerifyCallBusinessStaffCheckResponse.class, callback);
        return call;
    }

    /**
     * POST /api/Verify/CallBusinessStaff/Remove
     */
    public Call apiVerifyCallBusinessStaffRemovePostAsync(SignedMessageVerifyMobileCallBusinessRemoveRequest body, ApiCallback<VerifyMobileCallBusinessStaffRemoveResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Verify/CallBusinessStaff/Remove", body);
        apiClient.executeAsync(call, VerifyMobileCallBusinessStaffRemoveResponse.class, callback);
        return call;
    }
}
