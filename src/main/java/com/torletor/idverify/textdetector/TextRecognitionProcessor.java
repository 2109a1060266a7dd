package com.torletor.idverify.textdetector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import androidx.camera.core.ImageProxy;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.valrevia.enverify.R;
import com.torletor.idverify.FrameInfo;
import com.torletor.idverify.GraphicOverlay;
import com.torletor.idverify.ImageProcessor;
import com.torletor.idverify.carddetector.IntArrays;
import com.torletor.idverify.carddetector.MrzParser;
import com.torletor.idverify.iddetector.IdCardGraphic;
import com.torletor.idverify.iddetector.IdCardStage;
import com.torletor.idverify.models.CustomerIdentityDoc;
import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;
import com.torletor.idverify.utils.ImageUtils;
import com.torletor.idverify.utils.MrzUtils;
import com.torletor.idverify.utils.Speech;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Reads the identity document with ML Kit text recognition, one frame at a time: the document type
 * (IDTYPE_CHECK), the front (identity number, gender and, when asked, the printed dates), the MRZ
 * (TD1, TD2 and passport lines with their check digits, names voted over several frames), the back
 * barcode, and a colour check against copies (ID_FAKE_CHECK). The step is taken from
 * VSession.nextState; results go to CustomerIdentityDoc and are reported through VSession.setState /
 * setErrorState.
 */
public class TextRecognitionProcessor implements ImageProcessor {
    private static final String TAG = "TextRecognitionProcess";
    private static final int MAX_WAIT_SECONDS = 30;
    /** Frames the colour check counts before it reports. */
    private static final int FAKE_CHECK_FRAMES = 5;

    public final Context context;
    public final VSession session = VSession.getInstance();
    public final CustomerIdentityDoc identityDoc = CustomerIdentityDoc.getInstance();
    private final TextRecognizer recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
    private BarcodeScanner barcodeScanner;

    /** True while a frame is being recognised; further frames are dropped. */
    public boolean processing;
    private long stateStartTime;
    private int stateDelay;
    private IDVerifyState fallbackState;
    private IDVerifyState currentState;
    private long detectStartTime = System.currentTimeMillis();
    private String statusText = " ";
    private IdCardStage stage = IdCardStage.ID_CARD_NONE;
    private HashMap<String, Integer> colorCounts = TextDetectorUtils.colorCountMap();
    private int fakeCheckFrames;

    public TextRecognitionProcessor(FragmentActivity activity, FragmentManager fragmentManager) {
        this.context = activity.getApplicationContext();
    }

    @Override
    public void analyze(ImageProxy image, GraphicOverlay graphicOverlay, String stateText) {
        if (image == null) {
            return;
        }
        IDVerifyState state = session.getNextState();
        if (processing || !needsFrame(state)) {
            step(state, null, image::close);
        } else {
            Bitmap bitmap = ImageUtils.imageProxyToBitmap(image);
            step(state, bitmap, image::close);
        }
        draw(graphicOverlay, state);
    }

    @Override
    public void analyzeFrame(ByteBuffer buffer, FrameInfo frameInfo, GraphicOverlay graphicOverlay) {
        IDVerifyState state = session.getNextState();
        Bitmap bitmap = null;
        if (!processing && needsFrame(state) && buffer != null) {
            bitmap = ImageUtils.yuvToBitmap(buffer, frameInfo);
        }
        step(state, bitmap, () -> { });
        draw(graphicOverlay, state);
    }

    @Override
    public void close() {
        recognizer.close();
        if (barcodeScanner != null) {
            barcodeScanner.close();
        }
    }

    private static boolean needsFrame(IDVerifyState state) {
        if (state == null) {
            return false;
        }
        int c = TextStateSwitchMap.$SwitchMap$com$torletor$idverify$models$IDVerifyState[state.ordinal()];
        return c == 2 || c >= 6;
    }

