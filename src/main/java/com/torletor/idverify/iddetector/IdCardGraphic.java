package com.torletor.idverify.iddetector;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.torletor.idverify.GraphicOverlay;
import com.torletor.idverify.models.IDVerifyState;

/**
 * IdCardDetector's overlay: the frame region the detector crops (720 x 720 from y = 280 of a
 * 720 x 1280 frame), outlined in the colour of the card stage, with the status prompt above it.
 */
public final class IdCardGraphic extends GraphicOverlay.Graphic {
    private final IDVerifyState state;
    private final String statusText;
    private final IdCardStage stage;
    private final Paint framePaint = new Paint();
    private final Paint textPaint = new Paint();

    public IdCardGraphic(GraphicOverlay overlay, IDVerifyState state, String statusText, IdCardStage stage) {
        super(overlay);
        this.state = state;
        this.statusText = statusText;
        this.stage = stage;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(8f);
        framePaint.setColor(colorOf(stage));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(48f);
        textPaint.setShadowLayer(4f, 0f, 0f, Color.BLACK);
    }

    /** Grey while nothing is found, amber while a side is being read, green once it is done. */
    static int colorOf(IdCardStage stage) {
        switch (stage) {
            case ID_CARD_FRONT_START:
            case ID_CARD_BACK_START:
                return Color.rgb(255, 193, 7);
            case ID_CARD_FRONT_END:
            case ID_CARD_BACK_END:
                return Color.rgb(46, 125, 50);
            default:
                return Color.rgb(176, 190, 197);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        RectF frame = new RectF(translateX(0f), translateY(280f), translateX(720f), translateY(1000f));
        frame.sort();
        canvas.drawRect(frame, framePaint);
        if (statusText != null) {
            canvas.drawText(statusText, frame.left + 16f, frame.top - 24f, textPaint);
        }
    }
}
