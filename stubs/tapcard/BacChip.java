package tapcard;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import net.sf.scuba.data.Gender;

import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.jmrtd.lds.LDSFile;
import org.jmrtd.lds.SODFile;
import org.jmrtd.lds.icao.COMFile;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.DG2File;
import org.jmrtd.lds.icao.MRZInfo;
import org.jmrtd.lds.iso19794.FaceImageInfo;
import org.jmrtd.lds.iso19794.FaceInfo;

/**
 * Stand-in for an e-passport / ID card chip (a device): answers the APDUs of ICAO 9303 BAC and
 * secure messaging from the files it holds. Its BAC keys come from the MRZ it is given (document
 * number, date of birth, date of expiry), so only a reader that derives the same keys gets in.
 * It answers SELECT of the applet, GET CHALLENGE, MUTUAL AUTHENTICATE, then (secured) SELECT of a
 * file, READ BINARY and INTERNAL AUTHENTICATE (the challenge signed with the chip's own RSA key).
 * Hand its transceive to whatever stands in for the IsoDep connection.
 */
public final class BacChip {
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, byte[]> files;
    private final byte[] kEnc;
    private final byte[] kMac;
    private final KeyPair activeAuthKey;
    private final List<String> commands = new ArrayList<>();
    private byte[] rndIcc;
    private byte[] ksEnc;
    private byte[] ksMac;
    private long ssc;
    private byte[] selected;

