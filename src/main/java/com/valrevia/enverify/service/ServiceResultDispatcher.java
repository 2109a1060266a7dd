/*
 * Routes the results of identity verification service calls to the shared IDVerifyCallbackImpl
 * instance, with one callback per ServiceCall.ServiceType and outcome. Calls go onto two
 * ServiceQueue instances, each registered at construction with an observer built on this
 * dispatcher. Payloads travel through pendingData: enqueueService and queueResultWithData store a
 * non-null payload, and dispatchResult clears it after dispatching. Once ServiceCall reports calls
 * stopped, enqueueService and dispatchResult do nothing.
 */
package com.valrevia.enverify.service;

import com.valrevia.enverify.EnVerifyApi;
import com.valrevia.enverify.IDVerifyCallbackImpl;
import com.valrevia.enverify.models.enums.CloseSessionStatus;

import io.swagger.client.model.VerifyCallResultModel;
import io.swagger.client.model.VerifyCallSessionCloseResponse;
import io.swagger.client.model.VerifyMobileParameterGetResponse;

import java.util.Objects;

import unnamed.ServiceQueue;

public final class ServiceResultDispatcher {

    public final IDVerifyCallbackImpl callback = IDVerifyCallbackImpl.getInstance();
    public ServiceQueue<ServiceCall.ServiceType> serviceQueue;
    public ServiceQueue<ServiceCall.ServiceType> resultQueue;
    /**
     * Holds only the latest non-null payload; a null argument leaves an earlier payload in place
     * until dispatchResult clears it.
     */
    public Object pendingData = null;
    public ServiceResultDispatcher() {
        // Both fields are still null on entry, so each new dispatcher builds its own pair of
        // queues with their observers.
        if (serviceQueue == null && resultQueue == null) {
            serviceQueue = new ServiceQueue<>();
            serviceQueue.observe(new ServiceTypeDisabledObserver(this));
            resultQueue = new ServiceQueue<>();
            resultQueue.observe(new ServiceTypeEnabledObserver(this));
        }
    }

    public static ServiceResultDispatcher instance;

    public final void enqueueService(ServiceCall.ServiceType serviceType, Object data) {
        // A stopped state drops the request entirely, including its payload.
        if (ServiceCall.getInstance().isServiceCallStopped()) {
            return;
        }

        serviceQueue.push(serviceType);
        if (data != null) {
            pendingData = data;
        }
    }

    public final void queueResult(ServiceCall.ServiceType serviceType) {
        resultQueue.push(serviceType);
    }

    /**
     * Unlike queueResult, this also keeps the data, and unlike enqueueService, it ignores the
     * stopped state.
     */
    public final void queueResultWithData(ServiceCall.ServiceType serviceType, Object data) {
        resultQueue.push(serviceType);
        if (data != null) {
            pendingData = data;
        }
    }

    public final void dispatchResult(boolean success, ServiceCall.ServiceType serviceType, Object data) {
        // Returning here skips the clearing of pendingData at the end, so a stored payload
        // survives a stopped dispatch.
        if (ServiceCall.getInstance().isServiceCallStopped()) {
            return;
        }

        if (!success) {
            serviceType.toString();
            Objects.toString(data);
        }

        // A null serviceType throws NullPointerException. On failure, most cases cast data to
        // String as the error message, so failure data of another type throws ClassCastException,
        // while null data passes through as null.
        switch (serviceType) {
            case roomID:
                if (success) callback.onRoomIDSendSucceed();
                else callback.onRoomIDSendFailed((String) data);
                break;
            case videoAdd:
                if (success) {
                    callback.onVideoAddSucceed();
                } else {
                    callback.onVideoAddFailure((String) data);
                }
                break;

            case authToken:
                if (success) {
                    callback.onTokenGetSucceed();
                } else {
                    callback.onTokenGetFailure((String) data);
                }
                break;

            // Success is not reported here; session start is reported from the getSetting case.
            case callSession:
                if (!success) {
                    callback.onSessionStartFailed((String) data);
                }
                break;

            // Settings are stored only on success, but onSessionStartSucceed runs for both
            // outcomes with the success flag and the current session UUID.
            case getSetting:
                if (success) {
                    callback.setSettings((VerifyMobileParameterGetResponse) data);
                }
                callback.onSessionStartSucceed(success, EnVerifyApi.getInstance().getSessionUUID());
                break;

            case integrationAdd:
                if (success) {
                    callback.onIntegrationSucceed();
                } else {
                    callback.onIntegrationFailed((String) data);
                }
                break;

            case closeSession:
                if (success) {
                    VerifyCallSessionCloseResponse response = (VerifyCallSessionCloseResponse) data;
                    // A successful call with no response or no status still counts as FAILURE;
                    // otherwise the status value is mapped through CloseSessionStatus.fromValue.
                    if (response == null || response.getStatus() == null) {
                        callback.callSessionCloseResult(CloseSessionStatus.FAILURE);
                    } else {
                        callback.callSessionCloseResult(CloseSessionStatus.fromValue(response.getStatus().getValue()));
                    }
                } else {
                    callback.callSessionCloseResult(CloseSessionStatus.FAILURE);
                }
                break;

            case callEndResult:
                if (success) {
                    callback.onResultGetSucceed((VerifyCallResultModel) data);
                } else {
                    callback.onResultGetFailed((String) data);
                }
                break;

            case customerIDDoc:
                if (success) {
                    callback.idDocStored();
                } else {
                    callback.idDocStoreFailed((String) data);
                }
                break;

            case customerChip:
                if (success) {
                    callback.nfcStored();
                } else {
                    callback.nfcStoreFailed((String) data);
                }
                break;

            case customerFace:
                if (success) {
                    callback.faceStored();
                } else {
                    callback.faceStoreFailed((String) data);
                }
                break;

            // The failure callbacks for sessionUpdate, signing and nonIcao take no message, so
            // data is ignored for them.
            case sessionUpdate:
                if (success) {
                    callback.sessionUpdateSucceed();
                } else {
                    callback.sessionUpdateFailed();
                }
                break;

            case signing:
                if (success) {
                    callback.signingSucceed();
                } else {
                    callback.signingFailed();
                }
                break;

            case nonIcao:
                if(success){
                    callback.onNonIcaoStored();
                }
                else {
                    callback.onNonIcaoStoreFailed();
                }
                break;

            // Types without a case reach here and still clear pendingData.
            default:
                break;
        }

        // Clearing after every dispatch that gets past the stopped check keeps one call's payload
        // from being reused by the next.
        pendingData = null;
    }
}
