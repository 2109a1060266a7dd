/*
 * Draws a dimming mask over the whole view with a clear rounded square cut in its centre, outlined
 * by a thin stroke. The mask is painted once into an offscreen bitmap and repainted only when the
 * view's size changes. Every onDraw then just copies that bitmap to the canvas.
 */
package com.dratelix.odeabank.ocr.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.dratelix.odeabank.R;

public class RecognizerView extends View {
    /**
     * The colour fields are re-read from resources on every draw but affect the mask only when it
     * is rebuilt.
     */
    public int maskColor;
    public int strokeColor;
    public Canvas maskCanvas;
    public Bitmap maskBitmap;

    public RecognizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        strokeColor = resources.getColor(R.color.rect_color);

        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int screenWidth = size.x;

        // 50dp converted with the system display metrics, for example 150px at density 3; it
        // insets the window from the left and right.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, Resources.getSystem().getDisplayMetrics());

        Context context = getContext();
        int screenHeight;
        if (context == null) {
            screenHeight = 0;
        } else {
            Display heightDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point heightSize = new Point();
            heightDisplay.getSize(heightSize);
            screenHeight = heightSize.y;
        }

        // Centres a square vertically. For a 1080x1920 view at density 3, padding is 150px, the
        // side is 780, heightPadding is 570, and the window spans 150..930 by 570..1350.
        int heightPadding = (getHeight() - (getWidth() - 2 * padding)) / 2;

        // Built from view size, so the window stays centred in the view.
        RectF rectF = new RectF(padding, heightPadding, getWidth() - padding, getHeight() - heightPadding);

        int width = getWidth();
        int height = getHeight();

        // Corner radius of 8dp, which is 24px at density 3.
        float rectRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

        // Built at the view's size and rebuilt whenever that size changes. A zero width or
        // height makes createBitmap throw.
        if (maskBitmap == null || maskBitmap.getWidth() != width || maskBitmap.getHeight() != height) {
            maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);

            // Fills the whole bitmap with the mask colour before the window is cut out.
            paint.setColor(maskColor);
            maskCanvas.drawRect(0, 0, width, height, paint);

            // CLEAR erases every pixel under the rounded rectangle to transparent, so the colour
            // set just before has no effect on the result.
            paint.setColor(Color.BLACK);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            maskCanvas.drawRoundRect(rectF, rectRadius, rectRadius, paint);

            // The xfermode is reset so the 1dp outline paints normally on top of the cleared edge
            // rather than erasing it.
            float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
            paint.setColor(strokeColor);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setXfermode(null);
            maskCanvas.drawRoundRect(rectF, rectRadius, rectRadius, paint);
        }

        // Drawn at the view's origin on every frame, whether or not the mask was rebuilt.
        canvas.drawBitmap(maskBitmap, 0, 0, paint);
    }
}