    /** files: file id (0x011E for COM, 0x0101 for DG1 ...) to the file's bytes. */
    public BacChip(String documentNumber, String birthDate, String expiryDate, Map<Integer, byte[]> files) {
        this.files = files;
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            for (String field : new String[] {documentNumber, birthDate, expiryDate}) {
                sha1.update(field.getBytes(StandardCharsets.US_ASCII));
                sha1.update((byte) checkDigit(field));
            }
            byte[] seed = Arrays.copyOf(sha1.digest(), 16);
            kEnc = key(seed, 1);
            kMac = key(seed, 2);
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            activeAuthKey = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The chip of an ICAO document with this MRZ and face (a JPEG): COM, DG1 (the MRZ), DG2 (the face)
     * and the SOD (their SHA-256 hashes, signed by a document signer key and certificate made here).
     */
    public static BacChip document(String mrz, byte[] faceJpeg) {
        try {
            MRZInfo info = new MRZInfo(mrz);
            Map<Integer, byte[]> files = new TreeMap<>();
            files.put(0x011E, new COMFile("1.7", "4.0.0", new int[] {LDSFile.EF_DG1_TAG, LDSFile.EF_DG2_TAG}).getEncoded());
            files.put(0x0101, new DG1File(info).getEncoded());
            FaceImageInfo face = new FaceImageInfo(Gender.UNSPECIFIED, FaceImageInfo.EyeColor.UNSPECIFIED, 0, FaceImageInfo.HAIR_COLOR_UNSPECIFIED,
                    FaceImageInfo.EXPRESSION_UNSPECIFIED, new int[3], new int[3], FaceImageInfo.FACE_IMAGE_TYPE_BASIC, FaceImageInfo.IMAGE_COLOR_SPACE_RGB24,
                    FaceImageInfo.SOURCE_TYPE_STATIC_PHOTO_DIGITAL_CAM, 0, 0, new FaceImageInfo.FeaturePoint[0], 0, 0,
                    new ByteArrayInputStream(faceJpeg), faceJpeg.length, FaceImageInfo.IMAGE_DATA_TYPE_JPEG);
            files.put(0x0102, new DG2File(Arrays.asList(new FaceInfo(Arrays.asList(face)))).getEncoded());
            Map<Integer, byte[]> hashes = new TreeMap<>();
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            hashes.put(1, sha256.digest(files.get(0x0101)));
            hashes.put(2, sha256.digest(files.get(0x0102)));
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair signer = generator.generateKeyPair();
            X509V3CertificateGenerator certificate = new X509V3CertificateGenerator();
            X500Principal name = new X500Principal("CN=Document Signer, C=" + info.getIssuingState());
            certificate.setSerialNumber(BigInteger.ONE);
            certificate.setIssuerDN(name);
            certificate.setSubjectDN(name);
            certificate.setNotBefore(new java.util.Date(System.currentTimeMillis() - 86400000L));
            certificate.setNotAfter(new java.util.Date(System.currentTimeMillis() + 365 * 86400000L));
            certificate.setPublicKey(signer.getPublic());
            certificate.setSignatureAlgorithm("SHA256withRSA");
            files.put(0x011D, new SODFile("SHA-256", "SHA256withRSA", hashes, signer.getPrivate(), certificate.generate(signer.getPrivate())).getEncoded());
            return new BacChip(info.getDocumentNumber(), info.getDateOfBirth(), info.getDateOfExpiry(), files);
        } catch (java.io.IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The key INTERNAL AUTHENTICATE answers are signed with (SHA256withRSA). */
    public PublicKey activeAuthenticationKey() {
        return activeAuthKey.getPublic();
    }

    public synchronized byte[] transceive(byte[] apdu) {
        try {
            int ins = apdu[1] & 0xFF;
            commands.add(String.format("%02X%02X", apdu[0], ins));
            if ((apdu[0] & 0x0C) == 0x0C) {
                return secured(apdu);
            }
            switch (ins) {
                case 0xA4:
                    return sw(0x9000);
                case 0x84:
                    rndIcc = new byte[8];
                    random.nextBytes(rndIcc);
                    return concat(rndIcc, sw(0x9000));
                case 0x82:
                    return mutualAuthenticate(Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xFF)));
                default:
                    return sw(0x6D00);
            }
        } catch (GeneralSecurityException e) {
            return sw(0x6F00);
        }
    }

    private byte[] mutualAuthenticate(byte[] data) throws GeneralSecurityException {
        if (rndIcc == null || data.length != 40) return sw(0x6700);
        byte[] eIfd = Arrays.copyOf(data, 32);
        if (!Arrays.equals(mac(kMac, pad(eIfd)), Arrays.copyOfRange(data, 32, 40))) return sw(0x6300);
        byte[] s = des(Cipher.DECRYPT_MODE, kEnc, eIfd);
        if (!Arrays.equals(Arrays.copyOfRange(s, 8, 16), rndIcc)) return sw(0x6300);
        byte[] rndIfd = Arrays.copyOf(s, 8);
        byte[] kIcc = new byte[16];
        random.nextBytes(kIcc);
        byte[] eIcc = des(Cipher.ENCRYPT_MODE, kEnc, concat(rndIcc, concat(rndIfd, kIcc)));
        byte[] seed = new byte[16];
        for (int i = 0; i < 16; i++) seed[i] = (byte) (s[16 + i] ^ kIcc[i]);
        ksEnc = key(seed, 1);
        ksMac = key(seed, 2);
        ssc = 0;
        for (int i = 4; i < 8; i++) ssc = ssc << 8 | (rndIcc[i] & 0xFF);
        for (int i = 4; i < 8; i++) ssc = ssc << 8 | (rndIfd[i] & 0xFF);
        return concat(eIcc, concat(mac(kMac, pad(eIcc)), sw(0x9000)));
    }

    private byte[] secured(byte[] apdu) throws GeneralSecurityException {
        if (ksEnc == null) return sw(0x6982);
        int lc = apdu[4] & 0xFF;
        byte[] body = Arrays.copyOfRange(apdu, 5, 5 + lc);
        byte[] plain = null;
        int le = 0;
        byte[] cc = null;
        ByteArrayOutputStream macInput = new ByteArrayOutputStream();
        macInput.write(pad(new byte[] {apdu[0], apdu[1], apdu[2], apdu[3]}), 0, 8);
        for (int i = 0; i < body.length; ) {
            int tag = body[i] & 0xFF;
            int length = body[i + 1] & 0xFF;
            int start = i + 2;
            if (length == 0x81) {
                length = body[i + 2] & 0xFF;
                start++;
            }
            byte[] value = Arrays.copyOfRange(body, start, start + length);
            if (tag == 0x87) plain = unpad(des(Cipher.DECRYPT_MODE, ksEnc, Arrays.copyOfRange(value, 1, value.length)));
            if (tag == 0x97) le = value[0] == 0 ? 256 : value[0] & 0xFF;
            if (tag == 0x8E) cc = value;
            else macInput.write(body, i, start + length - i);
            i = start + length;
        }
        ssc++;
        if (cc == null || !Arrays.equals(cc, mac(ksMac, pad(concat(counter(), macInput.toByteArray()))))) {
            ksEnc = null;
            return sw(0x6988);
        }
        byte[] answer = new byte[0];
        int status = 0x9000;
        int p1 = apdu[2] & 0xFF;
        switch (apdu[1] & 0xFF) {
            case 0xA4:
                selected = plain == null || plain.length != 2 ? null : files.get((plain[0] & 0xFF) << 8 | plain[1] & 0xFF);
                if (selected == null) status = 0x6A82;
                break;
            case 0xB0:
                int offset = (p1 & 0x7F) << 8 | apdu[3] & 0xFF;
                if (selected == null) status = 0x6986;
                else if (offset > selected.length) status = 0x6B00;
                else answer = Arrays.copyOfRange(selected, offset, Math.min(selected.length, offset + le));
                break;
            case 0x88:
                Signature signature = Signature.getInstance("SHA256withRSA");
                signature.initSign(activeAuthKey.getPrivate());
                signature.update(plain == null ? new byte[0] : plain);
                answer = signature.sign();
                break;
            default:
                status = 0x6D00;
        }
        ssc++;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (answer.length > 0) {
            byte[] encrypted = des(Cipher.ENCRYPT_MODE, ksEnc, pad(answer));
            out.write(0x87);
            if (encrypted.length + 1 > 0x7F) out.write(0x81);
            out.write(encrypted.length + 1);
            out.write(1);
            out.write(encrypted, 0, encrypted.length);
        }
        out.write(0x99);
        out.write(2);
        out.write(sw(status), 0, 2);
        byte[] protectedData = out.toByteArray();
        out.write(0x8E);
        out.write(8);
        out.write(mac(ksMac, pad(concat(counter(), protectedData))), 0, 8);
        out.write(sw(status), 0, 2);
        return out.toByteArray();
    }

    private byte[] counter() {
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) bytes[i] = (byte) (ssc >>> (56 - 8 * i));
        return bytes;
    }

