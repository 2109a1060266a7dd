package com.dratelix.odeabank.start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.MobileVisionBase;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.RecognitionModel;

/**
 * ML Kit's detectors (their models are native libraries that can't load on the JVM): a text recognizer's image is
 * read by the text model's stand-in (RecognitionModel, its own pixel font), each line with its box; lines closer than
 * a line's height to the one above go in the same block, as a paragraph. Other detectors are left as they are.
 */
@Implements(value = MobileVisionBase.class, isInAndroidSdk = false)
public class TextRecognizerShadow {
    @RealObject
    private MobileVisionBase<?> detector;

    @Implementation
    protected Task<?> processBase(InputImage image) {
        if (!(detector instanceof TextRecognizer)) {
            return reflector(Real.class, detector).processBase(image);
        }
        return Tasks.forResult(read(image.getBitmapInternal()));
    }

    @ForType(MobileVisionBase.class)
    interface Real {
        @Direct
        Task<?> processBase(InputImage image);
    }

    static Text read(Bitmap bitmap) {
        List<Text.TextBlock> blocks = new ArrayList<>();
        List<Text.Line> lines = new ArrayList<>();
        Rect previous = null;
        for (Pair<String, Rect> line : new RecognitionModel(null).recognizeLines(bitmap)) {
            Rect box = line.second;
            if (previous != null && box.top - previous.bottom > previous.height()) {
                blocks.add(block(lines));
                lines = new ArrayList<>();
            }
            lines.add(new Text.Line(line.first, box, corners(box), "und", new Matrix(), Collections.emptyList(), 1f, 0f));
            previous = box;
        }
        if (!lines.isEmpty()) blocks.add(block(lines));
        StringBuilder text = new StringBuilder();
        for (Text.TextBlock block : blocks) text.append(text.length() == 0 ? "" : "\n").append(block.getText());
        return new Text(text.toString(), blocks);
    }

    private static Text.TextBlock block(List<Text.Line> lines) {
        Rect box = new Rect(lines.get(0).getBoundingBox());
        StringBuilder text = new StringBuilder();
        for (Text.Line line : lines) {
            box.union(line.getBoundingBox());
            text.append(text.length() == 0 ? "" : "\n").append(line.getText());
        }
        return new Text.TextBlock(text.toString(), box, corners(box), "und", new Matrix(), lines);
    }

    private static List<Point> corners(Rect box) {
        return Arrays.asList(new Point(box.left, box.top), new Point(box.right, box.top), new Point(box.right, box.bottom),
                new Point(box.left, box.bottom));
    }
}

