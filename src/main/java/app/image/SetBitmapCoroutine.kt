/*
 * Puts a bitmap into the holder's image view without switching threads, so callers must already be
 * on the main thread.
 */
package app.image

import android.graphics.Bitmap

import unnamed.ImageHolder

class SetBitmapCoroutine(private val host: ImageHolder, private val bitmap: Bitmap) {
    suspend fun invokeSuspend() {
        host.imageView.setImageBitmap(bitmap)
    }
}
