/*
 * Reads an electronic travel document over NFC through an IsoDep link. readDocument connects, runs
 * four steps in a fixed order (each built with this session), waits on a latch and closes the
 * link. authenticate derives access keys from the MRZ fields and runs the challenge and mutual
 * authentication exchange through mutualAuthenticate. From the exchanged key halves and random
 * numbers it then derives the session keys and send sequence counter. These values are copied into
 * the shared SecureChannel, which was built before they existed, so secure reads such as
 * transceive depend on authenticate having run first.
 */
package io.codevo.odea.tapauth.nfc;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.jce.provider.BouncyCastleProvider;

import unnamed.MrzInfo;
import unnamed.PackageInfoKeys;
import unnamed.PassportReader;
import unnamed.PassportResult;
import unnamed.SecureChannel;

public final class BacCardSession {
    /**
     * Supplies the 8-byte RND.IFD and the 16-byte K.IFD for each authentication.
     */
    public final SecureRandom random = new SecureRandom();

    /**
     * Triple DES in CBC mode without padding, so every input must be whole 8-byte blocks; it is
     * re-initialised with the zero IV before each use.
     */
    public final Cipher desCipher = Cipher.getInstance("DESede/CBC/NoPadding");

    /**
     * Retail MAC (ISO 9797-1 algorithm 3) from the bundled BouncyCastle provider, giving an 8-byte
     * MAC; inputs are padded by hand before doFinal.
     */
    public final Mac macEngine = Mac.getInstance("ISO9797Alg3Mac", new BouncyCastleProvider());

    /**
     * Used both for encrypting the authentication cryptogram and for decrypting the card's reply.
     */
    public final IvParameterSpec zeroIv = new IvParameterSpec(new byte[8]);

    public final double progressWeight = .1;

    public final double progressLimit = .6;

    /**
     * Amount added to progress once authentication completes.
     */
    public final double progressStep = .1;

    public final byte[] applicationId = {(byte) 0xa0, 0x00, 0x00, 0x02, 0x47, 0x10, 0x01};

    public final SecureChannel secureMessaging;
    public final IsoDep isoDep;

    /**
     * Session keys, null until authenticate derives them from the combined key seed.
     */
    public SecretKeySpec ksEnc;
    public SecretKeySpec ksMac;

    /**
     * Built by authenticate from the low halves of both random numbers.
     */
    public long ssc; //send sequence counter

    /**
     * Short tags of the elementary files to read; stays null when the task has no requested list.
     */
    public List<Short> fileIds;

    /**
     * Replaced on every readDocument call, which waits on it for at most 10 seconds.
     */
    public CountDownLatch latch;

    public final PassportResult result;

    public boolean isBusy, isReading;

    /**
     * Accumulated progress fraction, raised by progressStep after authentication and handed to the
     * task before publishing.
     */
    public double progress;

    public ProgressListener progressListener;

    /**
     * No card I/O happens here, but the field initialisers throw if the DESede cipher or the
     * Retail MAC is unavailable. The channel receives null keys and a zero counter, which
     * authenticate overwrites later.
     */
    public BacCardSession(Tag t) throws NoSuchAlgorithmException, NoSuchPaddingException {
        result = new PassportResult(0);
        isoDep = IsoDep.get(t);
        secureMessaging = new SecureChannel(desCipher, macEngine, ksEnc, ksMac, ssc, isoDep);
    }

    /**
     * Blocking, and needs the tag to stay in the field for the whole call. The link is connected
     * here and closed again on both the success and the failure path.
     */
    public final PassportResult readDocument(MrzInfo mrzInfo, byte[] challenge) throws IOException, InterruptedException {
        this.latch = new CountDownLatch(1);
        IsoDep isoDep = this.isoDep;
        isoDep.connect();

        PassportResult result;
        try {
            new SendSelectAppletReference(this).invoke();
            new DoBacReference(this).invoke(mrzInfo);
            new ReadAllFilesReference(this).invoke();
            new AuthenticateChipReference(this).invoke(challenge);
            // The return value of await is not checked, so a timeout still returns the result in
            // whatever state the steps left it.
            latch.await(10L, TimeUnit.SECONDS);
            result = this.result;
        } catch (Throwable e) {
            //close the connection, keeping the original failure
            kotlin.io.CloseableKt.closeFinally(isoDep, e);
            throw e;
        }
        // The success path closes the link with no pending cause.
        kotlin.io.CloseableKt.closeFinally(isoDep, null);

        return result;
    }

