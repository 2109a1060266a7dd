/*
 * Handles the text recognized in one frame of an identity document's back page. It first marks the
 * shared detector's state by whether any text came back, then hands the text, the detector's
 * document and its session to MrzParser. When the adjusted parse result is 0, the back image is
 * stored on the document as JPEG bytes under "backpage" and the detector moves to its completed
 * step; a result of 1 records a failure code on the session. The frame's ImageProxy is closed at
 * the end, which CameraX image analysis needs before it delivers further frames.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.text.Text;

import com.valrevia.enverify.R;
import com.torletor.idverify.carddetector.CardDetectionProcessor;
import com.torletor.idverify.carddetector.IntArrays;
import com.torletor.idverify.carddetector.MrzParser;
import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.IDVerifyState;

import java.io.ByteArrayOutputStream;

public final class BackPageSuccessListener implements OnSuccessListener<Text> {
    public final CardDetectionProcessor detector;
    public final Bitmap backImage;
    public final ImageProxy imageProxy;

    public BackPageSuccessListener(final CardDetectionProcessor detector, final Bitmap backImage, final ImageProxy imageProxy) {
        this.detector = detector;
        this.backImage = backImage;
        this.imageProxy = imageProxy;
    }

    @Override
    public final void onSuccess(Text response) {
        final Bitmap backImage = this.backImage;
        final CardDetectionProcessor detector = this.detector;
        // No text at all sets state 2 and any text sets state 1. A successful parse below
        // overrides this with 3.
        if(response.getText().length() == 0){
            detector.state = 2;
        } else {
            detector.state = 1;
        }
        // The parser's result passes through IntArrays.minusOne before the checks below; any value
        // other than 0 and 1 changes nothing beyond the state already set above.
        final int parseResult = IntArrays.minusOne(MrzParser.parseDocumentText(response, detector.identityDoc, detector.session));
        if(parseResult != 0){
            if(parseResult == 1){
                detector.session.setErrorState(IDVerifyFailureCode.TxtBackFail);
            }
        } else {
            byte[] byteArray;
            try {
                final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 100 is used; if compression throws, byteArray stays null and that null
                // is still handed to updateImage.
                backImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byteArray = stream.toByteArray();
            } catch (Exception ex) {
                ex.toString();
                byteArray = null;
            }
            detector.identityDoc.updateImage(byteArray, "backpage");
            detector.state = 3;
            // The completed message is stored on the detector and also passed to showStep with the
            // completed state, the matching raw resource and the off-text resource.
            int messageRes = detector.messageRes = R.string.stt_txt_completed;
            detector.showStep(3000, IDVerifyState.IDDOC_COMPLETED, messageRes, R.raw.stt_txt_completed, R.string.stt_txt_completed_off);
        }
        this.imageProxy.close();
    }
}
