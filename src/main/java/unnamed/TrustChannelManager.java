/*
 * The constructor loads the current user session's stored credentials and parses the certificate
 * and private key, leaving either null when loading or parsing fails; createChannel retries only
 * the missing part and builds a channel only when both exist. startStream and sendRequest create
 * the channel on first use and share it, the stub and the request observer through fields, so
 * startStream must run before sendRequest has a stream to write to. shutdownChannel closes the
 * channel and clears those three fields. Failures in the stream methods are reported as a
 * signing-failed notification instead of being thrown.
 */
package unnamed;

import android.content.Context;

import com.dradeno.dokatrust.ui.DokaTrustManager;

import io.grpc.ConnectivityState;
import io.grpc.ManagedChannel;
import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.StreamObserver;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import proto.ActivationRequest;

/**
 * Keeps a bidirectional gRPC stream open over a channel secured with the
 * stored client certificate and private key.
 */
public final class TrustChannelManager {

    public final Context context;
    public final KeystoreManager cryptoHelper;
    public final SecurePrefs sessionStore;
    public final DokaTrustManager trustManager;
    /**
     * Set by startStream and used as the receiving side when the stream is opened.
     */
    public ResponseObserver responseObserver;
    /**
     * Outbound side returned by openStream; sendRequest writes to it, and it is null before
     * startStream and after shutdownChannel.
     */
    public StreamObserver requestObserver;
    /**
     * Created lazily by startStream or sendRequest; stays null, and is retried on the next call,
     * while either credential is missing.
     */
    public ManagedChannel channel;
    public StreamStub stub;
    /**
     * Certificate and key are null when no credentials are stored or parsing failed; createChannel
     * retries each separately.
     */
    public X509Certificate certificate;
    public PrivateKey privateKey;

    public TrustChannelManager(Context context) {
        super();
        // context must not be null; it is kept for sending notifications.
        RuntimeChecks.checkNotNullParameter(context, "context");
        this.context = context;
        cryptoHelper = KeystoreManager.lock.getSingleton(context, null);
        sessionStore = SecurePrefs.LOCK.getInstance(context);
        trustManager = DokaTrustManager.Companion.getInstance();
        X509Certificate certificate;
        try {
            // Credentials are looked up by the trust manager's user session, once for the
            // certificate and once for the key, so a failure for one does not discard the other.
            final Credentials load = sessionStore.load(trustManager.getUserSession());
            if (load != null) {
                certificate = KeystoreManager.parseCertificate(load.certificate);
            } else {
                certificate = null;
            }
        } catch (Exception e) {
            // Any exception, parse errors included, leaves the certificate null instead of failing
            // construction.
            certificate = null;
        }
        this.certificate = certificate;
        PrivateKey privateKey;
        try {
            final Credentials load2 = sessionStore.load(trustManager.getUserSession());
            if (load2 != null) {
                final KeystoreManager l = cryptoHelper;
                l.getClass();
                privateKey = KeystoreManager.parsePrivateKey(load2.privateKey);
            } else {
                privateKey = null;
            }
        } catch (Exception e) {
            privateKey = null;
        }
        this.privateKey = privateKey;
    }

    public final ManagedChannel createChannel() {
        ManagedChannel result;
        TrustLogger.log(2, "Create Channel", null);
        try {
            // Only a missing credential is reloaded; a certificate or key already held is kept.
            if (certificate == null) {
                X509Certificate certificate;
                try {
                    final Credentials load = sessionStore.load(trustManager.getUserSession());
                    if (load != null) {
                        final KeystoreManager l = cryptoHelper;
                        final String certificate2 = load.certificate;
                        l.getClass();
                        certificate = KeystoreManager.parseCertificate(certificate2);
                    } else {
                        certificate = null;
                    }
                } catch (Exception e) {
                    certificate = null;
                }
                this.certificate = certificate;
            }
            if (privateKey == null) {
                PrivateKey privateKey;
                try {
                    final Credentials load2 = sessionStore.load(trustManager.getUserSession());
                    if (load2 != null) {
                        final KeystoreManager l2 = cryptoHelper;
                        final String privateKey2 = load2.privateKey;
                        l2.getClass();
                        privateKey = KeystoreManager.parsePrivateKey(privateKey2);
                    } else {
                        privateKey = null;
                    }
                } catch (Exception e2) {
                    privateKey = null;
                }
                this.privateKey = privateKey;
            }
            ManagedChannel managedChannel;
            // Both credentials are required; with either missing the method returns null and
            // callers treat the channel as not available.
            if (this.certificate != null && privateKey != null) {
                managedChannel = new SecureChannelBuilder().build(privateKey, this.certificate);
            } else {
                managedChannel = null;
            }
            return managedChannel;
        } catch (Exception ex) {
            DokaTrustManager sdkTrustManager = TrustLogger.manager;
            TrustLogger.log(2, "Create Channel Exception: " + ex.getCause() + " " + ex.getMessage(), null);
            result = null;
        }
        return result;
    }