    /**
     * Reads a whole elementary file. It sends the command through the secure channel, decodes a
     * length from the reply's second byte and fetches the remainder with readBinary calls. It
     * returns the first reply followed by everything read after it.
     */
    public final byte[] transceive(CommandAPDU commandAPDU) {
        secureMessaging.send(commandAPDU);
        ResponseAPDU response = secureMessaging.receive();

        final ByteArrayOutputStream dataBaos = new ByteArrayOutputStream();
        final byte[] data = response.data;

        if (data == null || data.length < 2)
            throw new IllegalStateException("Response too short");

        //length byte of the received header, unsigned
        int offsetAndLength = data[1];
        if (offsetAndLength < 0)
            offsetAndLength += 256;

        //long form: the low 7 bits give the number of length bytes that follow
        if ((offsetAndLength & 0x80) != 0) {
            int lengthBytes = offsetAndLength & 0x7f;

            // An int holds at most four length bytes. With four bytes and a high first byte the
            // value turns negative, and the range check below rejects it.
            if (lengthBytes > 4 || lengthBytes > data.length - 2)
                throw new IllegalStateException("Invalid length encoding");

            offsetAndLength = 0;

            for (int i = 0; i < lengthBytes; i++) {
                int next = data[i + 2];
                if (next < 0)
                    next += 256;
                offsetAndLength = (offsetAndLength << 8) | next;
            }
        }

        //offsets are sent in two bytes, so the whole file has to be addressable that way
        if (offsetAndLength < 2 || offsetAndLength > 0xffff)
            throw new IllegalStateException("Invalid file length " + offsetAndLength);

        final int remainingBytes;
        //reading continues after the first 4 bytes
        final int newOffset = 4;

        // A short-form length of 0x64 (100) reads 98 bytes at offset 4. A short form never exceeds
        // 127, because a set top bit selects the long form above. The middle branch is therefore
        // reached only through a one-byte long form such as 0x81 0xC8 (200), which reads 199 bytes
        // at offset 4.
        if (offsetAndLength <= 127) {
            remainingBytes = offsetAndLength - 2;
            byte[] rdata = secureMessaging.readBinary(remainingBytes, (byte) 0, (byte) newOffset).data;
            dataBaos.write(rdata, 0, rdata.length);
        } else if (128 <= offsetAndLength && offsetAndLength < 256) {
            remainingBytes = offsetAndLength - 1;
            byte[] rdata = secureMessaging.readBinary(remainingBytes, (byte) 0, (byte) newOffset).data;
            dataBaos.write(rdata, 0, rdata.length);
        } else {
            // Larger files are read from offset 4, passed as high and low bytes. For 300, the loop
            // reads 216 bytes at offset 4 (0x00, 0x04), then 84 bytes at offset 220 (0x00, 0xDC).
            int remainingLE = offsetAndLength;
            int currentStartOffset = newOffset;
            //read in chunks of at most 216 bytes
            while (remainingLE > 0) {
                byte[] rdata = null;
                if (remainingLE <= 216) {
                    rdata = secureMessaging.readBinary(remainingLE, (byte) ((currentStartOffset & 0xff00) >> 8),
                            (byte) (currentStartOffset & 0xff)).data;
                    dataBaos.write(rdata, 0, rdata.length);
                    break;
                }

                rdata = secureMessaging.readBinary(216, (byte) ((currentStartOffset & 0xff00) >> 8),
                        (byte) (currentStartOffset & 0xff)).data;
                dataBaos.write(rdata, 0, rdata.length);
                currentStartOffset += 216;
                remainingLE -= 216;
            }
        }

        final byte[] bytes = dataBaos.toByteArray();

        //first response as received, then the rest of the file
        dataBaos.reset();
        dataBaos.write(data, 0, data.length);
        dataBaos.write(bytes, 0, bytes.length);

        return dataBaos.toByteArray();
    }

