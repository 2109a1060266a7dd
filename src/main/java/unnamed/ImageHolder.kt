package unnamed

import android.widget.ImageView

/** A holder of the image view a loaded bitmap is shown in. */
interface ImageHolder {
    val imageView: ImageView
}
