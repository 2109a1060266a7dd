package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.torletor.idverify.models.HoloDetectionType;

import java.util.Map;

/**
 * The card-detection results of the scanned document (copied from CustomerCard by
 * IDVerifyCallbackImpl.idDocCompleted): the feature images and their scores, by feature name such as
 * "turi1f_all", which ServiceCall.postIdDocData sends with the document.
 */
public final class DocumentFeatureResult {
    public static DocumentFeatureResult instance;

    public Map<String, Float> confidenceList;
    public Map<String, Bitmap> bitmapList;
    public Map<String, Float> avgConfidenceList;
    public Map<String, Float> curConfidenceList;
    public Map<String, RectF> detectionList;
    public int frontScaled;
    public Map<String, Integer> detectNumberList;
    public Map<String, Float> minConfidenceList;
    public int backScaled;
    public HoloDetectionType holoDetectionType;
    public Map<String, String> additionalData;
}
