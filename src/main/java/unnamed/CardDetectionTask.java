/*
 * Runs one camera frame through the card detection model and folds the results into the detector's
 * shared detection state. The frame becomes a bitmap, is cut to a centred square, resized to the
 * model input and run through the interpreter. For front and back detection, a card-shaped box
 * must first be seen twice before other labels count. Accepted detections update per-label
 * minimum, average, count, best score and saved crop. A hit then pauses detection for 1.5 s.
 * Luminosity is optionally sampled from the first image plane, and the listener is notified on
 * every run.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.torletor.idverify.carddetector.CardDetectionProcessor;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;
import com.torletor.idverify.utils.ImageUtils;

import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.common.ops.NormalizeOp;
import org.tensorflow.lite.support.image.ImageProcessor;
import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.support.image.ops.ResizeOp;
import org.tensorflow.lite.support.image.ops.ResizeWithCropOrPadOp;

public final class CardDetectionTask implements Runnable {

    public final CardDetectionProcessor detector;

    public final ImageProxy image;

    public final IDVerifyState state;

    public final CardDetectionListener listener;

    public CardDetectionTask(CardDetectionProcessor detector, ImageProxy image, IDVerifyState state, CardDetectionListener listener) {
        this.detector = detector;
        this.image = image;
        this.state = state;
        this.listener = listener;
    }



    @Override
    public final void run() {
        Bitmap bitmap = ImageUtils.imageProxyToBitmap(image);
        assert bitmap != null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // The smaller side sets the square crop, e.g. a 1280x720 frame gives 720.
        int size = Math.min(height, width);

        // The square crop is resized to the model's input size (its input tensor is [1, height, width, 3]).
        int[] inputShape = detector.interpreter != null ? detector.interpreter.getInputTensor(0).shape() : new int[]{1, size, size, 3};
        ImageProcessor.Builder imageProcessorBuilder = new ImageProcessor.Builder();
        // Crops or pads around the centre to a size x size square before the model resize, so the
        // aspect ratio is kept.
        imageProcessorBuilder.add(new ResizeWithCropOrPadOp(size, size));
        imageProcessorBuilder.add(new ResizeOp(inputShape[1], inputShape[2], ResizeOp.ResizeMethod.NEAREST_NEIGHBOR));
        // Mean 0 and stddev 1 leave pixel values unchanged.
        imageProcessorBuilder.add(new NormalizeOp(0f, 1f));

        TensorImage tensorImage = new TensorImage(DataType.UINT8);
        tensorImage.load(bitmap);
        tensorImage = imageProcessorBuilder.build().process(tensorImage);

        if(detector.interpreter != null) {
            Object[] inputArray = new Object[1];
            inputArray[0] = tensorImage.getBuffer();

            // Each output is sized for 25 detections, which is why the detection count is capped
            // at 25 below.
            float[][][] boundingBoxes = new float[1][25][4];
            float[][] classLabels = new float[1][25];
            float[][] confidencesScores = new float[1][25];
            float[] numDetections = new float[1];


            Map< Integer, Object > outputMap = new HashMap<>();
            outputMap.put(0, confidencesScores);
            outputMap.put(1, boundingBoxes);
            outputMap.put(2, numDetections);
            outputMap.put(3, classLabels);

            // The output map keys are the model's output indices: 0 scores, 1 boxes, 2 count, 3
            // class indices.
            detector.interpreter.runForMultipleInputsOutputs(inputArray, outputMap);

            int numDetectionsOutput = Math.min(25, (int) numDetections[0]);

            // These two maps are replaced every frame, so they hold only this frame's accepted
            // detections, while the other maps in detectionState accumulate across frames.
            detector.detectionState.detectionList = new HashMap<>();
            detector.detectionState.curConfidenceList = new HashMap<>();

            for (int i = 0; i < numDetectionsOutput; i++) {
                // The model gives boxes as [top, left, bottom, right]; RectF takes left, top,
                // right, bottom, hence the reordering.
                RectF rect = new RectF(
                        boundingBoxes[0][i][1],
                        boundingBoxes[0][i][0],
                        boundingBoxes[0][i][3],
                        boundingBoxes[0][i][2]);

                // The float class output is truncated to an int index into the label list.
                String label = detector.labels.get((int)classLabels[0][i]);
                float score = confidencesScores[0][i];


                if(score > detector.detectionState.getDetectionThreshold()) {
                    // A detection within 1500 ms of the last recorded hit is skipped; once that
                    // time has passed, the pause is cleared and this and later detections go
                    // through.
                    if(detector.lastDetectTime != null) {
                        if((System.currentTimeMillis() - detector.lastDetectTime) < 1500) continue;
                        else {
                            detector.lastDetectTime = null;
                        }
                    }

                    // Until two well-shaped front boxes have been counted, only the first sighting
                    // of turi1f_all can advance frontScaled, and every detection is skipped
                    // afterwards.
                    if(this.state == IDVerifyState.CARD_FRONT_DETECT && detector.detectionState.frontScaled < 2) {
                        if(Objects.equals(label, "turi1f_all")
                                && detector.detectionState.confidenceList.get(label) == null) {
                            float ratio = rect.width() / rect.height();
                            float width_px = rect.width() * 720;
                            // Accepts only a width/height ratio of 1.524 to 1.624 and a width of
                            // at least 480 after scaling by 720, e.g. 0.7 by 0.44 gives 1.59 and
                            // 504 and passes. A failing box ends the loop over this frame's
                            // detections.
                            if(ratio < 1.524 || ratio > 1.624 || width_px < 480) {
                                break;
                            }
                            detector.detectionState.frontScaled++;
                        }
                        // When this increment reaches 2, control falls through to record
                        // lastDetectTime instead of updating the statistics.
                        if(detector.detectionState.frontScaled < 2) continue;
                    }
                    else if((this.state == IDVerifyState.CARD_BACK_DETECT) && detector.detectionState.backScaled < 2) {
                        if(Objects.equals(label, "turi1b_all")
                                && detector.detectionState.confidenceList.get(label) == null) {
                            float ratio = rect.width() / rect.height();
                            float width_px = rect.width() * 720;
                            if(ratio < 1.524 || ratio > 1.624 || width_px < 480)
                                break;
                            detector.detectionState.backScaled++;
                        }
                        if(detector.detectionState.backScaled < 2) continue;
                    }
                    else {
                        {
                            // Keeps the lowest score seen per label.
                            Float minConfidence = detector.detectionState.minConfidenceList.get(label);
                            if (minConfidence != null) {
                                detector.detectionState.minConfidenceList.put(label, Math.min(minConfidence, score));
                            } else {
                                detector.detectionState.minConfidenceList.put(label, score);
                            }
                        }

                        {
                            // A running average of the previous average and the new score weights
                            // recent frames more, e.g. 0.8 then 0.6 gives 0.7, then 0.9 gives 0.8.
                            Float avgConfidence = detector.detectionState.avgConfidenceList.get(label);
                            if (avgConfidence != null) {
                                detector.detectionState.avgConfidenceList.put(label, (avgConfidence + score) / 2);
                            } else {
                                detector.detectionState.avgConfidenceList.put(label, score);
                            }
                        }

                        {
                            Integer detectNumber = detector.detectionState.detectNumberList.get(label);
                            if (detectNumber != null) {
                                detector.detectionState.detectNumberList.put(label, detectNumber + 1);
                            } else {
                                detector.detectionState.detectNumberList.put(label, 1);
                            }
                        }

                        detector.detectionState.detectionList.put(label, rect);
                        detector.detectionState.curConfidenceList.put(label, score);

                        // A known label only replaces its best score and saved crop when the new
                        // score is strictly higher.
                        if(detector.detectionState.confidenceList.containsKey(label)) {
                            Float confidence = detector.detectionState.confidenceList.get(label);
                            if (confidence != null && confidence < score) {
                                detector.detectionState.confidenceList.put(label, score);
                                detector.saveCardCrop(label, bitmap, rect);
                            }
                        }
                        else {
                            // In hologram states, a label seen for the first time is recorded only
                            // if its name contains "hologram"; other new labels are left out of
                            // confidenceList and detectedCount.
                            if (this.state == IDVerifyState.CARD_HOLO_DETECT || this.state == IDVerifyState.ID_FAKE_HOLO_CHECK) {
                                if (label.contains("hologram")) {
                                    detector.detectionState.confidenceList.put(label, score);
                                    detector.saveCardCrop(label, bitmap, rect);
                                    detector.detectedCount++;
                                }
                            }
                            else {
                                detector.detectionState.confidenceList.put(label, score);
                                detector.saveCardCrop(label, bitmap, rect);
                                detector.detectedCount++;
                            }


                        }
                        // Only reaching the scaling target starts the detection pause
                        continue;
                    }
                    // Reached only when a scaling counter hits 2 in this pass, which starts the
                    // 1500 ms pause.
                    detector.lastDetectTime = System.currentTimeMillis();
                }
            }
        }

        if(VSession.getInstance().isLuminosityAnalysis()) {
            // Uses the first plane's bytes as unsigned brightness values.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            buffer.rewind();
            // Half the plane size marks the window centre; the window spans 45000 bytes on each
            // side, so the plane must hold at least 90000 bytes.
            int width_2 = buffer.remaining() / 2;
            int aperture = 45000;
            byte[] grayScale = new byte[buffer.remaining()];
            buffer.get(grayScale);
            int sum = 0;

            for(int i = (width_2 - aperture); i < (width_2 + aperture); i++) {
                sum += (grayScale[i] & 0xFF);
            }
            // Averages the 90000 samples, e.g. a sum of 9,000,000 gives 100.
            int luminosityValue = sum / (aperture * 2);
            // A stored positive value is blended half and half with the new reading, e.g. 100 and
            // 80 give 90.
            if(VSession.getInstance().getLuminosityValue() > 0)
                luminosityValue = (luminosityValue + VSession.getInstance().getLuminosityValue())/2;
            VSession.getInstance().setLuminosityValue(luminosityValue);
        }

        // Appends the element at index 2 of the current thread's stack trace to the message.
        String msg = "card detected " + Thread.currentThread().getStackTrace()[2].toString() + "()";

        this.listener.onCardDetected(msg);
    }
}