    /**
     * Opens bidirectional channel with the server.
     *
     * @param observer Interface defined to handle streaming callback.
     */
    public final void startStream(final ResponseObserver observer) {
        // The observer is stored first so the stream opened below receives on it.
        responseObserver = observer;
        try {
            if (channel == null) {
                channel = createChannel();
            }
            if (channel != null) {
                // An existing outbound stream is completed and dropped before a new stub is made,
                // so a restart does not leave it open.
                if (this.requestObserver != null) {
                    this.requestObserver.onCompleted();
                    this.requestObserver = null;
                }
                stub = AbstractAsyncStub.newStub(new StreamStub.Factory(),
                        channel);
            }
            StreamObserver requestObserver;
            if (stub == null) {
                requestObserver = null;
            } else {
                final ResponseObserver responseObserver = this.responseObserver;
                if (responseObserver != null) {
                    requestObserver = stub
                            .openStream(responseObserver);
                } else {
                    // Reached only when observer was null; this branch always throws, and the
                    // catch below turns it into a signing-failed notification.
                    RuntimeChecks.throwNotInitialized("observer");
                    throw null;
                }
            }
            this.requestObserver = requestObserver;
        } catch (Exception ex) {
            final DokaTrustManager logManager = TrustLogger.manager;
            TrustLogger.log(1, null, ex);
            final DokaTrustManager instance = trustManager;
            final Context context = this.context;
            final DokaTrustManager.Notification signingFailedNotification = DokaTrustManager.Notification.signingFailedNotification;
            String message = ex.getMessage();
            // A null message is sent as the empty string.
            if (message == null) {
                message = "";
            }
            instance.sendNotification(context, signingFailedNotification, null, message, null, null, null, null);
        }
    }

    /**
     * Sends activation request through the open channel.
     *
     * @param request ActivationRequest object.
     */
    public final void sendRequest(final ActivationRequest request) {
        try {
            if (this.channel == null) {
                this.channel = createChannel();
            }
            final ManagedChannel channel = this.channel;
            ConnectivityState state;
            if (channel == null) {
                state = null;
            } else {
                // getState(true) also asks an idle channel to start connecting.
                state = channel.getState(true);
            }
            int stateIndex;
            if (state == null) {
                stateIndex = -1;
            } else {
                // The switch map turns the state's ordinal into a case index; a missing channel
                // maps to -1.
                stateIndex = StateMappings.$SwitchMap$io$grpc$ConnectivityState[state.ordinal()];
            }
            // In any other state, including no channel, the request is dropped without a
            // notification.
            if (stateIndex == 1 || stateIndex == 2) {
                final StreamObserver requestObserver = this.requestObserver;
                if (requestObserver != null) {
                    requestObserver.onNext(request);
                }
                TrustLogger.log(2, "-> bidirectional request success", null);
            }
        } catch (Exception ex) {

            final DokaTrustManager instance = TrustLogger.manager;
            // Only the exception's cause is logged here, while its message goes into the
            // notification below.
            TrustLogger.logError(" -> bidirectional call failure:", ex.getCause());
            final DokaTrustManager instance2 = trustManager;
            final Context context = this.context;
            final DokaTrustManager.Notification signingFailedNotification = DokaTrustManager.Notification.signingFailedNotification;
            String message = ex.getMessage();
            if (message == null) {
                message = "";
            }
            instance2.sendNotification(context, signingFailedNotification, null, message, null, null, null, null);
        }
    }

    /**
     * Closes stream connection with server.
     */
    public final void shutdownChannel() {
        final ManagedChannel channel = this.channel;
        if (channel != null) {
            // shutdown stops new calls and lets running ones finish.
            channel.shutdown();
        }
        TrustLogger.log(2, "-> persistent connection await termination ", null);
        try {
            final ManagedChannel channel2 = this.channel;
            // Waits up to 5 seconds; a null channel counts as already terminated.
            if (channel2 == null || channel2.awaitTermination(5L,
                    TimeUnit.SECONDS)) {
                TrustLogger.log(2, "-> persistent connection termination success", null);
            } else {
                final ManagedChannel channel3 = this.channel;
                if (channel3 != null) {
                    // If calls are still running after the wait, shutdownNow cancels them.
                    channel3.shutdownNow();
                }
            }
        } catch (InterruptedException ex) {
            // The interrupt flag is restored so code up the stack can still see the interruption.
            Thread.currentThread().interrupt();
            final ManagedChannel channel4 = this.channel;
            if (channel4 != null) {
                channel4.shutdownNow();
            }
            this.channel = null;
            final DokaTrustManager instance = TrustLogger.manager;
            TrustLogger.logError(" -> channel shutdown failure:", ex.getCause());
        }
        // Clearing these lets the next startStream or sendRequest build a fresh channel; the
        // parsed credentials are kept.
        this.channel = null;
        this.stub = null;
        this.requestObserver = null;
    }
}
