package io.codevo.odea.sealmfa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.codevo.odea.sealmfa.exception.SealException;
import io.codevo.odea.sealmfa.pin.PinRequestType;
import io.codevo.odea.sealmfa.pin.PinStatus;
import io.codevo.odea.sealmfa.pin.UserPin;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sealserver.SealServer;
import unnamed.ActivationParams;
import unnamed.BaseLoginResult;
import unnamed.ChangePinParams;
import unnamed.CryptoPipeline;
import unnamed.DeviceSessionStore;
import unnamed.ForgotPinParams;
import unnamed.HashStage;
import unnamed.LoginParams;
import unnamed.PendingTransactionParams;
import unnamed.PinHandler;
import unnamed.PinRequestParams;
import unnamed.PinStatusResult;
import unnamed.PluginStage;
import unnamed.SanityCheckParams;
import unnamed.SanityCheckResult;
import unnamed.SecureEntry;
import unnamed.StorageCallback;
import unnamed.TransactionAuthorizationParams;
import unnamed.TransactionDetails;
import unnamed.ValidationRule;
import unnamed.ValidationRules;

/**
 * The SDK's owner and transaction flows as SealMfa hands them out (its PushManagerRequest) against
 * the Seal server stand-in; the owners are kept in a map here.
 */
@RunWith(RobolectricTestRunner.class)
public class SealFlowsTest {
    private SealServer server;
    private PushManagerRequest sdk;
    private final Map<String, SecureEntry> owners = new LinkedHashMap<>();
    private final BlockingQueue<Object> heard = new LinkedBlockingQueue<>();

    @Before
    public void start() throws Exception {
        server = new SealServer(0);
        CryptoPipeline pipeline = new CryptoPipeline();
        pipeline.hashStage = new HashStage(HashAlgorithm.SHA512, Encoding.UTF_8);
        pipeline.pluginStage = new PluginStage(new ValidationRule[]{new ValidationRules.NoDuplicationRule()});
        sdk = new PushManagerRequest(RuntimeEnvironment.getApplication(), null, null, null, store(), null, new URL(server.url()),
                pipeline, null, null, null, null, null);
    }

    @After
    public void stop() {
        server.stop();
    }

