/*
 * Reads an ICAO-style identity chip over NFC and stores its data and authentication outcomes in
 * the shared CustomerChip model. The fragment takes the document number, birth date and expiry
 * date from the CustomerIdentityDoc singleton and builds a BAC key from them. On resume it enables
 * foreground dispatch for IsoDep tags, and each tech-discovered intent starts a fresh NfcReadTask
 * on a single-thread TaskRunner. The task opens a passport session and reads EF_COM, DG1, DG11,
 * DG2 and the SOD, then runs active, chip and optional passive authentication before decoding the
 * face image. Its result, null or an exception, reaches handleResult through TaskRunner.onResult,
 * which fills CustomerChip or reports the error, while subclasses supply the view and the progress
 * callbacks.
 */
package com.torletor.idverify.nfcreader;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valrevia.enverify.R;
import com.gemalto.jp2.JP2Decoder;
import com.google.android.material.snackbar.Snackbar;
import com.torletor.idverify.models.CustomerChip;
import com.torletor.idverify.models.CustomerIdentityDoc;
import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;
import com.torletor.idverify.utils.Speech;
import com.torletor.idverify.webrtc.WebRtcCallManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;

import net.sf.scuba.smartcards.CardFileInputStream;
import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.io.pem.PemObject;
import org.bouncycastle.util.io.pem.PemReader;
import org.jmrtd.BACKey;
import org.jmrtd.BACKeySpec;
import org.jmrtd.lds.ChipAuthenticationInfo;
import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo;
import org.jmrtd.lds.SODFile;
import org.jmrtd.lds.SecurityInfo;
import org.jmrtd.lds.icao.COMFile;
import org.jmrtd.lds.icao.DG11File;
import org.jmrtd.lds.icao.DG14File;
import org.jmrtd.lds.icao.DG15File;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.DG2File;
import org.jmrtd.lds.icao.MRZInfo;
import org.jmrtd.lds.iso19794.FaceImageInfo;
import org.jmrtd.lds.iso19794.FaceInfo;
import org.jmrtd.protocol.AAResult;
import org.jmrtd.protocol.EACCAResult;
import org.jmrtd.protocol.SecureMessagingWrapper;

import unnamed.ActiveAuthProtocol;
import unnamed.PassportSession;
import unnamed.ReaderRunnable;

/**
 * Subclasses supply the layout and react to progress; the lifecycle methods here wire NFC
 * dispatch, timeouts and the read executor around them.
 */
public abstract class NFCBaseFragment extends Fragment {

    public final static String TAG = "NFCBaseFragment";

    /**
     * Compared with the face image's reported MIME type to choose JPEG 2000 decoding over
     * BitmapFactory; it is static and not final, so an assignment changes the check for every
     * instance.
     */
    public static String JPEG2000_MIME_TYPE = "image/jp2";

    /**
     * These three are singletons fetched in onViewCreated, so they are null until the view exists.
     */
    public VSession session;
    public CustomerChip customerChip;
    public Speech speech;

    /**
     * BAC inputs copied in onViewCreated; resolveIntent starts a read only when all three are
     * non-null and non-empty.
     */
    public String documentNo;
    public String expiryDate;
    public String birthday;

    /**
     * Null when the device has no NFC hardware; onPause and onResume both check before use.
     */
    public NfcAdapter nfcAdapter;
    /**
     * Built at the end of onViewCreated and consumed by enableForegroundDispatch in onResume.
     */
    public PendingIntent pendingIntent;
    /**
     * Created in onViewCreated only when an adapter exists; cancelled in onStop and after a fully
     * successful read.
     */
    public NfcTimeoutHelper timeoutHelper;
    /**
     * Replaced for each new tag, after the previous runner's executor has been shut down.
     */
    public TaskRunner taskRunner;
    /**
     * Anchor view for every snackbar, looked up in the activity by the fragment_nfc id.
     */
    public View rootView;

    /**
     * The view returned here is passed unchanged through onCreateView.
     */
    public abstract View nfcFragmentView(LayoutInflater inflater, ViewGroup container,
                                         Bundle savedInstanceState);


    /**
     * Called for every tech-discovered intent, before the tag is checked for IsoDep support.
     */
    public abstract void nfcReadStarted();

    public abstract void nfcTagDetected();


    /**
     * Progress steps fired from call(): first after DG1 and DG11, second after DG2, third after
     * the SOD, fourth after the authentication steps.
     */
    public abstract void nfcFirstLevel();

    public abstract void nfcSecondLevel();

    public abstract void nfcThirdLevel();

    public abstract void nfcFourthLevel();

