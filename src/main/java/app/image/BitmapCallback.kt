package app.image

import android.graphics.Bitmap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.ImageHolder

/**
 * Passed wherever a (Bitmap) -> Unit is expected; invoke returns before the bitmap is shown.
 */
class BitmapCallback(private val host: ImageHolder) : (Bitmap) -> Unit {
    override fun invoke(it: Bitmap) {
        // The image view may only be touched on the main thread
        CoroutineScope(Dispatchers.Main).launch { SetBitmapCoroutine(host, it).invokeSuspend() }
    }
}