    /** One frame of the step the session waits for; done releases the frame. */
    private void step(IDVerifyState state, Bitmap bitmap, Runnable done) {
        if (state == null) {
            done.run();
            return;
        }
        if (state != currentState) {
            currentState = state;
            detectStartTime = System.currentTimeMillis();
        }
        int c = TextStateSwitchMap.$SwitchMap$com$torletor$idverify$models$IDVerifyState[state.ordinal()];
        // A reading step that finds nothing for 30 s fails; the clock starts with each step.
        if (c >= 6 && TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - detectStartTime) > MAX_WAIT_SECONDS) {
            session.setNextState(IDVerifyState.TEXT_WAITSTATE);
            session.setErrorState(IDVerifyFailureCode.IDTextRecognitionTimeout);
            done.run();
            return;
        }
        switch (c) {
            case 1: // TEXT_WAITSPEAK
                if (System.currentTimeMillis() - stateStartTime > stateDelay) {
                    session.setNextState(fallbackState);
                }
                done.run();
                return;
            case 2: // ID_FAKE_CHECK
                if (bitmap != null) {
                    countColors(bitmap);
                }
                done.run();
                return;
            case 3: // ID_FAKE_CHECK_COMPLETED
                session.setNextState(IDVerifyState.TEXT_WAITSTATE);
                session.setState(IDVerifyState.ID_FAKE_CHECK);
                done.run();
                return;
            case 5: // IDDOC_COMPLETED
                session.setNextState(IDVerifyState.TEXT_WAITSTATE);
                // The read fields are logged in debug mode only: they are the customer's personal data.
                if (session.isDebugMode() && identityDoc.getIdType() != null) {
                    StringBuilder read = new StringBuilder("Document read: ");
                    CustomerDocumentAppender.appendDocument(identityDoc, read, TAG);
                    Log.i(TAG, read.toString());
                }
                session.setReady(false);
                session.setState(IDVerifyState.IDDOC_COMPLETED);
                done.run();
                return;
            case 10: // BARCODE
                if (bitmap == null) {
                    done.run();
                    return;
                }
                if (barcodeScanner == null) {
                    barcodeScanner = BarcodeScanning.getClient();
                }
                processing = true;
                barcodeScanner.process(InputImage.fromBitmap(bitmap, 0))
                        .addOnSuccessListener(barcodes -> onBarcodes(barcodes, state))
                        .addOnCompleteListener(t -> {
                            processing = false;
                            done.run();
                        });
                return;
            case 6: // FRONT
            case 7: // MRZ
            case 8: // BACK
            case 9: // IDTYPE_CHECK
                if (bitmap == null) {
                    done.run();
                    return;
                }
                processing = true;
                Task<Text> task = recognizer.process(InputImage.fromBitmap(bitmap, 0));
                task.addOnSuccessListener(text -> onText(text, state, bitmap))
                        .addOnFailureListener(e -> Log.e(TAG, "Text recognition failed", e))
                        .addOnCompleteListener(t -> {
                            processing = false;
                            done.run();
                        });
                return;
            default: // TEXT_WAITSTATE and every state this processor has no step for
                done.run();
        }
    }

    /** Handles a recognised frame, unless the session has moved on meanwhile. */
    public void onText(Text text, IDVerifyState state, Bitmap bitmap) {
        if (session.getNextState() != state) {
            return;
        }
        switch (state) {
            case IDTYPE_CHECK:
                if (checkIdType(text)) {
                    session.setNextState(IDVerifyState.TEXT_WAITSTATE);
                    session.setState(IDVerifyState.IDTYPE_CHECK);
                }
                break;
            case FRONT:
                readFront(text, bitmap);
                break;
            case BACK:
                readBack(text, bitmap);
                break;
            case MRZ:
                if (isTurkishId() ? parseTurkishMrz(text) == 1 : readMrz(text)) {
                    session.setNextState(IDVerifyState.TEXT_WAITSTATE);
                    session.setState(IDVerifyState.MRZ);
                }
                break;
            default:
                break;
        }
    }

    private boolean isTurkishId() {
        return Objects.equals(identityDoc.getIdDocumentType(), "I<TUR");
    }

    /**
     * The front of a Turkish identity card shows the 11-digit number and the gender; any other
     * document is known by the first line of its MRZ (30 characters TD1, 36 TD2, 44 passport).
     */
    public boolean checkIdType(Text text) {
        HashMap<String, String> idPatterns = TextDetectorUtils.idPatterns();
        HashMap<String, String> mrzPatterns = TextDetectorUtils.mrzPatterns();
        boolean number = false, gender = false;
        for (DetectedText line : TextDetectorUtils.extractTextBlocks(text)) {
            String value = line.text.toUpperCase();
            if (value.matches(idPatterns.get("identity_no")) && !MrzUtils.validateIdNumber(value)) {
                number = true;
            } else if (value.matches(".*" + idPatterns.get("gender") + ".*")) {
                gender = true;
            }
            if (value.matches(mrzPatterns.get("firstLine")) || number && gender) {
                setDocumentType("I", "TUR", "I<TUR");
                return true;
            }
            String layout = layoutOf(value);
            if (layout != null && identityDoc.checkNationality(value.substring(2, 5))) {
                String type = value.substring(0, 1);
                setDocumentType(type, identityDoc.getIdIssuer(), type + "<" + layout);
                return true;
            }
        }
        return false;
    }

    private void setDocumentType(String type, String nation, String documentType) {
        identityDoc.setIdType(type);
        identityDoc.setIdIssuer(nation);
        identityDoc.setNationality(nation);
        identityDoc.setIdDocumentType(documentType);
        session.setIdType(type);
        session.setIdNation(nation);
    }

    /** TD1, TD2 or TD3 for a first MRZ line of that length, else null. */
    private static String layoutOf(String line) {
        if (!line.matches("^[IACP][A-Z0<][A-Z0<]{3}[A-Z0-9<]+$")) {
            return null;
        }
        switch (line.length()) {
            case 30:
                // The third TD1 line (the names) has the same length but holds no digit.
                return line.matches(".*[0-9].*") ? "TD1" : null;
            case 36:
                return "TD2";
            case 44:
                return "TD3";
            default:
                return null;
        }
    }

    private void readFront(Text text, Bitmap bitmap) {
        if (isTurkishId()) {
            if (!MrzParser.findIdentityFields(text, identityDoc, session)) {
                return;
            }
            if (session.isReadFrontOCR && !readFrontDates(text)) {
                return;
            }
        } else if (Objects.equals(identityDoc.getIdDocumentType(), "I<TD1")) {
            // The MRZ of a TD1 card is on its back, so the front only needs readable text.
            if (!hasCardText(text)) {
                return;
            }
        } else {
            // Passports and TD2 documents carry their MRZ on the front: reading it completes the document.
            if (!readMrz(text)) {
                return;
            }
            identityDoc.updateImage(jpeg(bitmap), "frontpage");
            session.setState(IDVerifyState.FRONT);
            showStateMessage(3000, IDVerifyState.IDDOC_COMPLETED, R.string.stt_txt_completed,
                    R.raw.stt_txt_completed, R.string.stt_txt_completed_off);
            return;
        }
        identityDoc.updateImage(jpeg(bitmap), "frontpage");
        stage = IdCardStage.ID_CARD_FRONT_END;
        session.setState(IDVerifyState.FRONT);
        showStateMessage(5000, IDVerifyState.BACK, R.string.stt_txt_front_completed,
                R.raw.stt_txt_front_completed, R.string.stt_txt_back_completed_off);
    }

    /** Birth date, document number and expiry date printed on the front; all three must be found. */
    private boolean readFrontDates(Text text) {
        HashMap<String, String> patterns = TextDetectorUtils.datePatterns();
        HashMap<String, Integer> found = TextDetectorUtils.fieldPlaceholders();
        ArrayList<DetectedText> lines = TextDetectorUtils.extractTextBlocks(text);
        // Lines are read top-down: the birth date comes before the expiry date, which matches both patterns.
        for (int i = 0; i < lines.size(); i++) {
            String value = lines.get(i).text;
            for (String key : new String[]{"birthday", "documentNo", "expiryDate"}) {
                if (found.get(key) == null && value.matches(patterns.get(key))) {
                    found.put(key, i);
                    break;
                }
            }
        }
        for (Integer index : found.values()) {
            if (index == null) {
                return false;
            }
        }
        identityDoc.setFrontBirthDay(lines.get(found.get("birthday")).text.replace('O', '0').replace('o', '0'));
        identityDoc.setFrontDocumentNo(lines.get(found.get("documentNo")).text);
        identityDoc.setFrontExpiryDate(lines.get(found.get("expiryDate")).text.replace('O', '0').replace('o', '0'));
        return true;
    }

    private static boolean hasCardText(Text text) {
        for (Text.TextBlock block : text.getTextBlocks()) {
            if (block.getLines().size() >= 2) {
                return true;
            }
        }
        return false;
    }

    private void readBack(Text text, Bitmap bitmap) {
        stage = text.getTextBlocks().isEmpty() ? IdCardStage.ID_CARD_NONE : IdCardStage.ID_CARD_BACK_START;
        if (isTurkishId()) {
            // 1 loaded, 2 the MRZ number differs from the front one, 3 nothing usable yet.
            switch (TextStateSwitchMap.stateIndexMap[IntArrays.minusOne(parseTurkishMrz(text))]) {
                case 1:
                    break;
                case 3:
                    session.setNextState(IDVerifyState.TEXT_WAITSTATE);
                    session.setErrorState(IDVerifyFailureCode.TxtBackFail);
                    return;
                default:
                    return;
            }
        } else if (!readMrz(text)) {
            return;
        }
        identityDoc.updateImage(jpeg(bitmap), "backpage");
        stage = IdCardStage.ID_CARD_BACK_END;
        if (session.isReadBarcode && identityDoc.getBarcodeValue() == null) {
            session.setNextState(IDVerifyState.BARCODE);
            return;
        }
        showStateMessage(3000, IDVerifyState.IDDOC_COMPLETED, R.string.stt_txt_completed,
                R.raw.stt_txt_completed, R.string.stt_txt_completed_off);
    }

    private int parseTurkishMrz(Text text) {
        return MrzParser.parseDocumentText(text, identityDoc, session);
    }

    /** The back barcode of an identity card holds its 11-digit number. */
    private void onBarcodes(List<Barcode> barcodes, IDVerifyState state) {
        if (session.getNextState() != state) {
            return;
        }
        for (Barcode barcode : barcodes) {
            String value = barcode.getRawValue();
            if (value != null && !value.isEmpty()) {
                identityDoc.setBarcodeValue(value);
                showStateMessage(3000, IDVerifyState.IDDOC_COMPLETED, R.string.stt_txt_completed,
                        R.raw.stt_txt_completed, R.string.stt_txt_completed_off);
                return;
            }
        }
    }

    /**
     * Feeds every MRZ-shaped line to the document's checks (each keeps the first value whose check
     * digit holds) and reports whether the whole MRZ is loaded. A TD1 composite check digit that does
     * not hold clears the document, so reading starts over.
     */
    public boolean readMrz(Text text) {
        for (DetectedText detected : TextDetectorUtils.extractTextBlocks(text)) {
            String line = detected.text.toUpperCase();
            String first = layoutOf(line);
            if (first != null) {
                identityDoc.setIdType(line.substring(0, 1));
                identityDoc.checkNationality(line.substring(2, 5));
                if ("TD1".equals(first)) {
                    identityDoc.checkIdDocNo(line);
                    identityDoc.checkIdOptional1(line.substring(15, 30));
                } else if ("TD2".equals(first)) {
                    identityDoc.checkTD2NameSurnameStatistics(line.substring(5));
                } else {
                    identityDoc.checkPassNameSurnameStatistics(line.substring(5));
                }
            } else if (line.matches("^[0-9O]{7}[MF<][0-9O]{7}[A-Z0<]{3}[A-Z0-9<]{11}[0-9O]$")) {
                identityDoc.checkBirthDay(line.substring(0, 7));
                identityDoc.checkGender(line.substring(7, 8));
                identityDoc.checkExpiryDay(line.substring(8, 15));
                identityDoc.checkCountry(line.substring(15, 18));
                identityDoc.checkIdOptional2(line.substring(18, 30));
            } else if (line.matches("^[A-Z0-9<]{9}[0-9O][A-Z0<]{3}[0-9O]{7}[MF<][0-9O]{7}[A-Z0-9<]+$")
                    && (line.length() == 36 || line.length() == 44)) {
                if (line.length() == 36) {
                    identityDoc.checkTD2DocNo(line.substring(0, 10));
                    identityDoc.checkIdOptional2(line.substring(28, 36));
                } else {
                    identityDoc.checkPassDocNo(line.substring(0, 10));
                    identityDoc.checkPassOptional(line.substring(28, 44));
                }
                identityDoc.checkCountry(line.substring(10, 13));
                identityDoc.checkBirthDay(line.substring(13, 20));
                identityDoc.checkGender(line.substring(20, 21));
                identityDoc.checkExpiryDay(line.substring(21, 28));
            } else if (line.length() == 30 && line.matches(TextDetectorUtils.mrzPatterns().get("thirdLine"))
                    && identityDoc.checkIdMrzFirstLineCompleted()) {
                identityDoc.checkNameSurnameStatistics(line);
            }
        }
        String type = identityDoc.getIdDocumentType();
        if (Objects.equals(type, "I<TD2")) {
            return identityDoc.getDocumentNo() != null && identityDoc.getOptionalData2() != null
                    && identityDoc.getBirthday() != null && identityDoc.getGender() != null
                    && identityDoc.getExpiryDate() != null && identityDoc.getCountry() != null
                    && identityDoc.getName() != null && identityDoc.getSurname() != null;
        }
        if (type != null && type.startsWith("P")) {
            return identityDoc.isPassLoaded();
        }
        if (!identityDoc.isIdLoaded()) {
            return false;
        }
        if (MrzUtils.calculateCheckDigit(identityDoc.getMRZLinesForCheckDigit()) != identityDoc.getCheckDigitID()) {
            String documentType = identityDoc.getIdDocumentType();
            identityDoc.initialize();
            identityDoc.setIdDocumentType(documentType);
            return false;
        }
        return true;
    }

    /**
     * Counts each sampled pixel under the nearest named colour. A copy in grey tones has no colour of
     * its own; the share of coloured samples becomes the session's fake level.
     */
    private void countColors(Bitmap bitmap) {
        HashMap<String, Integer> colors = TextDetectorUtils.colorMap();
        int step = Math.max(1, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 40);
        for (int y = 0; y < bitmap.getHeight(); y += step) {
            for (int x = 0; x < bitmap.getWidth(); x += step) {
                int pixel = bitmap.getPixel(x, y);
                String nearest = null;
                long best = Long.MAX_VALUE;
                for (Map.Entry<String, Integer> entry : colors.entrySet()) {
                    int c = entry.getValue();
                    long dr = Color.red(pixel) - Color.red(c), dg = Color.green(pixel) - Color.green(c), db = Color.blue(pixel) - Color.blue(c);
                    long distance = dr * dr + dg * dg + db * db;
                    if (distance < best) {
                        best = distance;
                        nearest = entry.getKey();
                    }
                }
                colorCounts.put(nearest, colorCounts.get(nearest) + 1);
            }
        }
        if (++fakeCheckFrames < FAKE_CHECK_FRAMES) {
            return;
        }
        int total = 0, tones = 0;
        for (Map.Entry<String, Integer> entry : colorCounts.entrySet()) {
            total += entry.getValue();
            if (entry.getKey().equals("white") || entry.getKey().equals("black") || entry.getKey().equals("gray")) {
                tones += entry.getValue();
            }
        }
        session.setFakeLevel(total == 0 ? 0d : (double) (total - tones) / total);
        colorCounts = TextDetectorUtils.colorCountMap();
        fakeCheckFrames = 0;
        session.setNextState(IDVerifyState.ID_FAKE_CHECK_COMPLETED);
    }

    /**
     * Speaks a prompt and waits (TEXT_WAITSPEAK) as long as it lasts, or showingTime ms without
     * sound, before the session goes on to altState. A request while one is waiting is dropped.
     */
    public void showStateMessage(int showingTime, IDVerifyState altState, int previewResource, int speakResource, int speakOffResource) {
        if (session.getNextState() == IDVerifyState.TEXT_WAITSPEAK) {
            return;
        }
        session.setNextState(IDVerifyState.TEXT_WAITSPEAK);
        stateStartTime = System.currentTimeMillis();
        fallbackState = altState;
        statusText = context.getString(previewResource);
        stateDelay = showingTime;
        int speakTime = Speech.getInstance().startSpeak(speakResource, speakOffResource);
        if (speakTime >= 0) {
            stateDelay = speakTime;
        }
    }

    /** The card frame with the prompt of the current step. */
    private void draw(GraphicOverlay graphicOverlay, IDVerifyState state) {
        if (graphicOverlay == null) {
            return;
        }
        if (state != null) {
            switch (IdStateSwitchMap.$SwitchMap$com$torletor$idverify$models$IDVerifyState[state.ordinal()]) {
                case 1: // IDTYPE_CHECK
                case 5: // FRONT
                    statusText = context.getString(R.string.stt_txt_front);
                    break;
                case 6: // BACK
                case 7: // BARCODE
                case 8: // MRZ
                    statusText = context.getString(R.string.stt_txt_back);
                    break;
                default: // prompts being spoken stay on screen
                    break;
            }
        }
        graphicOverlay.clear();
        graphicOverlay.add(new IdCardGraphic(graphicOverlay, state, statusText, stage));
        graphicOverlay.postInvalidate();
    }

    private static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }
}