    private DeviceSessionStore store() {
        String[] pending = {null};
        return (DeviceSessionStore) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{DeviceSessionStore.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "startSession":
                    pending[0] = (String) a[0];
                    return new StorageCallback(pending[0]);
                case "completeSession":
                    SecureEntry entry = (SecureEntry) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SecureEntry.class},
                            (p2, m2, a2) -> m2.getName().equals("getIdentifier") ? pending[0] : null);
                    owners.put(pending[0], entry);
                    return entry;
                case "getEntries":
                    return new ArrayList<>(owners.values());
                case "getPrimaryEntry":
                    return owners.isEmpty() ? null : owners.values().iterator().next();
                case "findById":
                    return owners.get(a[0]);
                case "removeEntry":
                    return owners.remove(a[0]);
                default:
                    throw new UnsupportedOperationException(m.getName());
            }
        });
    }

    private <T> T next(Class<T> type) throws InterruptedException {
        Object value = heard.poll(20, TimeUnit.SECONDS);
        assertTrue("expected " + type.getSimpleName() + ", heard " + value, type.isInstance(value));
        return type.cast(value);
    }

    private Unit hear(Object value) {
        heard.add(value);
        return Unit.INSTANCE;
    }

    /** The prompt asks for a PIN of the given kind; the user types it, and the reporter's status is returned. */
    private PinStatus answer(PinRequestType asked, String pin, String newPin) throws InterruptedException {
        assertEquals(asked, next(PinRequestParams.class).getPinRequestType());
        return type(pin, newPin);
    }

    private PinStatus type(String pin, String newPin) throws InterruptedException {
        PinHandler handler = next(PinHandler.class);
        handler.submitPin(new UserPin().withPin(pin != null ? pin.toCharArray() : null).withNewPin(newPin != null ? newPin.toCharArray() : null), this::hear);
        PinStatusResult status = next(PinStatusResult.class);
        if (status.getPinStatus() != PinStatus.VALID && status.getPinStatus() != PinStatus.LOCKED) {
            heard.add(handler);
        }
        return status.getPinStatus();
    }

    private Unit prompt(PinRequestParams params, PinHandler handler) {
        heard.add(params);
        heard.add(handler);
        return Unit.INSTANCE;
    }

    private String activate(String token, String pin) throws InterruptedException {
        server.addActivationToken(token);
        sdk.activate(new ActivationParams(token), this::prompt, this::hear);
        assertEquals(PinStatus.VALID, answer(PinRequestType.PIN_DEFINE, null, pin));
        return next(unnamed.ActivationResult.class).getDeviceOwner().getIdentifier();
    }

    private static String code(BaseLoginResult<?> result) {
        return ((SealException) result.getException()).getErrorCode();
    }

    @Test
    public void activationSetsTheOwnersPinAndLoginChecksIt() throws Exception {
        server.addActivationToken("act-1");
        sdk.activate(new ActivationParams("act-1"), this::prompt, this::hear);
        assertEquals(PinStatus.INSECURE, answer(PinRequestType.PIN_DEFINE, null, "1135"));
        assertEquals(PinStatus.VALID, type(null, "1357"));
        unnamed.ActivationResult activated = next(unnamed.ActivationResult.class);
        assertTrue(activated.isSuccess());
        assertEquals("owner-1", activated.getDeviceOwner().getIdentifier());
        assertTrue(server.owners.get("owner-1").active);

        sdk.login(new LoginParams(), this::prompt, this::hear);
        assertEquals(PinStatus.INVALID, answer(PinRequestType.PIN, "2468", null));
        assertEquals(PinStatus.VALID, type("1357", null));
        unnamed.SealLoginResult login = next(unnamed.SealLoginResult.class);
        assertTrue(login.isSuccess());
        assertTrue(login.getJwt().startsWith("session-owner-1"));
    }

    @Test
    public void aUsedActivationTokenAndThreeWrongPinsFail() throws Exception {
        activate("act-2", "1357");
        sdk.activate(new ActivationParams("act-2"), this::prompt, this::hear);
        unnamed.ActivationResult again = next(unnamed.ActivationResult.class);
        assertFalse(again.isSuccess());
        assertEquals("1002", code(again));

        sdk.login(new LoginParams(), this::prompt, this::hear);
        assertEquals(PinStatus.INVALID, answer(PinRequestType.PIN, "0000", null));
        assertEquals(PinStatus.INVALID, type("1111", null));
        assertEquals(PinStatus.LOCKED, type("2222", null));
        unnamed.SealLoginResult locked = next(unnamed.SealLoginResult.class);
        assertFalse(locked.isSuccess());
        assertEquals("0005", code(locked));
    }

    @Test
    public void changePinNeedsTheCurrentPinAndANewOne() throws Exception {
        activate("act-3", "1357");
        sdk.changePin(new ChangePinParams(), this::prompt, this::hear);
        assertEquals(PinStatus.PREVIOUSLY_USED_PIN, answer(PinRequestType.PIN_CHANGE, "1357", "1357"));
        assertEquals(PinStatus.NO_NEW_PIN_PROVIDED, type("1357", null));
        assertEquals(PinStatus.VALID, type("1357", "2468"));
        assertTrue(next(unnamed.ChangePinResult.class).isSuccess());

        sdk.login(new LoginParams(), this::prompt, this::hear);
        assertEquals(PinStatus.INVALID, answer(PinRequestType.PIN, "1357", null));
        assertEquals(PinStatus.VALID, type("2468", null));
        assertTrue(next(unnamed.SealLoginResult.class).isSuccess());

        // an expired PIN is renewed at login: the new one is asked for, checked and kept
        server.owners.get("owner-1").pinExpired = true;
        sdk.login(new LoginParams(), this::prompt, this::hear);
        assertEquals(PinStatus.NO_NEW_PIN_PROVIDED, answer(PinRequestType.PIN_EXPIRED, "2468", null));
        assertEquals(PinStatus.INSECURE, type("2468", "1135"));
        assertEquals(PinStatus.VALID, type("2468", "3579"));
        assertTrue(next(unnamed.SealLoginResult.class).isSuccess());
        sdk.login(new LoginParams(), this::prompt, this::hear);
        assertEquals(PinStatus.VALID, answer(PinRequestType.PIN, "3579", null));
        assertTrue(next(unnamed.SealLoginResult.class).isSuccess());
    }

    @Test
    public void forgotPinSetsANewPinWithTheUpdateToken() throws Exception {
        String owner = activate("act-4", "1357");
        ForgotPinParams noToken = new ForgotPinParams();
        sdk.forgotPin(noToken, this::prompt, this::hear);
        assertEquals("4000", code(next(unnamed.ForgotPinResult.class)));

        server.addPinUpdateToken(owner, "reset-1");
        ForgotPinParams params = new ForgotPinParams();
        params.setPinUpdateToken("reset-1");
        sdk.forgotPin(params, this::prompt, this::hear);
        assertEquals(PinStatus.VALID, answer(PinRequestType.PIN_DEFINE, null, "8642"));
        assertTrue(next(unnamed.ForgotPinResult.class).isSuccess());

        sdk.login(new LoginParams(), this::prompt, this::hear);
        assertEquals(PinStatus.VALID, answer(PinRequestType.PIN, "8642", null));
        assertTrue(next(unnamed.SealLoginResult.class).isSuccess());
    }

    @Test
    public void sanityCheckRemovesOwnersTheServerNoLongerKnows() throws Exception {
        String kept = activate("act-5", "1357");
        String gone = activate("act-6", "2468");
        server.owners.remove(gone);

        sdk.sanityCheck(new SanityCheckParams(), this::hear);
        SanityCheckResult result = next(SanityCheckResult.class);
        assertTrue(result.isSuccess());
        assertEquals(Collections.singletonList(gone), result.getDeletedOwners());
        assertEquals(Collections.singleton(kept), owners.keySet());
    }

    @Test
    public void aTransactionIsShownSignedAndAuthorizedWithThePin() throws Exception {
        String owner = activate("act-7", "1357");
        Map<String, byte[]> docs = new LinkedHashMap<>();
        docs.put("contract", "terms".getBytes(StandardCharsets.UTF_8));
        server.addTransaction(owner, "tx-1", "TRANSFER", "100 EUR to Ada", docs, true, null);
        server.addTransaction(owner, "tx-2", "LOGIN", "web login", Collections.emptyMap(), false, null);

        PendingTransactionParams pending = new PendingTransactionParams();
        pending.setCategory("TRANSFER");
        PendingTransactionResult list = sdk.getPendingTransactions(pending).get();
        assertNull(list.getErrorCode());
        assertEquals(1, list.getPendingTransactions().size());
        assertEquals("tx-1", list.getPendingTransactions().get(0).getTransactionId());

        TransactionAuthorizationParams params = new TransactionAuthorizationParams();
        params.setTransactionId("tx-1");
        sdk.authorizeTransaction(params, this::prompt, (details, handler) -> {
            heard.add(details);
            heard.add(handler);
            return Unit.INSTANCE;
        }, this::hear);
        TransactionDetails details = next(TransactionDetails.class);
        unnamed.ConfirmationHandler confirm = next(unnamed.ConfirmationHandler.class);
        assertEquals("100 EUR to Ada", details.getTransactionDetail());
        TransactionDetails.Document contract = details.findDocument("contract");
        contract.download(this::hear);
        File file = next(TransactionDetails.DownloadResult.class).getFile();
        assertArrayEquals("terms".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(file.toPath()));
        contract.sign();

        confirm.confirm(true);
        assertEquals(PinStatus.VALID, answer(PinRequestType.PIN, "1357", null));
        assertTrue(next(unnamed.AuthorizationResult.class).isSuccess());
        assertEquals("authorized", server.transactions.get("tx-1").get("state").getAsString());
        assertEquals("[\"contract\"]", server.transactions.get("tx-1").get("signedDocuments").toString());
    }

    @Test
    public void anUnsignedRequiredDocumentOrARejectionEndsTheAuthorization() throws Exception {
        String owner = activate("act-8", "1357");
        server.addTransaction(owner, "tx-3", "TRANSFER", "5 EUR", Collections.singletonMap("terms", new byte[]{1}), true, null);
        List<Object> shown = new ArrayList<>();
        for (boolean confirmed : new boolean[]{true, false}) {
            sdk.authorizeTransaction(new TransactionAuthorizationParams(), this::prompt, (details, handler) -> {
                shown.add(details);
                handler.confirm(confirmed);
                return Unit.INSTANCE;
            }, this::hear);
            unnamed.AuthorizationResult result = next(unnamed.AuthorizationResult.class);
            assertFalse(result.isSuccess());
            assertEquals(confirmed ? "2006" : "2003", code(result));
        }
        assertEquals(2, shown.size());
        assertEquals("rejected", server.transactions.get("tx-3").get("state").getAsString());
    }

    @Test
    public void theNfcStepMaySkipOnlyAnOptionalDocumentAndATagThatCannotBeReadFails() throws Exception {
        String owner = activate("act-9", "1357");
        for (boolean optional : new boolean[]{true, false}) {
            com.google.gson.JsonObject nfc = new com.google.gson.JsonObject();
            nfc.addProperty("type", "IDENTITY_DOCUMENT");
            nfc.addProperty("optional", optional);
            server.addTransaction(owner, "tx-nfc-" + optional, "TRANSFER", "nfc", Collections.emptyMap(), false, nfc);
            TransactionAuthorizationParams params = new TransactionAuthorizationParams();
            params.setTransactionId("tx-nfc-" + optional);
            sdk.authorizeTransactionWithNFC(params, this::prompt, (details, handler) -> {
                handler.confirm(true);
                return Unit.INSTANCE;
            }, (request, tagHandler) -> {
                heard.add(request);
                heard.add(tagHandler);
                return Unit.INSTANCE;
            }, this::hear);
            assertEquals(optional, next(io.codevo.odea.sealmfa.nfc.NFCRequest.class).isOptional());
            unnamed.TagHandler tags = next(unnamed.TagHandler.class);
            if (optional) {
                tags.skip();
                assertEquals(PinStatus.VALID, answer(PinRequestType.PIN, "1357", null));
                assertTrue(next(unnamed.AuthorizationResult.class).isSuccess());
            } else {
                try {
                    tags.skip();
                    throw new AssertionError("a mandatory NFC step was skipped");
                } catch (io.codevo.odea.sealmfa.exception.CannotSkipMandatoryNFCAuthenticationException expected) {
                }
                tags.handleTag(null, this::hear);
                assertEquals(io.codevo.odea.sealmfa.nfc.NFCReadState.Error.IdentityDocument.GENERAL_ERROR,
                        next(io.codevo.odea.sealmfa.nfc.NFCReadState.class));
                assertEquals("2004", code(next(unnamed.AuthorizationResult.class)));
            }
        }
    }
}
