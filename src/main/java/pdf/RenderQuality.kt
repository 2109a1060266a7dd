package pdf

/** The height pages of a PDF are rendered at. */
enum class RenderQuality(val height: Int) { QUALITY_720(720), QUALITY_1080(1080) }