    /**
     * Receives the exception's toString() when a read failed or DG1 was not obtained.
     */
    public abstract void nfcReadError(String error);

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return nfcFragmentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with enableForegroundDispatch in onResume, so tags are routed to this activity
        // only while it is in the foreground.
        if (nfcAdapter != null)
            nfcAdapter.disableForegroundDispatch(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // customerChip is set in onViewCreated, which runs before onResume in the fragment
        // lifecycle.
        if (customerChip.isNfcToastMessages()) {
            final Snackbar snackbar = Snackbar
                    .make(rootView, "NFC okuma modunda, l\u00fctfen hareket etmeden bekleyin", Snackbar.LENGTH_LONG);
            snackbar.show();
        }
        if (nfcAdapter != null) {
            // When NFC is switched off the user is sent to wireless settings; dispatch is still
            // enabled below, so it applies once NFC is on.
            if (!nfcAdapter.isEnabled()) {
                Toast.makeText(requireActivity(), "NFC ayar\u0131n\u0131 a\u00e7\u0131n, l\u00fctfen", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }

            // Tech-list filter: only tags that expose IsoDep are dispatched to this activity.
            String[][] filter = new String[][]{new String[]{
                    "android.nfc.tech.IsoDep",
            }};
            nfcAdapter.enableForegroundDispatch(requireActivity(), pendingIntent, null, filter);
        }
        // Processes the activity's current intent, so a tag intent already delivered to the
        // activity is read on resume.
        resolveIntent(requireActivity().getIntent());
    }

    @Override
    public void onStop() {
        super.onStop();
        if (timeoutHelper != null) {
            // Stops pending timeout callbacks once the fragment is no longer visible.
            timeoutHelper.cancel();
        }
        if (taskRunner != null) {
            if (taskRunner.executor != null) {
                // shutdown() accepts no new tasks but does not interrupt a read that is already
                // running.
                taskRunner.executor.shutdown();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        session = VSession.getInstance();
        // Both singletons are initialised with the activity before any of their state is read
        // below.
        session.init(getActivity());
        CustomerIdentityDoc customerIdentityDoc = CustomerIdentityDoc.getInstance();

        customerChip = CustomerChip.getInstance();
        customerChip.init(getActivity());
        customerChip.initialize();

        documentNo = customerIdentityDoc.getDocumentNo();
        expiryDate = customerIdentityDoc.getExpiryDate();
        birthday = customerIdentityDoc.getBirthday();
        // Keeps the screen on so the device does not sleep mid-read.
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        rootView = requireActivity().findViewById(R.id.fragment_nfc);

        speech = Speech.getInstance();
        nfcAdapter = NfcAdapter.getDefaultAdapter(requireActivity());

        // Without an adapter the method returns before the timeout helper and pendingIntent exist;
        // the later null checks on nfcAdapter and timeoutHelper depend on this.
        if (nfcAdapter == null) {
            if (customerChip.isNfcToastMessages()) {
                Snackbar.make(rootView, "NFC hatas\u0131, NFC setting a\u00e7\u0131p kapat\u0131n, l\u00fctfen", Snackbar.LENGTH_LONG).show();
                Toast.makeText(requireActivity(), "NFC kapal\u0131 veya desteklenmiyor", Toast.LENGTH_LONG).show();
            }
            session.setErrorState(IDVerifyFailureCode.NFCUndefined);
            return;
        } else if (documentNo == null || documentNo.isEmpty() || expiryDate == null || expiryDate.isEmpty() || birthday == null || birthday.isEmpty()) {
            Log.w(TAG, "NFC Anahtar bilgileri bulunamad\u0131");
        } else {
            speech.startSpeak(R.raw.stt_nfc_start, R.string.stt_nfc_start_off);
        }

        timeoutHelper = new NfcTimeoutHelper(session);
        // Schedule the read timeout; during a video call the camera may be released for NFC
        if (!timeoutHelper.session.isVideoCall()) {
            // 60000 ms, so a read not finished within 60 seconds triggers the read timeout.
            timeoutHelper.handler.postDelayed(timeoutHelper.readTimeout, 60000L);
        } else if (timeoutHelper.disableCamera) {
            timeoutHelper.handler.postDelayed(timeoutHelper.videoCallTimeout, 45000L);
            // Error state is set before the capture is stopped, so the camera release is recorded
            // even if stopCapture is interrupted.
            timeoutHelper.session.setErrorState(IDVerifyFailureCode.NFCCameraDisabled);
            WebRtcCallManager callManager = timeoutHelper.callManager;
            try {
                // stopCapture may throw InterruptedException, which is only printed here.
                callManager.capturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            // Video call with the camera kept: a shorter 15-second timeout.
            timeoutHelper.handler.postDelayed(timeoutHelper.videoCallTimeout, 15000L);
        }

        if (customerChip.isNfcToastMessages()) {
            final Snackbar snackbar = Snackbar
                    .make(rootView, "SmartId Reader Ba\u015flat\u0131ld\u0131", Snackbar.LENGTH_LONG);
            snackbar.show();
        }

        // Targets the running activity class with SINGLE_TOP, so a tag is delivered as a new
        // intent to the existing instance instead of launching another one.
        Intent intent = new Intent(getActivity(), requireActivity().getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // On API 31 and above a PendingIntent must declare its mutability; FLAG_MUTABLE lets the
        // system add the tag extras to the intent.
        pendingIntent = Build.VERSION.SDK_INT > Build.VERSION_CODES.R ?
                PendingIntent.getActivity(requireActivity(), 0, intent, PendingIntent.FLAG_MUTABLE) :
                PendingIntent.getActivity(requireActivity(), 0, intent, 0);
    }


    /**
     * Any action other than ACTION_TECH_DISCOVERED is ignored, as are tags without IsoDep.
     */
    public void resolveIntent(Intent intent) {
        String action = intent.getAction();
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {


            // The tag comes from the intent extras, which this action carries.
            Tag tag = intent.getExtras().getParcelable(NfcAdapter.EXTRA_TAG);
            tag.toString();


            // Both callbacks fire before the IsoDep check, so a subclass sees a start even for a
            // tag that is then skipped.
            nfcReadStarted();

            nfcTagDetected();

            if (Arrays.asList(tag.getTechList()).contains("android.nfc.tech.IsoDep")) {

                if (documentNo != null && !documentNo.isEmpty() && expiryDate != null && !expiryDate.isEmpty() && birthday != null && !birthday.isEmpty()) {
                    // BACKey takes the values in the order document number, birth date, expiry
                    // date.
                    BACKey key = new BACKey(documentNo, birthday, expiryDate);
                    key.toString();

                    if (customerChip.isNfcToastMessages()) {
                        final Snackbar snackbar = Snackbar
                                .make(requireActivity().findViewById(R.id.fragment_nfc), "Anahtar : " + key.toString(), Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }

                    // Only one runner is kept; the previous executor is shut down so it takes no
                    // further work.
                    if (taskRunner != null && taskRunner.executor != null) {
                        taskRunner.executor.shutdown();
                    }
                    taskRunner = new TaskRunner();
                    NfcReadTask nfcReadTask = new NfcReadTask(IsoDep.get(tag), key);
                    // The same object acts as both the Callable that does the read and the Task
                    // that receives the result.
                    taskRunner.execute(nfcReadTask, nfcReadTask);
                } else {
                    if (customerChip.isNfcToastMessages()) {
                        final Snackbar snackbar = Snackbar
                                .make(requireActivity().findViewById(R.id.fragment_nfc), "Anahtar hatal\u0131 : " + documentNo + "-" + expiryDate + "-" + birthday, Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }
                }
            }
        }
    }

    /**
     * Pairs a single-thread executor for the card I/O with a Handler bound to the main looper for
     * posting work to the UI thread.
     */
    public final static class TaskRunner {
        public final ExecutorService executor;
        public final Handler mainHandler;

        TaskRunner() {
            // With one thread, tasks queued on the same runner run strictly one after another.
            executor = Executors.newSingleThreadExecutor();
            mainHandler = new Handler(Looper.getMainLooper());
        }

        /**
         * Marker interface with no members, used only to type the task passed to onResult.
         */
        public interface Task<RT> {
        }

        public final void execute(final NfcReadTask callable, final NfcReadTask task) {
            // Wraps the runner and both task references in a ReaderRunnable and queues it on the
            // executor.
            executor.execute(new ReaderRunnable(this, callable, task));
        }

        // Hands the outcome of a finished read back to its task
        public static void onResult(Task task, Object result) {
            // Only NfcReadTask is accepted; any other Task implementation would fail this cast
            // with ClassCastException.
            NfcReadTask nfcReadTask = (NfcReadTask) task;
            nfcReadTask.handleResult(result);
        }
    }


    /**
     * One instance performs one read; call() fills the fields below, and
     * verifyPassiveAuthentication and handleResult read them afterwards.
     */
    public final class NfcReadTask implements Callable, TaskRunner.Task<Exception> {

        // === nfc reading related field  ===
        public final BACKeySpec keySpec;
        public final IsoDep isoDep;

        /**
         * Parsed data groups, null until read; dg11File is also null when DG11 is absent or
         * unreadable.
         */
        public DG1File dg1File;
        public DG11File dg11File;
        public DG2File dg2File;
        public SODFile sodFile;

        /**
         * Each flag is set only after its protocol completes, and passive authentication hashes
         * DG14 or DG15 only when the matching flag is true.
         */
        public boolean chipAuthDone = false;
        public boolean activeAuthDone = false;
        /**
         * Raw data-group bytes are kept so they can be hashed against the SOD; they stay empty
         * until read.
         */
        public byte[] dg14Bytes = new byte[0];
        public byte[] dg15Bytes = new byte[0];
        public byte[] dg1Bytes = new byte[0];
        public byte[] dg11Bytes = new byte[0];
        public byte[] dg2Bytes = new byte[0];
        /**
         * First face image found in DG2, or null when DG2 lists none.
         */
        public Bitmap faceImage;

        public NfcReadTask(IsoDep isoDep, BACKey key) {
            this.isoDep = isoDep;
            this.keySpec = key;

        }

        /**
         * Copies the whole file until read returns -1, at most 1024 bytes per call; a 2500-byte
         * file might arrive as 1024, 1024 and 452 bytes.
         */
        public static byte[] readStream(CardFileInputStream is)
                throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
            return out.toByteArray();
        }

        /**
         * Reads DG14, picks the chip-authentication key and algorithm from its security infos and
         * runs the protocol; failures inside are logged and never propagate.
         */
        public final void doChipAuthentication(PassportSession passportSession) {
            CardFileInputStream dg14In = null;
            try {
                dg14In = passportSession.readFile((short) 270); // EF_DG14
                try {
                    this.dg14Bytes = readStream(dg14In);
                    ByteArrayInputStream dg14InputStream = new ByteArrayInputStream(this.dg14Bytes);
                    DG14File dg14File = new DG14File(dg14InputStream);
                    Collection<SecurityInfo> dg14FileSecurityInfos = dg14File.getSecurityInfos();
                    BigInteger keyId = null;
                    String chipAuthPublicKeyOID = null;
                    String chipAuthAlg = null;
                    PublicKey publicKey = null;
                    // When DG14 holds several infos of the same kind, later entries overwrite
                    // earlier ones.
                    for (SecurityInfo securityInfo : dg14FileSecurityInfos) {
                        if (securityInfo instanceof ChipAuthenticationInfo) {
                            ChipAuthenticationInfo chipAuthenticationInfo = (ChipAuthenticationInfo) securityInfo;
                            chipAuthAlg = chipAuthenticationInfo.getObjectIdentifier();
                        }
                        if (securityInfo instanceof ChipAuthenticationPublicKeyInfo) {
                            ChipAuthenticationPublicKeyInfo publicKeyInfo = (ChipAuthenticationPublicKeyInfo) securityInfo;
                            publicKeyInfo.toString();
                            keyId = publicKeyInfo.getKeyId();
                            publicKey = publicKeyInfo.getSubjectPublicKey();
                            chipAuthPublicKeyOID = publicKeyInfo.getObjectIdentifier();
                        }
                    }

                    // With no ChipAuthenticationInfo the algorithm is inferred from the key OID:
                    // an ECDH key gives the ECDH 3DES variant, a DH key the DH variant, and any
                    // other key leaves it null.
                    if (chipAuthAlg == null) {
                        if (Objects.equals(chipAuthPublicKeyOID, SecurityInfo.ID_PK_ECDH)) {
                            chipAuthAlg = SecurityInfo.ID_CA_ECDH_3DES_CBC_CBC;
                        } else if (Objects.equals(chipAuthPublicKeyOID, SecurityInfo.ID_PK_DH)) {
                            chipAuthAlg = SecurityInfo.ID_CA_DH_3DES_CBC_CBC;
                        } else {
                            // We don't know this algorithm.
                        }
                    }

                    // chipAuthDone becomes true only if performChipAuth returns without throwing.
                    EACCAResult caResult = passportSession.performChipAuth(keyId, chipAuthAlg, publicKey);
                    chipAuthDone = true;
                    customerChip.setChipAuthSucceeded(true);
                    // call() runs active authentication first, so chip-auth values replace the
                    // response, key and challenge only when active authentication did not
                    // complete.
                    if (!activeAuthDone) {
                        String response = Base64.encodeToString(caResult.getKeyHash(), Base64.DEFAULT);
                        customerChip.setResponse(response);
                        customerChip.setPublicKey(chipAuthAlg);
                        String challenge = caResult.toString();
                        customerChip.setChallenge(challenge);
                    }
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
            } catch (Exception e) {
                // No DG14 on the chip: chip authentication is skipped
            }
        }


        @Override
        public final Object call() {
            if (customerChip.isNfcToastMessages()) {
                final Snackbar snackbar = Snackbar
                        .make(rootView, "NFC okuma ba\u015flad\u0131, l\u00fctfen hareket etmeden bekleyin", Snackbar.LENGTH_LONG);
                snackbar.show();
            }
            PassportSession passportSession = null;
            CardService cardService = null;
            Object result = null;

            try {
                // IsoDep transceive timeout of 30000 ms, so slow chip operations are not cut off
                // early.
                isoDep.setTimeout(30000);
                cardService = CardService.getInstance(isoDep);
                cardService.open();
                passportSession = new PassportSession(cardService);
                passportSession.open();
                passportSession.selectApplet();
                // If BAC or the EF_COM read fails, BAC is run once more and the read goes on
                // without EF_COM; a second BAC failure ends the read.
                try {
                    passportSession.authenticate(keySpec);
                    CardFileInputStream is = passportSession.readFile((short) 286); // EF_COM
                    COMFile comFile = new COMFile(is);
                    comFile.toString();
                } catch (Exception e) {
                    passportSession.authenticate(keySpec);
                    Log.w(TAG, "EF_COM Access File not read " + e.getLocalizedMessage());
                }
                // DG1 is mandatory: any failure here aborts the read and becomes the result.
                CardFileInputStream dg1In = passportSession.readFile((short) 257); // EF_DG1
                this.dg1Bytes = readStream(dg1In);
                ByteArrayInputStream dg1InputStream = new ByteArrayInputStream(this.dg1Bytes);
                dg1File = new DG1File(dg1InputStream);

                // DG11 is optional; any failure just leaves dg11File null.
                try {
                    CardFileInputStream dg11In = passportSession.readFile((short) 267); // EF_DG11
                    this.dg11Bytes = readStream(dg11In);
                    ByteArrayInputStream dg11InputStream = new ByteArrayInputStream(this.dg11Bytes);
                    dg11File = new DG11File(dg11InputStream);
                } catch (Exception e) {
                    dg11File = null;
                }

                nfcFirstLevel();
                CardFileInputStream dg2In = passportSession.readFile((short) 258); // EF_DG2
                this.dg2Bytes = readStream(dg2In);
                ByteArrayInputStream dg2InputStream = new ByteArrayInputStream(this.dg2Bytes);
                dg2File = new DG2File(dg2InputStream);
                nfcSecondLevel();

                CardFileInputStream in = passportSession.readFile((short) 285); // EF_SOD
                // The SOD is parsed straight from the card stream; its raw bytes are not kept
                // because passive authentication never hashes them.
                sodFile = new SODFile(in);

                nfcThirdLevel();
                // Active authentication rethrows its errors, except when DG15 is missing, so its
                // failure fails the whole read; chip authentication never throws.
                doActiveAuthentication(passportSession);
                doChipAuthentication(passportSession);

                // Passive authentication is optional and never changes the result; it only sets
                // flags on customerChip.
                boolean isPassiveAuth = VSession.getInstance().isPassiveAuthenticationEnabled();
                if (isPassiveAuth) {
                    verifyPassiveAuthentication();
                }

                nfcFourthLevel();


                // Images from every FaceInfo are collected, but only the first is decoded.
                List<FaceImageInfo> allFaceImages = new ArrayList<>();
                for (FaceInfo faceInfo : dg2File.getFaceInfos()) {
                    List<FaceImageInfo> faceImageInfos = faceInfo.getFaceImageInfos();
                    allFaceImages.addAll(faceImageInfos);
                }
                if (!allFaceImages.isEmpty()) {
                    FaceImageInfo faceImageInfo = allFaceImages.iterator().next();
                    int imageLength = faceImageInfo.getImageLength();
                    // An image inside DG2 cannot be longer than DG2 itself, so a negative length
                    // or one above dg2Bytes.length is rejected with an IOException that becomes
                    // the result.
                    if (imageLength < 0 || imageLength > this.dg2Bytes.length) {
                        throw new IOException("Invalid face image length: " + imageLength);
                    }
                    DataInputStream dataInputStream = new DataInputStream(faceImageInfo.getImageInputStream());
                    byte[] buffer = new byte[imageLength];
                    // readFully throws EOFException if the stream holds fewer than imageLength
                    // bytes.
                    dataInputStream.readFully(buffer, 0, imageLength);
                    Bitmap image = null;
                    String mimeType = faceImageInfo.getMimeType();
                    if (mimeType.equals(NFCBaseFragment.JPEG2000_MIME_TYPE)) {
                        final JP2Decoder jp2Decoder = new JP2Decoder(buffer);
                        image = jp2Decoder.decode();
                    } else {
                        InputStream inputStream = new ByteArrayInputStream(buffer, 0, imageLength);
                        image = BitmapFactory.decodeStream(inputStream);
                    }
                    faceImage = image;
                }
                // requireActivity throws IllegalStateException once the fragment is detached, so a
                // late read reports an error instead of cancelling the timeout.
                requireActivity();
                // The timeout is cancelled only after every step above has succeeded.
                timeoutHelper.cancel();
            } catch (final Exception e) {
                result = e;
            } finally {
                // Both resources are closed whether or not the read succeeded, each only if it was
                // created.
                if (cardService != null) {
                    cardService.close();
                }
                if (passportSession != null) {
                    passportSession.close();
                }
            }

            return result;
        }

        /**
         * Reads the DG15 public key, sends a random challenge through the session's secure
         * messaging and stores the Base64 response, key and challenge on customerChip.
         */
        public final void doActiveAuthentication(PassportSession passportSession) throws IOException, CardServiceException {
            // Create a challenge from 8 bytes of randomness.

            // Read DG15 elementary file (contains the public key used for Active Authentication).
            CardFileInputStream dg15In = null;
            try {
                dg15In = passportSession.readFile((short) 271); // EF_DG15
            } catch (Exception e) {
                // No DG15 on the chip: active authentication is skipped
                return;
            }
            // Any failure after DG15 was found is logged and rethrown to call().
            try {
                this.dg15Bytes = readStream(dg15In);
                ByteArrayInputStream dg15InputStream = new ByteArrayInputStream(this.dg15Bytes);
                DG15File dg15File = new DG15File(dg15InputStream);
                final PublicKey publicKey = dg15File.getPublicKey();
                final SecureRandom random = new SecureRandom();
                final byte[] challenge = new byte[8];
                random.nextBytes(challenge);
                ActiveAuthProtocol activeAuthProtocol = passportSession.activeAuthProtocol;
                SecureMessagingWrapper secureMessaging = passportSession.secureMessaging;
                AAResult aaResult;
                String challengeResponse;
                try {
                    byte[] chResponseBytes = activeAuthProtocol.perform(secureMessaging, challenge);
                    aaResult = new AAResult(publicKey, null, null, challenge, chResponseBytes);
                } catch (IllegalArgumentException ex) {
                    // IllegalArgumentException is wrapped so only the declared exception types
                    // leave this method.
                    throw new CardServiceException("Exception", ex);
                }
                // The flag is set only after the chip returned a response.
                activeAuthDone = true;
                customerChip.setActiveAuthSucceeded(true);
                // Base64.DEFAULT inserts line breaks, so the stored strings can contain newlines.
                challengeResponse = Base64.encodeToString(aaResult.getResponse(), Base64.DEFAULT);
                customerChip.setResponse(challengeResponse);
                String pubKey = Base64.encodeToString(aaResult.getPublicKey().getEncoded(), Base64.DEFAULT);
                customerChip.setPublicKey(pubKey);
                String chal = Base64.encodeToString(challenge, Base64.DEFAULT);
                customerChip.setChallenge(chal);
            } catch (Exception e) {
                Log.w(TAG, e);
                throw e;
            }
        }

        /**
         * Checks data-group hashes against the SOD, then validates the SOD's signing certificates
         * against a trust store built from bundled assets; every exception is caught and logged.
         */
        public final void verifyPassiveAuthentication() {
            Provider curProv = null;
            try {

                // Registers BouncyCastle; addProvider does nothing if a provider of that name is
                // already installed.
                Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());

                ArrayList<X509Certificate> certificateList = null;
                // The SOD names the digest algorithm (null if unknown) and holds the hash of each data group
                String digestAlg = this.sodFile.getDigestAlgorithm();
                java.security.MessageDigest digest = MessageDigest.getInstance(digestAlg);
                // A TreeMap keyed by data-group number, so each lookup below takes the DG number.
                SortedMap<Integer, byte[]> digestMap = new TreeMap<Integer, byte[]>(this.sodFile.getDataGroupHashes());


                //first compute the hashes of Data Groups read;
                byte[] dg1Hash = new byte[0];
                byte[] dg11Hash = new byte[0];
                byte[] dg2Hash = new byte[0];
                byte[] dg14Hash = new byte[0];
                byte[] dg15Hash = new byte[0];

                // DG14 and DG15 are hashed only when their protocol ran; otherwise their checks
                // stay true.
                if (this.chipAuthDone) {
                    dg14Hash = digest.digest(dg14Bytes);
                }
                if (this.activeAuthDone) {
                    dg15Hash = digest.digest(dg15Bytes);
                }

                dg1Hash = digest.digest(dg1Bytes);
                dg2Hash = digest.digest(dg2Bytes);


                // Compare computed hashes with security object
                boolean isDg1Valid = Arrays.equals(dg1Hash, digestMap.get(1));
                boolean isDg2Valid = Arrays.equals(dg2Hash, digestMap.get(2));
                boolean isDg11Valid = true;
                boolean isDg14Valid = true;
                boolean isDg15Valid = true;

                // DG11 is checked only when it was parsed.
                if(dg11File != null){
                    dg11Hash = digest.digest(dg11Bytes);
                    isDg11Valid = Arrays.equals(dg11Hash, digestMap.get(11));
                }

                if (chipAuthDone) {
                    isDg14Valid = Arrays.equals(dg14Hash, digestMap.get(14));
                }
                if (activeAuthDone) {
                    isDg15Valid = Arrays.equals(dg15Hash, digestMap.get(15));
                }

                // Any hash mismatch returns early, leaving both dataValidated and
                // passiveAuthSucceeded untouched.
                if (!isDg1Valid || !isDg2Valid || !isDg11Valid || !isDg14Valid || !isDg15Valid) {
                    return;
                } else {
                    customerChip.setDataValidated(true);
                }

                // The master-list asset is read as a stream of DER sequences; each must have
                // exactly two elements, the second being a set of certificates.
                ASN1InputStream asn1InputStream = new ASN1InputStream(requireActivity().getAssets().open("masterListAll"));
                // CHECK THE CHAIN
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // load(null, null) creates an empty keystore to hold the trust anchors.
                keyStore.load(null, null);
                ASN1Primitive object = null;
                int cnt = 0;
                CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                while ((object = asn1InputStream.readObject()) != null) {
                    ASN1Sequence asn1 = ASN1Sequence.getInstance(object);
                    if (asn1 == null || asn1.size() == 0) {
                        throw new IllegalArgumentException("null or empty sequence passed.");
                    }
                    if (asn1.size() != 2) {
                        throw new IllegalArgumentException("Incorrect sequence size: " + asn1.size());
                    }
                    ASN1Set certSet = ASN1Set.getInstance(asn1.getObjectAt(1));
                    // Aliases run on across sequences: a first set of 3 certificates gets "0" to
                    // "2" and the next set starts at "3".
                    int base = cnt;
                    cnt += certSet.size();

                    for (int i = 0; i < certSet.size(); i++) {


                        Certificate cert = Certificate.getInstance(certSet.getObjectAt(i));
                        byte[] pemCertificateArray = cert.getEncoded();
                        InputStream in = new ByteArrayInputStream(pemCertificateArray);
                        java.security.cert.Certificate certificate = certFactory.generateCertificate(in);
                        keyStore.setCertificateEntry(String.valueOf(base + i), certificate);
                    }
                }
                asn1InputStream.close();

                PemReader pemReader = new PemReader(new InputStreamReader(requireActivity().getAssets().open("masterTR.pem")));
                PemObject pemObject;
                // PEM certificates continue the alias numbering, so after 5 master-list
                // certificates the first one gets "5".
                int index = cnt;
                while ((pemObject = pemReader.readPemObject()) != null) {
                    byte[] content = pemObject.getContent();
                    InputStream in = new ByteArrayInputStream(content);
                    java.security.cert.Certificate certificate = certFactory.generateCertificate(in);

                    keyStore.setCertificateEntry(String.valueOf(index), certificate);
                    index++;
                }
                pemReader.close();

                // The document-signing certificates embedded in the SOD form the path to validate.
                certificateList = new ArrayList<>(sodFile.getDocSigningCertificates());

                for (X509Certificate x509Certificate : certificateList) {
                    try {
                        // Any certificate outside its validity period at the current time marks
                        // passive authentication failed and stops here.
                        x509Certificate.checkValidity();

                    } catch (Exception e) {
                        customerChip.setPassiveAuthSucceeded(false);
                        return;
                    }

                }

                // Saves the AndroidOpenSSL provider, removes the three listed providers and
                // re-registers BouncyCastle before building and validating the path.
                curProv = Security.getProvider("AndroidOpenSSL");
                Security.removeProvider("BC");
                Security.removeProvider("AndroidOpenSSL");
                Security.removeProvider("GmsCore_OpenSSL");
                Security.insertProviderAt(new org.bouncycastle.jce.provider.BouncyCastleProvider(), 0);
                CertPath cp = certFactory.generateCertPath(certificateList);
                PKIXParameters params = new PKIXParameters(keyStore);
                // Revocation checking is off, so no CRLs are consulted during validation.
                params.setRevocationEnabled(false);
                CertPathValidator cpv = CertPathValidator.getInstance(CertPathValidator.getDefaultType());
                cpv.validate(cp, params);

                customerChip.setPassiveAuthSucceeded(true);
                // Only the saved AndroidOpenSSL provider is restored.
                Security.addProvider(curProv);
            } catch (Exception e) {
                // curProv is non-null only if execution got past the provider swap, so earlier
                // failures leave providers as they were.
                if (curProv != null) {
                    Security.addProvider(curProv);
                }
                Log.w(TAG, e);
            }
        }

        /**
         * A null result means the read succeeded; any other value must be an Exception.
         */
        public void handleResult(Object result) {

            Exception exceptionMessage = (Exception) result;

            // During a video call that has not started yet, the result is dropped and only the
            // timeout is cancelled.
            if (session.isVideoCall() && !session.isCallStarted()) {
                timeoutHelper.cancel();
                return;
            }

            // Success needs both no exception and a parsed DG1.
            if (exceptionMessage == null && dg1File != null) {
                MRZInfo mrzInfo = dg1File.getMRZInfo();

                mrzInfo.toString();
                customerChip.setBirthday(mrzInfo.getDateOfBirth());
                // MRZ fillers become spaces and are trimmed, so "ABC<DEF<<" gives "ABC DEF".
                customerChip.setName(mrzInfo.getSecondaryIdentifier().replace("<", " ").trim());
                customerChip.setSurname(mrzInfo.getPrimaryIdentifier().replace("<", " ").trim());
                customerChip.setNationality(mrzInfo.getNationality());
                // Only the first character of the gender value's toString() is stored.
                customerChip.setGender(mrzInfo.getGender().toString().substring(0, 1));
                customerChip.setExpiryDate(mrzInfo.getDateOfExpiry());
                // Fillers are removed rather than replaced, so "AB12345<<" gives "AB12345".
                customerChip.setDocumentNo(mrzInfo.getDocumentNumber().replaceAll("<", ""));
                customerChip.setIdentityType(mrzInfo.getDocumentCode());
                customerChip.setIdentityNo(mrzInfo.getPersonalNumber().replaceAll("<", ""));
                customerChip.setFace(faceImage);

                if (dg11File != null) {
                    // Get names

                    try {
                        // The holder's name is split on "<<"; only exactly two parts are used, so
                        // "X<<Y<Z" gives "X" and "Y Z", and other shapes keep single spaces.
                        String[] params = dg11File.getNameOfHolder().split("<<");
                        String otherNames = " ";
                        String surName = " ";
                        if (params.length == 2) {
                            otherNames = params[0].replaceAll("<", " ");
                            surName = params[1].replaceAll("<", " ");
                        }

                        // params[1] goes to setNameOfHolder and params[0] to setSurnameOfHolder.
                        customerChip.setNameOfHolder(surName);
                        customerChip.setSurnameOfHolder(otherNames);
                        StringBuilder fullName = new StringBuilder();
                        // Each place-of-birth part is followed by a space, leaving a trailing
                        // space.
                        for (String name : dg11File.getPlaceOfBirth()) {
                            fullName.append(name).append(" ");
                        }
                        customerChip.setPlaceOfBirth(fullName.toString());
                        customerChip.setFullDateOfBirth(dg11File.getFullDateOfBirth());

                    } catch (Exception e) {
                        // DG11 details are optional
                    }
                }

                // The session advances to NFC_COMPLETED only on this success path.
                session.setState(IDVerifyState.NFC_COMPLETED);
            } else {
                if (exceptionMessage == null) {
                    // A missing DG1 without an exception gets a synthetic one, so the error path
                    // always has a message.
                    exceptionMessage = new Exception("DG1 file is null. NFC will retry");
                    exceptionMessage.toString();
                }
                // The subclass receives the exception's toString(), for example
                // "java.lang.Exception: DG1 file is null. NFC will retry".
                nfcReadError(exceptionMessage.toString());
                if (customerChip.isNfcToastMessages()) {
                    final Snackbar snackbar = Snackbar
                            .make(rootView, "L\u00fctfen \u00e7ipi cihaz\u0131n NFC okuyan b\u00f6l\u00fcm\u00fcne yakla\u015ft\u0131r\u0131p, kimli\u011fi bir s\u00fcre sabit tutunuz", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }
        }
    }
}