    /**
     * Locks the session, the same monitor mutualAuthenticate uses, so the nested call simply
     * re-enters it. Throws IllegalArgumentException when any of the three MRZ fields is empty.
     */
    public static final void authenticate(BacCardSession session, MrzInfo mrzInfo) throws CardServiceException, GeneralSecurityException {
        synchronized (session) {
            if (mrzInfo.documentNumber.isEmpty()
                    || mrzInfo.expireDate.isEmpty() || mrzInfo.birthDate.isEmpty())
                throw new IllegalArgumentException("missing parameter");

            // Index 1 yields the encryption key and index 2 the MAC key, both from the MRZ seed.
            byte[] keySeed = PassportReader.computeKeySeed(mrzInfo);
            final SecretKeySpec ksEnc = PassportReader.deriveKey(keySeed, 1);
            final SecretKeySpec ksMac = PassportReader.deriveKey(keySeed, 2);
            // Instruction 0x84 with no data and Le 8 asks the card for an 8-byte challenge, which
            // becomes RND.ICC.
            CommandAPDU commandAPDU = new CommandAPDU(0, 0x84, 0, 0, null, 0, 8);
            ResponseAPDU responseAPDU = PackageInfoKeys.sendCommand(commandAPDU, session.isoDep);

            final byte[] cc = responseAPDU.data;
            byte[] challenge = null;

            if (cc != null)
                challenge = cc.clone();

            byte[] rndIFD = new byte[8];
            //a random number RND.IFD
            session.random.nextBytes(rndIFD);

            byte[] keyIFD = new byte[16];
            //a random number K.IFD
            session.random.nextBytes(keyIFD);

            byte[] rndICC = challenge;

            if (challenge == null) {
                throw new IllegalStateException("challenge data must not be null");
            }

            // Returns 32 decrypted bytes already checked to echo RND.ICC and then RND.IFD; bytes
            // 16 to 31 hold the card's key half.
            byte[] cmd = session.mutualAuthenticate(rndIFD, rndICC, keyIFD, ksEnc, ksMac);

            //extract K.ICC from the decrypted response
            byte[] keyICC = new byte[16];
            System.arraycopy(cmd, 16, keyICC, 0, keyICC.length);

            //compute the seed of KSEnc, KSmac
            byte[] keySeed2 = new byte[16];
            for (int i = 0; i < keySeed2.length; i++)
                keySeed2[i] = (byte) ((keyIFD[i] & 0xff) ^ (keyICC[i] & 0xff));

            //compute KSEnc, KSmac
            session.ksEnc = PassportReader.deriveKey(keySeed2, 1);
            session.ksMac = PassportReader.deriveKey(keySeed2, 2);

            // The counter uses bytes 4 to 7, so a challenge of any other length is rejected here.
            if (rndICC.length != 8) {
                throw new IllegalStateException("Wrong length input");
            }

            //create structure of ssc = 8 bytes
            //(highest 4) rndICC + (lowest 4) rndIFD
            long ssc = 0;

            //Eliminate the first 4 bytes
            for (int i = 4; i < 8; i++) {
                ssc <<= 8;
                ssc += (rndICC[i] & 0x000000ff);
            }

            // Example: with RND.ICC ending 11 22 33 44 and RND.IFD ending 55 66 77 88, ssc becomes
            // 0x1122334455667788.
            for (int i = 4; i < 8; i++) {
                ssc <<= 8;
                ssc += (rndIFD[i] & 0x000000ff);
            }
            session.ssc = ssc;
            // The channel holds its own copies, so it must receive the new keys and counter before
            // any protected command.
            SecureChannel secureMessaging = session.secureMessaging;
            secureMessaging.ksEnc = session.ksEnc;
            secureMessaging.ksMac = session.ksMac;
            secureMessaging.ssc = ssc;

            // On the first run this raises progress from 0.0 to 0.1; the new value is stored in
            // the task before READING_DATA is published.
            double publishedProgress = (session.progress += session.progressStep);

            ProgressListener progressListener = session.progressListener;
            if (progressListener != null) {
                // The cast requires the listener to be a TaskProgressListener; any other subclass
                // throws ClassCastException.
                NfcReadTask task = ((TaskProgressListener) progressListener).nfcReadTask;
                task.progress = publishedProgress;
                NfcReadTask.publishBacProgress(task, new OnProgressUpdateListener.Action[]{OnProgressUpdateListener.Action.READING_DATA});
            }
        }
    }

