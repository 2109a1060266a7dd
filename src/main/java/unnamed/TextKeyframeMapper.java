/*
 * Adapts a callback that produces text into one that produces DocumentData. getValue copies the
 * incoming frame timing and progress into the shared textKeyframe, with start and end replaced by
 * their text, and asks the wrapped callback for a string. It then fills the shared documentData
 * with that string plus styling from the start or end document. Both objects are reused and
 * mutated on every call, so a value returned earlier changes on the next call.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;

public final class TextKeyframeMapper extends FrameValueCallback {

    public final FrameInfo textKeyframe;
    public final FrameValueCallback valueCallback;
    public final DocumentData documentData;

    public TextKeyframeMapper(
            FrameInfo textKeyframe,
            FrameValueCallback valueCallback,
            DocumentData documentData) {
        this.textKeyframe = textKeyframe;
        this.valueCallback = valueCallback;
        this.documentData = documentData;
    }

    @Override
    public final Object getValue(FrameInfo textKeyframeInfo) {
        textKeyframe.startFrame = textKeyframeInfo.startFrame;
        textKeyframe.endFrame = textKeyframeInfo.endFrame;
        textKeyframe.startValue = ((DocumentData) textKeyframeInfo.startValue).text;
        textKeyframe.endValue = ((DocumentData) textKeyframeInfo.endValue).text;
        textKeyframe.linearProgress = textKeyframeInfo.linearProgress;
        textKeyframe.interpolatedProgress = textKeyframeInfo.interpolatedProgress;
        textKeyframe.overallProgress = textKeyframeInfo.overallProgress;

        String text = (String) valueCallback.getValue(textKeyframe);

        // Styling comes from the end document only when interpolated progress is exactly 1; any
        // other value, such as 0.99, uses the start document.
        DocumentData baseDocumentData = (DocumentData)
                (textKeyframeInfo.interpolatedProgress == 1f ? textKeyframeInfo.endValue : textKeyframeInfo.startValue);
        // Only the text and the style fields listed here are overwritten; any other field keeps
        // whatever an earlier call left.
        documentData.text = text;
        documentData.fontName = baseDocumentData.fontName;
        documentData.size = baseDocumentData.size;
        documentData.justification = baseDocumentData.justification;
        documentData.tracking = baseDocumentData.tracking;
        documentData.lineHeight = baseDocumentData.lineHeight;
        documentData.baselineShift = baseDocumentData.baselineShift;
        documentData.color = baseDocumentData.color;
        documentData.strokeColor = baseDocumentData.strokeColor;
        documentData.strokeWidth = baseDocumentData.strokeWidth;
        documentData.strokeOverFill = baseDocumentData.strokeOverFill;
        documentData.boxPosition = baseDocumentData.boxPosition;
        documentData.boxSize = baseDocumentData.boxSize;
        return documentData;
    }
}
