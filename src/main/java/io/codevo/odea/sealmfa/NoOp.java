package io.codevo.odea.sealmfa;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import io.codevo.odea.sealmfa.exception.SealAuthorizationException;
import io.codevo.odea.sealmfa.exception.SealChangePinException;
import io.codevo.odea.sealmfa.exception.SealException;
import io.codevo.odea.sealmfa.exception.SealForgotPinException;
import io.codevo.odea.sealmfa.exception.SealLoginException;
import io.codevo.odea.sealmfa.nfc.NFCRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.ActivationParams;
import unnamed.ActivationResult;
import unnamed.AuthorizationResult;
import unnamed.ChangePinParams;
import unnamed.ChangePinResult;
import unnamed.ConfirmationHandler;
import unnamed.ForgotPinParams;
import unnamed.ForgotPinResult;
import unnamed.LoginParams;
import unnamed.PendingTransactionParams;
import unnamed.PinHandler;
import unnamed.PinRequestParams;
import unnamed.PushHandlingResult;
import unnamed.SanityCheckParams;
import unnamed.SanityCheckResult;
import unnamed.SealLoginResult;
import unnamed.TagHandler;
import unnamed.TransactionAuthorizationParams;
import unnamed.TransactionDetails;

import unnamed.DeviceOwnerRepository;
import unnamed.EventLogger;
import unnamed.PushMessage;
import unnamed.PushProvider;
import unnamed.Tracker;

/** What SealMfa's getters hand out before init: objects that hold nothing and do nothing. */
public final class NoOp {
    private NoOp() {
    }

    /**
     * Knows no device owner: the owner flows and authorizations end at once as SealFlows ends them
     * without one (NO_DEFAULT_DEVICE_OWNER, AUTHORIZATION_WITHOUT_OWNER), an activation and a sanity
     * check fail without an error code, and no PIN is asked for.
     */
    public static final class Service implements Tracker, EventLogger, AuthorizationService {
        @Override
        public void login(LoginParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                          Function1<? super SealLoginResult, Unit> result) {
            result.invoke(new SealLoginResult(new SealLoginException(SealException.CODE_0004), null, null));
        }

        @Override
        public void activate(ActivationParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                             Function1<? super ActivationResult, Unit> result) {
            result.invoke(new ActivationResult(false, null, null, null, null));
        }

        @Override
        public void changePin(ChangePinParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                              Function1<? super ChangePinResult, Unit> result) {
            result.invoke(new ChangePinResult(false, null, new SealChangePinException(SealException.CODE_0004), null));
        }

        @Override
        public void forgotPin(ForgotPinParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                              Function1<? super ForgotPinResult, Unit> result) {
            result.invoke(new ForgotPinResult(false, null, new SealForgotPinException(SealException.CODE_0004), null));
        }

        @Override
        public void sanityCheck(SanityCheckParams params, Function1<? super SanityCheckResult, Unit> result) {
            result.invoke(new SanityCheckResult(false, null, null, null));
        }

        @Override
        public Future<PendingTransactionResult> getPendingTransactions(PendingTransactionParams params) {
            return CompletableFuture.completedFuture(new PendingTransactionResult(SealException.CODE_0004, null));
        }

        @Override
        public void authorizeTransaction(TransactionAuthorizationParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                                         Function2<? super TransactionDetails, ? super ConfirmationHandler, Unit> confirmation,
                                         Function1<? super AuthorizationResult, Unit> result) {
            result.invoke(new AuthorizationResult(false, null, new SealAuthorizationException(SealAuthorizationException.CODE_2000), null));
        }

        @Override
        public void authorizeTransactionWithNFC(TransactionAuthorizationParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                                                Function2<? super TransactionDetails, ? super ConfirmationHandler, Unit> confirmation,
                                                Function2<? super NFCRequest, ? super TagHandler, Unit> nfcRequest,
                                                Function1<? super AuthorizationResult, Unit> result) {
            authorizeTransaction(params, pinPrompter, confirmation, result);
        }
    }

    /** Knows no owner. */
    public static final class Repository implements DeviceOwnerRepository {
        @Override
        public boolean containsOwner(String id) {
            return false;
        }

        @Override
        public List<DeviceOwner> getOwners() {
            return Collections.emptyList();
        }

        @Override
        public DeviceOwner getPrimaryOwner() {
            return null;
        }

        @Override
        public DeviceOwner getOwnerById(String id) {
            return null;
        }

        @Override
        public String getActiveOwnerId() {
            return null;
        }

        @Override
        public boolean isOwnerValid(DeviceOwner deviceOwner) {
            return false;
        }

        @Override
        public boolean setDefaultDeviceOwner(String id) {
            return false;
        }

        @Override
        public String getFingerPrint() {
            return null;
        }
    }

    /** Keeps no token and reads no message. */
    public static final class Reporter implements PushProvider {
        @Override
        public void updateToken(String pushToken, DeviceTokenSource tokenSource) {
        }

        @Override
        public PushMessage parseNotification(Map<String, String> map) {
            return null;
        }

        @Override
        public void dispatchToListeners(String value) {
        }

        @Override
        public PushHandlingResult handlePushData(Map<String, String> map) {
            return null;
        }
    }
}