    /**
     * Encrypts RND.IFD || RND.ICC || K.IFD (32 bytes) with ksEnc and appends its 8-byte MAC. The
     * 40 bytes go out with instruction 0x82 and Le 40. The reply is then checked for length, MAC
     * and the echoed random numbers, and its decrypted 32 bytes are returned. A failed check
     * throws CardServiceException carrying the status word.
     */
    public final synchronized byte[] mutualAuthenticate(byte[] rndIFD, byte[] rndICC, byte[] keyIFD, SecretKeySpec ksEnc, SecretKeySpec ksMac) throws CardServiceException {
        try {
            desCipher.init(Cipher.ENCRYPT_MODE, ksEnc, zeroIv);
            byte[] plainText = new byte[32];
            System.arraycopy(rndIFD, 0, plainText, 0, 8);
            System.arraycopy(rndICC, 0, plainText, 8, 8);
            System.arraycopy(keyIFD, 0, plainText, 16, 16);
            final byte[] cipherText = desCipher.doFinal(plainText);

            if (!(cipherText.length == 32)) {
                String exceptionMsg = "Cryptogram wrong length " + cipherText.length;
                throw new IllegalStateException(exceptionMsg.toString());
            }

            macEngine.init(ksMac);

            byte[] commandData = new byte[40];
            System.arraycopy(cipherText, 0, commandData, 0, 32);

            Mac mac = macEngine;
            int len = cipherText.length;

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            outputStream.write(cipherText, 0, len);
            // Pads with a 0x80 byte and then zeros up to a multiple of 8, so the 32-byte
            // cryptogram becomes 40 bytes of MAC input.
            outputStream.write(128);

            while (outputStream.size() % 8 != 0) {
                outputStream.write(0);
            }

            byte[] byteArray = outputStream.toByteArray();
            byte[] eSerial = mac.doFinal(byteArray);
            System.arraycopy(eSerial, 0, commandData, 32, 8);

            CommandAPDU command = new CommandAPDU(0, 0x82, 0, 0, commandData, 0x28);
            ResponseAPDU response = PackageInfoKeys.sendCommand(command, isoDep);
            byte[] temp = response.data;
            short statusWord = (short) response.getStatusWord();

            if (temp == null)
                throw new CardServiceException(statusWord);

            // A status other than 0x9000 triggers one resend with Le 0. That reply must be exactly
            // 42 bytes: 40 data bytes plus the two status bytes.
            if (statusWord != (short) 0x9000) {
                //retry with Le = 0
                command = new CommandAPDU(0, 0x82, 0, 0, commandData, 0);
                response = PackageInfoKeys.sendCommand(command, isoDep);

                temp = response.data;
                statusWord = (short) response.getStatusWord();

                if (temp == null)
                    throw new CardServiceException(statusWord);

                byte[] responseBytes = response.getBytes();
                if (responseBytes.length != 0x2a) {
                    StringBuilder trace = new StringBuilder("Mutual authentication failed: expected length: 40 + 2, actual length: ");
                    byte[] dataBytes = response.data;
                    Integer dataBytesLength = null;

                    if (dataBytes != null)
                        dataBytesLength = dataBytes.length;

                    trace.append(dataBytesLength).append(" + 2");
                    throw new IllegalArgumentException(trace.toString());
                }
            }

            //decrypt the response without its MAC and status word
            desCipher.init(Cipher.DECRYPT_MODE, ksEnc, zeroIv);

            // The reply bytes are treated as 32 bytes of encrypted data, 8 bytes of MAC and 2
            // status bytes. Only the first part is decrypted, e.g. 42 − 8 − 2 = 32.
            byte[] responseBytes = response.getBytes();
            if (responseBytes == null || responseBytes.length < /* MAC_LENGTH */8 + 2)
                throw new CardServiceException(statusWord);
            byte[] decrypted = desCipher.doFinal(responseBytes, 0, responseBytes.length - /* MAC_LENGTH */8 - 2);

            int dataLength = decrypted.length;

            if (dataLength != 0x20) {
                throw new CardServiceException(statusWord);
            }

            //check the response MAC and the echoed random numbers
            ByteArrayOutputStream macInput = new ByteArrayOutputStream();
            macInput.write(responseBytes, 0, dataLength);
            macInput.write(128);
            while (macInput.size() % 8 != 0) {
                macInput.write(0);
            }
            macEngine.init(ksMac);
            byte[] expectedMac = Arrays.copyOf(macEngine.doFinal(macInput.toByteArray()), 8);
            byte[] receivedMac = Arrays.copyOfRange(responseBytes, dataLength, dataLength + 8);
            // MessageDigest.isEqual compares the MACs without revealing where they differ. The
            // card must also return RND.ICC first and RND.IFD second, which shows it derived the
            // same keys.
            if (!MessageDigest.isEqual(expectedMac, receivedMac)
                    || !Arrays.equals(Arrays.copyOfRange(decrypted, 0, 8), Arrays.copyOf(rndICC, 8))
                    || !Arrays.equals(Arrays.copyOfRange(decrypted, 8, 16), Arrays.copyOf(rndIFD, 8))) {
                throw new CardServiceException(statusWord);
            }

            return decrypted;
        } catch (GeneralSecurityException gse) {

            StringBuilder sb = new StringBuilder();
            String msg = gse.getLocalizedMessage();

            if (msg != null)
                sb.append(msg).append("  ");

            throw new CardServiceException(-1);
        } catch(Exception e) {
            e.toString();
            throw e;
        }
    }

    /**
     * Base type for progress receivers; authenticate expects the TaskProgressListener subclass.
     */
    public abstract static class ProgressListener {
    }
}
