package com.torletor.idverify.carddetector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Log;

import androidx.camera.core.ImageProxy;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.valrevia.enverify.R;
import com.torletor.idverify.FrameInfo;
import com.torletor.idverify.GraphicOverlay;
import com.torletor.idverify.ImageProcessor;
import com.torletor.idverify.iddetector.IdCardGraphic;
import com.torletor.idverify.iddetector.IdCardStage;
import com.torletor.idverify.models.CustomerCard;
import com.torletor.idverify.models.CustomerIdentityDoc;
import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;
import com.torletor.idverify.utils.ImageUtils;
import com.torletor.idverify.utils.ModelCrypto;
import com.torletor.idverify.utils.MrzUtils;
import com.torletor.idverify.utils.Speech;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.support.common.FileUtil;

import unnamed.BackPageSuccessListener;
import unnamed.CardDetectionTask;

/**
 * Card and hologram detection with the TFLite card model (CardDetectionTask keeps the per-label
 * confidence statistics and crops in CustomerCard): the card front (CARD_FRONT_DETECT) and back
 * (CARD_BACK_DETECT), the holograms the card's HoloDetectionType asks for (CARD_HOLO_DETECT,
 * ID_FAKE_HOLO_CHECK), then the front text (FRONT) and the back MRZ (BACK) of a card in view. The
 * step is taken from VSession.nextState and reported through VSession.setState / setErrorState.
 */
public class CardDetectionProcessor implements ImageProcessor {
    private static final String TAG = "CardDetectionProcessor";
    /** The labels of the card detection model, read from the assets. */
    private static final String LABELS_FILE = "labels.txt";
    private static final int MAX_WAIT_SECONDS = 30;

    public final Context context;
    public final VSession session = VSession.getInstance();
    public final CustomerIdentityDoc identityDoc = CustomerIdentityDoc.getInstance();
    /** What detection found per label; CardDetectionTask fills it. */
    public final CustomerCard detectionState = CustomerCard.getInstance();
    public Interpreter interpreter;
    public List<String> labels = new ArrayList<>();
    private final TextRecognizer textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Timer counterTimer = new Timer();

    /** Set while the pause after the scaling steps runs (see CardDetectionTask). */
    public Long lastDetectTime;
    /** Labels seen for the first time. */
    public int detectedCount;
    /** Frames analysed in the running second, and in the last one (CounterSwapTask). */
    public int currentCount;
    public int previousCount;
    /** The back text: 1 text but no MRZ yet, 2 no text, 3 read (BackPageSuccessListener). */
    public int state;
    /** The prompt on screen. */
    public int messageRes = R.string.stt_txt_front;

    /** True while a frame is analysed; further frames are dropped. */
    public boolean processing;
    private IDVerifyState reportedState;
    private IDVerifyState currentState;
    private IDVerifyState fallbackState;
    private long stateStartTime;
    private int stateDelay;
    private long detectStartTime = System.currentTimeMillis();

    public CardDetectionProcessor(FragmentActivity activity, FragmentManager fragmentManager) {
        this.context = activity.getApplicationContext();
        new ModelCrypto();
        byte[] model = ModelCrypto.loadEncryptedModel(activity);
        try {
            labels = FileUtil.loadLabels(activity, LABELS_FILE);
        } catch (IOException e) {
            Log.e(TAG, "Error reading label file", e);
        }
        if (model != null) {
            try {
                // The TFLite Interpreter needs the model in a direct buffer in native byte order.
                ByteBuffer buffer = ByteBuffer.allocateDirect(model.length).order(ByteOrder.nativeOrder());
                buffer.put(model);
                interpreter = new Interpreter(buffer);
            } catch (Exception | LinkageError e) {
                Log.e(TAG, "Error reading Model", e);
            }
        }
        counterTimer.scheduleAtFixedRate(new CounterSwapTask(this), 1000, 1000);
    }

    @Override
    public void analyze(ImageProxy image, GraphicOverlay graphicOverlay, String stateText) {
        if (image == null) {
            return;
        }
        IDVerifyState next = session.getNextState();
        if (!step(next, image)) {
            image.close();
        }
        draw(graphicOverlay, next);
    }

    /** The card model runs on CameraX frames only; a video-call frame just keeps the overlay. */
    @Override
    public void analyzeFrame(ByteBuffer buffer, FrameInfo frameInfo, GraphicOverlay graphicOverlay) {
        draw(graphicOverlay, session.getNextState());
    }

    @Override
    public void close() {
        counterTimer.cancel();
        executor.shutdown();
        textRecognizer.close();
        if (interpreter != null) {
            interpreter.close();
            interpreter = null;
        }
    }

