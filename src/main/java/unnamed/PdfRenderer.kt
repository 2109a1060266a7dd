package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import java.io.File
import pdf.RenderQuality

/** Renders a PDF's pages (the platform's renderer) into a scrolling column of images. */
class PdfRenderer(context: Context) {
    val pdfView = PdfView(context)
    val scrollHandle: Any? = null
    var quality: RenderQuality = RenderQuality.QUALITY_1080
    var pageCallback: Any? = null
    var onError: ((Exception) -> Unit)? = null

    class PdfView(context: Context) : ScrollView(context) {
        val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        private var maxZoom = 1f
        private var zoomEnabled = false

        init {
            addView(pages)
        }

        fun setZoomEnabled(enabled: Boolean) {
            zoomEnabled = enabled
        }

        fun setScrollHandle(handle: Any?) {}

        fun setMaxZoom(zoom: Float) {
            maxZoom = zoom
        }
    }

    fun load(file: File) {
        try {
            android.graphics.pdf.PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
                for (i in 0 until renderer.pageCount) {
                    renderer.openPage(i).use { page ->
                        val height = quality.height
                        val bitmap = Bitmap.createBitmap(height * page.width / maxOf(page.height, 1), height, Bitmap.Config.ARGB_8888)
                        page.render(bitmap, null, null, android.graphics.pdf.PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        pdfView.pages.addView(ImageView(pdfView.context).apply { setImageBitmap(bitmap) })
                    }
                }
            }
        } catch (e: Exception) {
            onError?.invoke(e) ?: throw e
        }
    }
}

/** Shows the PDF view in its area, and logs a page that cannot be rendered. */
class PdfPageErrorListener(renderer: PdfRenderer, area: android.widget.FrameLayout) {
    init {
        area.removeAllViews()
        area.addView(renderer.pdfView)
        renderer.onError = { DokaLogger.logError("PDF Page Error: ", it) }
    }
}