    /** ICAO 9303 check digit: weights 7, 3, 1; letters 10-35; '<' 0. */
    static int checkDigit(String field) {
        int sum = 0;
        int[] weights = {7, 3, 1};
        for (int i = 0; i < field.length(); i++) {
            char c = field.charAt(i);
            int v = Character.isDigit(c) ? c - '0' : Character.isLetter(c) ? Character.toUpperCase(c) - 'A' + 10 : 0;
            sum += v * weights[i % 3];
        }
        return '0' + sum % 10;
    }

    /** K1|K2|K1 from SHA-1(seed || counter). */
    private static byte[] key(byte[] seed, int counter) throws GeneralSecurityException {
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update(seed);
        sha1.update(new byte[] {0, 0, 0, (byte) counter});
        byte[] d = sha1.digest();
        byte[] k = new byte[24];
        System.arraycopy(d, 0, k, 0, 16);
        System.arraycopy(d, 0, k, 16, 8);
        return k;
    }

    private static byte[] des(int mode, byte[] key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "DESede"), new IvParameterSpec(new byte[8]));
        return cipher.doFinal(data);
    }

    /** ISO 9797-1 MAC algorithm 3 (retail MAC) with DES, over data already padded. */
    private static byte[] mac(byte[] key, byte[] data) throws GeneralSecurityException {
        Cipher k1 = Cipher.getInstance("DES/ECB/NoPadding");
        k1.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 8, "DES"));
        byte[] h = new byte[8];
        for (int i = 0; i < data.length; i += 8) {
            for (int j = 0; j < 8; j++) h[j] ^= data[i + j];
            h = k1.doFinal(h);
        }
        Cipher k2 = Cipher.getInstance("DES/ECB/NoPadding");
        k2.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 8, 8, "DES"));
        return k1.doFinal(k2.doFinal(h));
    }

    private static byte[] pad(byte[] data) {
        byte[] padded = Arrays.copyOf(data, (data.length / 8 + 1) * 8);
        padded[data.length] = (byte) 0x80;
        return padded;
    }

    private static byte[] unpad(byte[] data) {
        int end = data.length - 1;
        while (end > 0 && data[end] == 0) end--;
        return Arrays.copyOf(data, end);
    }

    private static byte[] sw(int status) {
        return new byte[] {(byte) (status >> 8), (byte) status};
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    @Override
    public synchronized String toString() {
        return "BacChip{files=" + files.size() + ", commands=" + commands + ", session=" + (ksEnc != null) + "}";
    }
}