    /** One frame of the step the session waits for; true when the frame was handed on (and is closed there). */
    private boolean step(IDVerifyState next, ImageProxy image) {
        if (next == null) {
            return false;
        }
        if (next != currentState) {
            currentState = next;
            reportedState = null;
            detectStartTime = System.currentTimeMillis();
            if (next != IDVerifyState.CARD_WAITSPEAK) {
                boolean back = next == IDVerifyState.BACK || next == IDVerifyState.CARD_BACK_DETECT;
                messageRes = back ? R.string.stt_txt_back : R.string.stt_txt_front;
            }
        }
        int c = DetectionSwitchMap.$SwitchMap$com$torletor$idverify$models$IDVerifyState[next.ordinal()];
        if (c >= 2 && c <= 7 && next != reportedState
                && TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - detectStartTime) > MAX_WAIT_SECONDS) {
            reportedState = next;
            boolean holo = next == IDVerifyState.CARD_HOLO_DETECT || next == IDVerifyState.ID_FAKE_HOLO_CHECK;
            session.setErrorState(holo ? IDVerifyFailureCode.FakeIDCheckFailure : IDVerifyFailureCode.IDTextRecognitionTimeout);
            return false;
        }
        switch (c) {
            case 1: // CARD_WAITSPEAK
                if (System.currentTimeMillis() - stateStartTime > stateDelay) {
                    session.setNextState(fallbackState);
                }
                return false;
            case 2: // CARD_FRONT_DETECT
            case 3: // CARD_HOLO_DETECT
            case 4: // CARD_BACK_DETECT
            case 5: // ID_FAKE_HOLO_CHECK
            case 6: // FRONT
            case 7: // BACK
                if (processing || next == reportedState || executor.isShutdown()) {
                    return false;
                }
                processing = true;
                currentCount++;
                CardDetectionTask task = new CardDetectionTask(this, image, next, message -> onCardDetected(next, image));
                executor.execute(() -> {
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        Log.e(TAG, "Card detection failed", e);
                        release(image);
                    }
                });
                return true;
            case 8: // IDDOC_COMPLETED
                if (next != reportedState) {
                    reportedState = next;
                    session.setReady(false);
                    session.setState(next);
                }
                return false;
            default:
                return false;
        }
    }

    /** After a detection pass: reports the step when its labels were found, or reads the card in view. */
    private void onCardDetected(IDVerifyState checked, ImageProxy image) {
        if (session.getNextState() == checked) {
            switch (IdStateSwitchMap.$SwitchMap$com$torletor$idverify$models$IDVerifyState[checked.ordinal()]) {
                case 1: // CARD_FRONT_DETECT
                    if (detectionState.confidenceList.containsKey("turi1f_all")) report(checked);
                    break;
                case 5: // CARD_BACK_DETECT
                    if (detectionState.confidenceList.containsKey("turi1b_all")) report(checked);
                    break;
                case 2: // CARD_HOLO_DETECT
                case 6: // ID_FAKE_HOLO_CHECK
                    if (hologramsFound()) {
                        readHoloIdentityNo(checked, image);
                        return;
                    }
                    break;
                case 3: // FRONT
                    if (detectionState.curConfidenceList.containsKey("turi1f_all")) {
                        readFront(image);
                        return;
                    }
                    break;
                case 4: // BACK
                    if (detectionState.curConfidenceList.containsKey("turi1b_all")) {
                        readBack(image);
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
        release(image);
    }

    private void release(ImageProxy image) {
        image.close();
        processing = false;
    }

    private void report(IDVerifyState checked) {
        reportedState = checked;
        session.setState(checked);
    }

    /** Whether the holograms the card's HoloDetectionType asks for have been seen. */
    public boolean hologramsFound() {
        boolean first = detectionState.confidenceList.containsKey("turi1f_hologram1");
        boolean second = detectionState.confidenceList.containsKey("turi1f_hologram2");
        switch (DetectionSwitchMap.$SwitchMap$com$torletor$idverify$models$HoloDetectionType[detectionState.getHoloDetectionType().ordinal()]) {
            case 1: // HOLO1_DETECT
                return first;
            case 2: // HOLO2_DETECT
                return second;
            case 3: // HOLO_ANY_DETECT
                return first || second;
            case 4: // HOLO_ALL_DETECT
                return first && second;
            default: // NO_HOLO
                return true;
        }
    }

    /**
     * The identity number printed over the hologram is kept when a valid 11-digit line is read; the
     * step is reported either way, since the holograms were found.
     */
    private void readHoloIdentityNo(IDVerifyState checked, ImageProxy image) {
        textRecognizer.process(InputImage.fromBitmap(ImageUtils.imageProxyToBitmap(image), 0))
                .addOnSuccessListener(text -> {
                    for (Text.TextBlock block : text.getTextBlocks()) {
                        for (Text.Line line : block.getLines()) {
                            String value = line.getText().replace(" ", "");
                            if (value.matches("^\\d{11}$") && !MrzUtils.validateIdNumber(value)) {
                                identityDoc.setHoloIdentityNo(value);
                            }
                        }
                    }
                })
                .addOnCompleteListener(t -> {
                    if (session.getNextState() == checked) report(checked);
                    release(image);
                });
    }

    /** The front text of the card in view: identity number and gender. */
    private void readFront(ImageProxy image) {
        Bitmap bitmap = ImageUtils.imageProxyToBitmap(image);
        textRecognizer.process(InputImage.fromBitmap(bitmap, 0))
                .addOnSuccessListener(text -> {
                    if (session.getNextState() == IDVerifyState.FRONT
                            && MrzParser.findIdentityFields(text, identityDoc, session)) {
                        identityDoc.updateImage(jpeg(bitmap), "frontpage");
                        session.setState(IDVerifyState.FRONT);
                        showStep(5000, IDVerifyState.BACK, R.string.stt_txt_front_completed,
                                R.raw.stt_txt_front_completed, R.string.stt_txt_back_completed_off);
                    }
                })
                .addOnCompleteListener(t -> release(image));
    }

    /** The back MRZ of the card in view; BackPageSuccessListener stores it and closes the frame. */
    private void readBack(ImageProxy image) {
        Bitmap bitmap = ImageUtils.imageProxyToBitmap(image);
        textRecognizer.process(InputImage.fromBitmap(bitmap, 0))
                .addOnSuccessListener(new BackPageSuccessListener(this, bitmap, image))
                .addOnFailureListener(e -> image.close())
                .addOnCompleteListener(t -> {
                    // A back number other than the front one has been reported (TxtBackFail) once.
                    if (session.getState() == IDVerifyState.FAILURE) reportedState = IDVerifyState.BACK;
                    processing = false;
                });
    }

    /**
     * Keeps the best crop of a label: box is relative to the centred square the model saw. The card
     * itself and a hologram also become the document's page images.
     */
    public void saveCardCrop(String label, Bitmap bitmap, RectF box) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float offsetX = (bitmap.getWidth() - size) / 2f;
        float offsetY = (bitmap.getHeight() - size) / 2f;
        int left = Math.max(0, (int) (offsetX + box.left * size));
        int top = Math.max(0, (int) (offsetY + box.top * size));
        int right = Math.min(bitmap.getWidth(), (int) (offsetX + box.right * size));
        int bottom = Math.min(bitmap.getHeight(), (int) (offsetY + box.bottom * size));
        if (right <= left || bottom <= top) {
            return;
        }
        Bitmap crop = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
        detectionState.bitmapList.put(label, crop);
        if (label.equals("turi1f_all")) {
            identityDoc.updateImage(jpeg(crop), "frontpage");
        } else if (label.equals("turi1b_all")) {
            identityDoc.updateImage(jpeg(crop), "backpage");
        } else if (label.contains("hologram")) {
            identityDoc.updateImage(jpeg(crop), "holopage");
        }
    }

    /**
     * Speaks a prompt and waits (CARD_WAITSPEAK) as long as it lasts, or showingTime ms without
     * sound, before the session goes on to altState. A request while one is waiting is dropped.
     */
    public void showStep(int showingTime, IDVerifyState altState, int messageResource, int speakResource, int speakOffResource) {
        if (session.getNextState() == IDVerifyState.CARD_WAITSPEAK) {
            return;
        }
        session.setNextState(IDVerifyState.CARD_WAITSPEAK);
        stateStartTime = System.currentTimeMillis();
        fallbackState = altState;
        messageRes = messageResource;
        stateDelay = showingTime;
        int speakTime = Speech.getInstance().startSpeak(speakResource, speakOffResource);
        if (speakTime >= 0) {
            stateDelay = speakTime;
        }
    }

    private void draw(GraphicOverlay graphicOverlay, IDVerifyState next) {
        if (graphicOverlay == null) {
            return;
        }
        IdCardStage stage;
        if (next == IDVerifyState.BACK || next == IDVerifyState.CARD_BACK_DETECT) {
            stage = state == 3 ? IdCardStage.ID_CARD_BACK_END
                    : detectionState.curConfidenceList.containsKey("turi1b_all") ? IdCardStage.ID_CARD_BACK_START : IdCardStage.ID_CARD_NONE;
        } else {
            stage = next == reportedState ? IdCardStage.ID_CARD_FRONT_END
                    : detectionState.curConfidenceList.containsKey("turi1f_all") ? IdCardStage.ID_CARD_FRONT_START : IdCardStage.ID_CARD_NONE;
        }
        String text = context.getString(messageRes);
        if (session.isDebugMode()) {
            text = text + " (" + previousCount + " fps, " + detectedCount + ")";
        }
        graphicOverlay.clear();
        graphicOverlay.add(new IdCardGraphic(graphicOverlay, next, text, stage));
        graphicOverlay.postInvalidate();
    }

    private static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }
}
