/*
 * Wraps a drawable and spins it about its bounds' center. draw paints at the current angle and
 * schedules run 20 ms later; run advances the angle and invalidates, which leads to the next draw.
 * The scheduled flag keeps at most one run pending.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.os.SystemClock;

public final class RotatingDrawable extends DrawableWrapper implements Runnable {

  public float rotation = 0.0F;
  public boolean scheduled = false;
  public final boolean clockwise;
  public final int duration;

  public RotatingDrawable(Drawable drawable) {
    super(drawable);
    this.duration = 1000;
    this.clockwise = true;
  }

  @Override
  public void draw(Canvas canvas) {
    int saveCount = canvas.save();
    Rect bounds = this.getBounds();
    // Center of the bounds, e.g. left 0 and right 100 give x 50.
    int cX = bounds.left + (bounds.right - bounds.left) / 2;
    int cY = bounds.top + (bounds.bottom - bounds.top) / 2;
    float rotateTo = this.clockwise ? this.rotation : 360.0F - this.rotation;
    canvas.rotate(rotateTo, (float) cX, (float) cY);
    super.draw(canvas);
    canvas.restoreToCount(saveCount);
    if (!this.scheduled) {
      this.scheduled = true;
      long now = SystemClock.uptimeMillis();
      this.scheduleSelf(this, now + 20L);
    }

  }

  @Override
  public void run() {
    this.scheduled = false;
    // One tick's share of a turn truncated to whole degrees: 20/1000*360 = 7.2, so 7.
    float rotDelta = (float) ((int) (20.0F / (float) this.duration * 360.0F));
    this.rotation += rotDelta;
    this.invalidateSelf();
  }
}
