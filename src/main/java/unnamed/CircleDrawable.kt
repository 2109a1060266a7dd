package unnamed

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable

class CircleDrawable(val drawable: Drawable, size: Float) : Drawable() {
  val clipPath: Path
  /**
   * The radius depends only on size, not on bounds. A size larger than the bounds leaves the clip
   * uncropped.
   */
  private val radius: Float = size / 2f

  init {
    clipPath = Path()
    // The circle sits at the origin until the first bounds change moves it to the center.
    clipPath.addCircle(0f, 0f, radius, Path.Direction.CW)
  }

  override fun draw(canvas: Canvas) {
    canvas.clipPath(clipPath)
    drawable.draw(canvas)
  }

  override fun setAlpha(alpha: Int) {
    drawable.alpha = alpha
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    drawable.colorFilter = colorFilter
  }

  override fun getOpacity(): Int = drawable.opacity

  override fun onBoundsChange(bounds: Rect) {
    super.onBoundsChange(bounds)

    // The wrapped drawable gets the same bounds, so it is drawn inside the clipped circle.
    drawable.bounds = bounds
    // Rebuild the circle so repeated bounds changes do not shift it further.
    clipPath.reset()
    clipPath.addCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, Path.Direction.CW)

  }
}
