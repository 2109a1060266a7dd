package com.dratelix.odeabank.start;

import static org.robolectric.util.reflector.Reflector.reflector;

import androidx.camera.core.ImageAnalysis;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * CameraX's analysis use case as it is, which also tells the start the analyzer set on it (with its executor), so
 * that it can hand it frames: no camera under Robolectric sends any.
 */
@Implements(value = ImageAnalysis.class, isInAndroidSdk = false)
public class ImageAnalysisShadow {
    /** Each analysis use case with an analyzer set, in the order they were set, with its executor and analyzer. */
    static final Map<ImageAnalysis, Object[]> analyzers = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    @RealObject
    private ImageAnalysis analysis;

    @Implementation
    protected void setAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        reflector(Real.class, analysis).setAnalyzer(executor, analyzer);
        analyzers.remove(analysis);
        analyzers.put(analysis, new Object[]{executor, analyzer});
    }

    @Implementation
    protected void clearAnalyzer() {
        reflector(Real.class, analysis).clearAnalyzer();
        analyzers.remove(analysis);
    }

    @ForType(ImageAnalysis.class)
    interface Real {
        @Direct
        void setAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer);

        @Direct
        void clearAnalyzer();
    }
}
