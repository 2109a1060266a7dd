package io.codevo.odea.sealmfa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import io.codevo.odea.sealmfa.nfc.NFCReadState;
import io.codevo.odea.sealmfa.nfc.NFCRequest;
import io.codevo.odea.sealmfa.nfc.NFCRequestType;

import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import tapcard.BacChip;

/**
 * The NFC step of an authorization reads an identity chip with TapAuth (NfcReadTask, BacCardSession):
 * BAC with the keys from the MRZ the server names, the files the COM file lists, and the chip's
 * answer to the server challenge; a wrong MRZ is refused by the chip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TapAuthReadTest.ChipConnection.class)
public class TapAuthReadTest {
    /** The tag's IsoDep connection talks to the stand-in chip. */
    @Implements(IsoDep.class)
    public static class ChipConnection extends ShadowIsoDep {
        static BacChip chip;

        @Implementation
        @Override
        protected byte[] transceive(byte[] data) {
            return chip.transceive(data);
        }
    }

    private static final byte[] COM = hex("60145F0104303130375F3606303430303030" + "5C02616F");
    private static final byte[] SOD = hex("7703010203");
    private static final byte[] DG1 = concat(hex("615B5F1F58"),
            "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<L898902C36UTO7408122F1204159ZE184226B<<<<<10"
                    .getBytes(StandardCharsets.US_ASCII));
    private static final byte[] DG15 = concat(hex("6F81A0"), new byte[160]);
    private final byte[] challenge = {1, 2, 3, 4, 5, 6, 7, 8};
    private final List<Object> heard = new ArrayList<>();

    @Test
    public void theStepReadsTheChipWithTheKeysFromTheMrzAndAFailedBacIsAccessControlFailed() throws Exception {
        putChip(DG15);

        NfcDocumentStep.Read read = read("L898902C3");
        JSONObject document = new JSONObject(new String(Base64.decode(read.document, Base64.NO_WRAP), StandardCharsets.UTF_8));
        JSONArray groups = document.getJSONArray("dataGroupList");
        assertEquals(3, groups.length());
        assertArrayEquals(SOD, Base64.decode(groups.getString(0), Base64.NO_WRAP));
        assertArrayEquals(DG1, Base64.decode(groups.getString(1), Base64.NO_WRAP));
        assertArrayEquals(DG15, Base64.decode(groups.getString(2), Base64.NO_WRAP));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(ChipConnection.chip.activeAuthenticationKey());
        signature.update(challenge);
        assertTrue(signature.verify(Base64.decode(document.getString("challengeResponse"), Base64.NO_WRAP)));
        assertEquals(NFCReadState.Success.ACCESSING, heard.get(0));
        assertTrue(heard.contains(NFCReadState.Success.READING_DATA));
        assertTrue(heard.contains(NFCReadState.Success.AUTHENTICATING));
        assertEquals(NFCReadState.Success.COMPLETED, heard.get(heard.size() - 1));

        heard.clear();
        read = read("L898902C4");
        assertNull(read.document);
        assertEquals("2004", read.error);
        assertEquals(NFCReadState.Error.IdentityDocument.ACCESS_CONTROL_FAILED, heard.get(heard.size() - 1));
    }

    /** A file of 256 content bytes (length 82 01 00) reaches the server whole. */
    @Test
    public void aFileOf256BytesIsReadWhole() throws Exception {
        byte[] dg15 = concat(hex("6F820100"), new byte[256]);
        putChip(dg15);

        NfcDocumentStep.Read read = read("L898902C3");
        assertNull(read.error);
        JSONArray groups = new JSONObject(new String(Base64.decode(read.document, Base64.NO_WRAP), StandardCharsets.UTF_8)).getJSONArray("dataGroupList");
        assertArrayEquals(dg15, Base64.decode(groups.getString(2), Base64.NO_WRAP));
    }

    /** The card on the reader: COM, SOD, DG1 and the given DG15, behind the MRZ's keys. */
    private static void putChip(byte[] dg15) {
        Map<Integer, byte[]> files = new HashMap<>();
        files.put(0x011E, COM);
        files.put(0x011D, SOD);
        files.put(0x0101, DG1);
        files.put(0x010F, dg15);
        ChipConnection.chip = new BacChip("L898902C3", "740812", "120415", files);
    }

    private NfcDocumentStep.Read read(String documentNumber) throws Exception {
        JSONObject nfc = new JSONObject().put("type", "IDENTITY_DOCUMENT").put("optional", false)
                .put("challenge", Base64.encodeToString(challenge, Base64.NO_WRAP))
                .put("mrz", new JSONObject().put("documentNumber", documentNumber).put("birthDate", "740812").put("expiryDate", "120415"));
        SealMfaFlow.NfcStep step = new SealMfaFlow.NfcStep(RuntimeEnvironment.getApplication(),
                new NFCRequest(NFCRequestType.IDENTITY_DOCUMENT, false), nfc);
        List<NfcDocumentStep.Read> reads = new ArrayList<>();
        step.start(r -> {
            reads.add(r);
            return Unit.INSTANCE;
        });
        Tag tag = Tag.createMockTag(new byte[] {4, 3, 2, 1}, new int[] {TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 0L);
        step.handleTag(tag, heard::add);
        for (int i = 0; i < 300 && reads.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, reads.size());
        return reads.get(0);
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] c = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }
}
