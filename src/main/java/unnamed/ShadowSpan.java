/*
 * Text span that draws a shadow under the characters it covers. On every draw-state update it sets
 * the paint's shadow layer from the stored radius, offsets and color.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class ShadowSpan extends CharacterStyle implements CustomSpan {
    public final float dx;
    public final float dy;
    public final int color;
    public final float radius;

    /**
     * Argument order differs from setShadowLayer, which takes radius first. A radius of 0 clears
     * the shadow layer.
     */
    public ShadowSpan(float dx,float dy,float radius, int color){
        this.dx = dx;
        this.dy = dy;
        this.radius = radius;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setShadowLayer(this.radius,this.dx,this.dy,this.color);
    }
}
