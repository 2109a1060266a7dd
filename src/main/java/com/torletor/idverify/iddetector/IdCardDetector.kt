/*
 * Finds an identity card in camera frames with a TensorFlow Lite detection model, crops and stores
 * the card's front and back pages, and completes either on a face cropped from the front or on two
 * text patterns read from the back by ML Kit. analyze (CameraX images) and analyzeFrame (WebRTC
 * buffers) read VSession's nextState on every frame and dispatch on it. In the two detection
 * states they cut a 720×720 square, runModel fills an output map on a worker thread, and the front
 * or back handler picks a box with findCardBox and stores crops in CustomerIdentityDoc. A
 * successful step calls showStateMessage, which parks the session in TEXT_WAITSPEAK until a delay
 * passes and then moves it to a stored next state. After each frame, cardStage and statusText are
 * drawn on the overlay.
 */
package com.torletor.idverify.iddetector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Build
import android.util.Log
import androidx.camera.core.ImageProxy
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.valrevia.enverify.R
import com.torletor.idverify.FrameInfo
import com.torletor.idverify.GraphicOverlay
import com.torletor.idverify.ImageProcessor
import com.torletor.idverify.carddetector.MrzParser
import com.torletor.idverify.models.CustomerIdentityDoc
import com.torletor.idverify.models.IDVerifyFailureCode
import com.torletor.idverify.models.IDVerifyState
import com.torletor.idverify.models.VSession
import com.torletor.idverify.utils.ImageUtils
import com.torletor.idverify.utils.ModelCrypto
import com.torletor.idverify.utils.Speech
import com.torletor.idverify.webrtc.WebRtcCallManager
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.tensorflow.lite.DataType
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.nnapi.NnApiDelegate
import org.tensorflow.lite.support.common.FileUtil
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.support.image.ops.ResizeWithCropOrPadOp

/** The labels of the card detection model, read from the assets. */
private const val LABELS_FILE = "labels.txt"

/**
 * Holds the model, the ML Kit clients and the step state shared by the frame callbacks and the
 * task listeners.
 */
class IdCardDetector(context: FragmentActivity) : ImageProcessor {
    /**
     * showStateMessage sets both of these, and the TEXT_WAITSPEAK branches compare the time
     * elapsed since stateStartTime with stateDelay in milliseconds.
     */
    private var stateStartTime: Long = 0
    private var stateDelay = 0

    private var labels: List<String>? = null
    /**
     * Used only by analyzeFrame so that one detection runs at a time. It is cleared when a
     * detection starts and set again when its task completes or a wait ends.
     */
    private var canProcess = true

    private var nnApiDelegate: NnApiDelegate? = null
    private var interpreter: Interpreter? = null

    private var faceDetector: FaceDetector? = null

    private var ocrClient: TextRecognizer? = null

    private val appContext : Context = context
    private val logTag = "c"

    /**
     * The state that a wait moves to once it ends. FAILURE is the one value that raises an error
     * instead.
     */
    private var fallbackState: IDVerifyState? = null

    /**
     * This text is drawn on the overlay every frame. It starts as the back or front prompt and is
     * replaced by each message from showStateMessage.
     */
    private var statusText: String = " "

    /**
     * If the model or the delegate setup throws, the error is only logged and interpreter stays
     * null. runModel then fails every detection task, so no card is ever found.
     */
    init {
        val modelCrypto = ModelCrypto()
        val decryptedModelBytes: ByteArray = ModelCrypto.loadEncryptedModel(context)
        try {
            labels = FileUtil.loadLabels(context, LABELS_FILE)
        } catch (th: IOException) {
            Log.e(logTag, "Error reading label file", th)
        }
        try {
            val nnapiDelegates = mutableListOf<NnApiDelegate>()
            // The NNAPI delegate is only attempted on API 28 and above. Below that, the
            // interpreter runs on the CPU.
            if (Build.VERSION.SDK_INT >= 28) {
                nnApiDelegate = NnApiDelegate()
                nnapiDelegates.add(nnApiDelegate!!)
            }
            // Interpreter needs a direct buffer in native byte order to take a model from memory,
            // so the decrypted bytes are copied into one.
            val bb = ByteBuffer.allocateDirect(decryptedModelBytes.size)
            bb.order(ByteOrder.nativeOrder())
            bb.put(decryptedModelBytes)
            val interpreterOptions = Interpreter.Options()
            nnapiDelegates.forEach { interpreterOptions.addDelegate(it) }
            interpreter = try {
                Interpreter(bb, interpreterOptions)
            } catch (e: Exception) {
                // A delegate the device can't apply leaves the model on the CPU, as before.
                Log.e(logTag, "NNAPI delegate not applied", e)
                nnApiDelegate?.close()
                nnApiDelegate = null
                Interpreter(bb)
            }

            // A min face size of 0.1 makes ML Kit ignore faces smaller than a tenth of the image
            // width.
            val options = FaceDetectorOptions.Builder().setLandmarkMode(1).setContourMode(1)
                .setClassificationMode(1).setPerformanceMode(1).setMinFaceSize(0.1f).build()
            faceDetector = FaceDetection.getClient(options)
            ocrClient = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

        } catch (e: Exception) {
            Log.e(logTag, "Error reading Model", e)
        }
        // For the two document types "I<TD1" and "I<TUR", the back page is captured first, so the
        // first prompt names the back. All other types start with the front.
        statusText = if (CustomerIdentityDoc.getInstance().idDocumentType == "I<TD1" || CustomerIdentityDoc.getInstance().idDocumentType == "I<TUR") {
            appContext.getString(R.string.stt_txt_back)
        } else {
            appContext.getString(R.string.stt_txt_front)
        }
    }

    /**
     * This is called from analyze when the document is complete. The interpreter field is not
     * cleared here.
     */
    override fun close() {
        interpreter?.close()
        nnApiDelegate?.close()
    }

    /**
     * Starts a timed message. The caller's step is done, the session waits in TEXT_WAITSPEAK, and
     * then it moves to altState.
     */
    private fun showStateMessage(showingTime: Int, altState: IDVerifyState,
                                 previewResource: Int,
                                 speakResource: Int,
                                 speakOffResource: Int) {
        // While a message is already waiting, further calls are dropped. This keeps overlapping
        // task listeners from restarting the timer or replacing the next state.
        if (VSession.getInstance().nextState == IDVerifyState.TEXT_WAITSPEAK) {
            return
        }
        VSession.getInstance().nextState = IDVerifyState.TEXT_WAITSPEAK
        stateStartTime = System.currentTimeMillis()
        fallbackState = altState
        statusText = appContext.getString(previewResource)
        stateDelay = showingTime
        // A non-negative speech duration overrides showingTime. For example, if startSpeak returns
        // -1 for a 2000 ms call, the wait stays at 2000 ms.
        val speakTime = Speech.getInstance().startSpeak(speakResource, speakOffResource)
        if (speakTime >= 0) {
            stateDelay = speakTime
        }
    }

    /**
     * This is only reported to IdCardGraphic for drawing. The handlers reset it to ID_CARD_NONE on
     * every result and raise it again when a step succeeds.
     */
    private var cardStage: IdCardStage = IdCardStage.ID_CARD_FRONT_START

    // Returns the first confident detection of the target label whose size and aspect ratio fit an ID card
    private fun findCardBox(detectionClasses: FloatArray,
                            detectionBoxes: Array<FloatArray>,
                            outputLocations: Array<Array<FloatArray>>,
                            detectionScores: Array<FloatArray>,
                            targetLabel: String): RectF? {
        // As the handlers pass them, the arguments hold the model outputs under these map keys:
        // the detection count is key 2, class indices are key 3, scores are key 0, and boxes are
        // key 1. The count is capped at 25 because each output array holds 25 entries.
        val n = detectionClasses[0].toInt().coerceAtMost(25)
        for (i in 0 until n) {
            val box = outputLocations[0][i]
            // Each location is stored as [top, left, bottom, right] and is reordered into RectF's
            // left, top, right, bottom.
            val b = RectF(box[1], box[0], box[3], box[2])
            val label = labels!![detectionBoxes[0][i].toInt()]
            // The class index from key 3 chooses the label, and the key 0 value must be above 0.7.
            // Entries are checked in model order, so the first one that fits wins, not the
            // best-scoring one.
            if (detectionScores[0][i].toDouble() > 0.7) {
                if (label == targetLabel) {
                    val asRatio = b.width() / b.height()
                    // Box coordinates are fractions of the square 720-pixel crop, so a width of
                    // 0.7 gives 504 pixels. Anything up to 480 pixels, which is two thirds of the
                    // frame, is rejected as too far away.
                    val imageWidth = b.width() * 720
                    val minCardRatio: Double
                    // For "I<TD2" the width/height ratio must be between 1.27 and 1.46, and for
                    // every other type between 1.28 and 1.65. For example, a box 0.8 wide and 0.55
                    // high has a ratio of about 1.45 and passes both ranges.
                    val maxCardRatio = if (CustomerIdentityDoc.getInstance().idDocumentType == "I<TD2") {
                        minCardRatio = 1.27
                        1.46
                    } else {
                        minCardRatio = 1.28
                        1.65
                    }
                    val isMinMax =
                        (minCardRatio <= asRatio) && (asRatio <= maxCardRatio)

                    b.toString()
                    b.width()
                    b.height()
                    if (isMinMax && imageWidth > 480) {
                        return b
                    }
                }
            }
        }
        return null
    }

    /**
     * Each call gets its own single-thread executor. shutdown() lets the queued inference finish
     * and then frees the thread. Any exception fails the returned task, so only complete listeners
     * run.
     */
    private fun runDetection(bitmap: Bitmap): Task<Map<Int, Any>> {
        val task = TaskCompletionSource<Map<Int, Any>>()
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            try {
                runModel(bitmap, this, task)
            } catch (e: Exception) {
                task.trySetException(e)
            }
        }
        executor.shutdown()
        return task.task
    }

    /**
     * The task's success listener calls this on the main thread with the map that runModel filled.
     */
    private fun handleFrontDetection(outputMap: Map<Int, Any>, bitmap: Bitmap) {
        val detectionBoxes = outputMap[0] as Array<FloatArray>
        val outputLocations = outputMap[1] as Array<Array<FloatArray>>
        val detectionClasses = outputMap[2] as FloatArray
        val detectionScores = outputMap[3] as Array<FloatArray>
        cardStage = IdCardStage.ID_CARD_NONE
        // The target label marks the front page. With no fitting box, cardStage stays ID_CARD_NONE
        // and the next frame tries again.
        val box = findCardBox(detectionClasses, detectionScores, outputLocations, detectionBoxes, "turi1f_all")
        box?.let {
            cardStage = IdCardStage.ID_CARD_FRONT_START
            if (CustomerIdentityDoc.getInstance().idDocumentType == "I<TD1" || CustomerIdentityDoc.getInstance().idDocumentType == "I<TUR") {
                // The first front match for these types only plays the front prompt and then
                // returns to CARD_FRONT_DETECT. The crop is taken from a later frame, and
                // completion then depends on detectFaces finding a face.
                if (firstFrontPending) {
                    showStateMessage(2000, IDVerifyState.CARD_FRONT_DETECT,
                        R.string.stt_txt_front,
                        R.raw.stt_txt_front,
                        R.string.stt_txt_front_off)

                    firstFrontPending = false
                } else {
                    val cropped = MrzParser.cropNormalized(bitmap, it)
                    cropped?.let { bytes ->
                        CustomerIdentityDoc.getInstance().updateImage(bytes, "frontpage")
                        this.detectFaces(bitmap)
                    }
                }
            } else {
                // For the other types, the front crop is stored even when it is null. Only a
                // non-null crop ends the step, and after a 5000 ms wait the flow moves to
                // CARD_BACK_DETECT.
                val cropped = MrzParser.cropNormalized(bitmap, it)
                CustomerIdentityDoc.getInstance().updateImage(cropped, "frontpage")
                cropped?.let {
                    cardStage = IdCardStage.ID_CARD_FRONT_END
                    showStateMessage(5000, IDVerifyState.CARD_BACK_DETECT,
                        R.string.stt_txt_front_completed,
                        R.raw.stt_txt_front_completed,
                        R.string.stt_txt_back_completed_off)
                }
            }
        }
    }

    /**
     * Starts true, so the first front detection for "I<TD1" or "I<TUR" plays the prompt instead of
     * capturing. It is cleared after that first prompt.
     */
    private var firstFrontPending = true

    /**
     * Works like the front handler with the back-page label. If cropping fails, this returns
     * without changing the state, so later frames retry.
     */
    private fun handleBackDetection(outputMap: Map<Int, Any>, bitmap: Bitmap) {
        val detectionBoxes = outputMap[0] as Array<FloatArray>
        val outputLocations = outputMap[1] as Array<Array<FloatArray>>
        val detectionClasses = outputMap[2] as FloatArray
        val detectionScores = outputMap[3] as Array<FloatArray>
        cardStage = IdCardStage.ID_CARD_NONE
        val box = findCardBox(detectionClasses, detectionScores, outputLocations, detectionBoxes, "turi1b_all")
        box?.let {
            val cropped = MrzParser.cropNormalized(bitmap, it)
            if (cropped != null) {
                CustomerIdentityDoc.getInstance().updateImage(cropped, "backpage")
            } else {
                return
            }
            // These types capture the back first, so success leads to the front step after a 5000
            // ms wait. Other types still need the back text check before they complete.
            if (CustomerIdentityDoc.getInstance().idDocumentType == "I<TD1" || CustomerIdentityDoc.getInstance().idDocumentType == "I<TUR") {
                cardStage = IdCardStage.ID_CARD_BACK_END
                VSession.getInstance().setState(IDVerifyState.CARD_BACK_DETECT)
                showStateMessage(5000, IDVerifyState.CARD_FRONT_DETECT,
                    R.string.stt_txt_back_completed,
                    R.raw.stt_txt_back_completed,
                    R.string.stt_txt_back_completed_off)
            } else {
                this.runTextRecognition(bitmap)
            }
        }
    }

    /**
     * Runs OCR on the whole 720×720 square and completes the document once both patterns match
     * somewhere among the recognized lines.
     */
    private fun runTextRecognition(bitmap: Bitmap) {
        val okismap = mapOf(
            "I<AZE" to "^Boyu.* @ ^V.*"
        )

        var regExpItems: List<String> = listOf()
        // The pattern string is split on " @ " into exactly two regexes, "^Boyu.*" and "^V.*".
        // They are looked up under "I<AZE" whatever the current document type is.
        okismap["I<AZE"]?.let { regExpItems = it.split(" @ ") }
        var firstMatched: Boolean = false
        var secondMatched: Boolean = false
        val image = InputImage.fromBitmap(bitmap, 0)
        regExpItems.toString()

        val result = ocrClient?.process(image)
        result?.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { text ->
                cardStage = IdCardStage.ID_CARD_NONE
                // A block with at least two lines shows the back as in progress. The labelled run
                // lets the loop stop at the first such block.
                run breakblock@{
                    for (i in 0..(text.textBlocks.size - 1)) {
                        if (text.textBlocks[i].lines.size >= 2) {
                            cardStage = IdCardStage.ID_CARD_BACK_START
                            return@breakblock
                        }
                    }
                }

                // Both patterns must be found among the recognized lines
                for (j in 0..(text.textBlocks.size - 1)) {
                    val lines = text.textBlocks[j].lines
                    lines.forEach { line ->
                        val txt = line.text
                        if (!firstMatched && regExpItems[0].toRegex().containsMatchIn(txt)) {
                            firstMatched = true
                        }
                        if (!secondMatched && regExpItems[1].toRegex().containsMatchIn(txt)) {
                            secondMatched = true
                        }
                    }
                    // The flags carry over from block to block, so the two patterns may sit in
                    // different blocks. If "Boyu…" is in block 0 and "V…" is in block 2,
                    // completion fires after block 2.
                    if (firstMatched && secondMatched) {
                        cardStage = IdCardStage.ID_CARD_BACK_END
                        showStateMessage(3000, IDVerifyState.IDDOC_COMPLETED,
                            R.string.stt_txt_completed,
                            R.raw.stt_txt_completed,
                            R.string.stt_txt_completed_off)
                        break
                    }
                }
            }
        result?.addOnFailureListener { e -> e.printStackTrace() }
    }

    /**
     * analyze and analyzeFrame raise IDTextRecognitionTimeout once more than 30 whole seconds have
     * passed since detectStartTime. The clock starts at construction and restarts each time a wait
     * ends.
     */
    private val maxWaitSeconds = 30
    private var detectStartTime: Long = System.currentTimeMillis()

    /**
     * ML Kit reports the result on the main thread. With no face found, nothing changes and the
     * front step is retried on later frames.
     */
    private fun detectFaces(bitmap: Bitmap) {

        val img = InputImage.fromBitmap(bitmap, 0)
        val result = faceDetector?.process(img)
        result?.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { faces ->
            var detectedFaces : Face? = null
            // The face with the largest box area is kept. For example, a 100×120 box (12000) beats
            // an 80×90 box (7200).
            if (faces.isNotEmpty()) {
                detectedFaces = faces[0]
                // Keep the largest face
                if (faces.size > 1) {
                    for (f in faces) {
                        if ((f.boundingBox.width() * f.boundingBox.height()) > (detectedFaces!!.boundingBox.width() * detectedFaces!!.boundingBox.height())) {
                            detectedFaces = f
                        }
                    }
                }
                // The face is cropped from the full 720×720 square, not from the card crop.
                val faceImage = MrzParser.cropRegion(bitmap, detectedFaces!!)
                CustomerIdentityDoc.getInstance().updateImage(faceImage, "face")
                detectedFaces?.boundingBox?.width()
                detectedFaces?.boundingBox?.height()
                this.cardStage = IdCardStage.ID_CARD_FRONT_END
                this.showStateMessage(3000, IDVerifyState.IDDOC_COMPLETED,
                    R.string.stt_txt_completed,
                    R.raw.stt_txt_completed,
                    R.string.stt_txt_completed_off)
            }
        }
        result?.addOnFailureListener { e -> e.printStackTrace() }
    }

    /**
     * Handles CameraX frames. The ImageProxy must be closed on every path that uses it, or the
     * camera holds that image.
     */
    override fun analyze(img: ImageProxy?, graphicOverlay: GraphicOverlay?, stateText: String?) {

        graphicOverlay!!.clear()
        var state = VSession.getInstance().nextState
        // Example: 31 seconds since detectStartTime is more than maxWaitSeconds and raises the
        // error, while 30 seconds does not.
        val elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - detectStartTime)
        if (elapsedSeconds > maxWaitSeconds) {
            VSession.getInstance().setErrorState(IDVerifyFailureCode.IDTextRecognitionTimeout)
        }

        when (state) {
            // At completion, detection stops and the models are released before the final state is
            // published.
            IDVerifyState.IDDOC_COMPLETED -> {
                VSession.getInstance().setReady(false)
                close()
                VSession.getInstance().setState(state)
            }
            // Until stateDelay has passed, frames are dropped with no detection. Afterwards the
            // session moves to fallbackState and the timeout clock restarts.
            IDVerifyState.TEXT_WAITSPEAK -> {
                val readyTime = System.currentTimeMillis() - stateStartTime
                if (readyTime > stateDelay) {
                    if (fallbackState == IDVerifyState.FAILURE) {
                        VSession.getInstance().setErrorState(null)
                    } else {
                        VSession.getInstance().nextState = fallbackState
                    }
                    detectStartTime = System.currentTimeMillis()
                }
                img?.close()
            }
            IDVerifyState.CARD_FRONT_DETECT -> {
                img?.let { proxy ->
                    var bitmap = ImageUtils.imageProxyToBitmap(proxy)
                    // createBitmap requires a bitmap at least 720 wide and 1000 tall to cut the
                    // square at y = 280. Otherwise it throws.
                    if (bitmap == null) proxy.close()
                    bitmap?.let { bm ->
                        bitmap = Bitmap.createBitmap(bm, 0, 280, 720, 720)
                    }
                    // The proxy stays open until detection completes, whether it succeeds or
                    // fails, and is then closed in the complete listener.
                    bitmap?.let { bm ->
                        runDetection(bm)
                            .addOnSuccessListener { runRes-> handleFrontDetection(runRes, bm)}
                            .addOnCompleteListener { proxy.close() }
                    }
                }
            }
            IDVerifyState.CARD_BACK_DETECT -> {
                img?.let { proxy ->
                    var bitmap = ImageUtils.imageProxyToBitmap(proxy)
                    if (bitmap == null) proxy.close()
                    bitmap?.let { bm ->
                        bitmap = Bitmap.createBitmap(bm, 0, 280, 720, 720)
                    }
                    bitmap?.let { bm ->
                        runDetection(bm)
                        .addOnSuccessListener { runRes-> handleBackDetection(runRes, bm)}
                        .addOnCompleteListener { proxy.close() }
                    }
                }
            }
            else -> {}
        }
        graphicOverlay.add(IdCardGraphic(graphicOverlay, state, statusText, cardStage))
        graphicOverlay.invalidate()

    }

    // Runs the card detection model on the bitmap and completes the task with its output map
    private fun runModel(
        processingBitmap: Bitmap,
        self: IdCardDetector,
        taskCompletionSource: TaskCompletionSource<Map<Int, Any>>
    ) {
        // The shorter side of the bitmap sets the square that the image is cropped or padded to
        // before resizing.
        val size = if (processingBitmap.height > processingBitmap.width) processingBitmap.width else processingBitmap.height
        // The square crop is resized to the model's input size (its input tensor is [1, height, width, 3]).
        val inputShape = self.interpreter?.getInputTensor(0)?.shape() ?: intArrayOf(1, size, size, 3)
        val mPrep = org.tensorflow.lite.support.image.ImageProcessor.Builder()
        mPrep.add(ResizeWithCropOrPadOp(size, size))
        mPrep.add(ResizeOp(inputShape[1], inputShape[2], ResizeOp.ResizeMethod.NEAREST_NEIGHBOR))
        // Subtracting 0 and dividing by 1 leaves pixel values in their 0–255 range.
        mPrep.add(NormalizeOp(0f, 1f))

        val image = TensorImage(DataType.UINT8)
        image.load(processingBitmap)
        val nndata = mPrep.build().process(image)
        // The task succeeds only when an interpreter exists; otherwise it fails, so only the
        // complete listeners run for this frame.
        if (self.interpreter != null) {

            val obj: Any = nndata.buffer
            val inputArray = arrayOf(obj)
            // The output buffers are sized for 25 detections with four coordinates each. Each map
            // key is the index of a model output tensor, and runForMultipleInputsOutputs fills the
            // buffers in place.
            val outputLocations: Array<Array<FloatArray>> = Array(1) { Array(25) { FloatArray(4) } }
            val outputClasses: Array<FloatArray> = Array(1) { FloatArray(25) }
            val outputScores: Array<FloatArray> = Array(1) { FloatArray(25) }
            val numDetections: Any = FloatArray(1)
            val outputMap: MutableMap<Int, Any> = HashMap()
            outputMap[0] = outputScores
            outputMap[1] = outputLocations
            outputMap[2] = numDetections
            outputMap[3] = outputClasses
            val ai = self.interpreter!!
            ai.runForMultipleInputsOutputs(inputArray, outputMap)
            taskCompletionSource.setResult(outputMap)
        } else {
            taskCompletionSource.setException(IllegalStateException("Interpreter not available"))
        }
    }

    /**
     * Handles WebRTC frames with the same states as analyze. canProcess keeps overlapping
     * detections from starting while a worker task is still running.
     */
    override fun analyzeFrame(aiOutputBuffer: ByteBuffer?, frame: FrameInfo?, graphicOverlay: GraphicOverlay?) {
        var state = VSession.getInstance().nextState
        val elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - detectStartTime)
        if (elapsedSeconds > maxWaitSeconds) {
            VSession.getInstance().setErrorState(IDVerifyFailureCode.IDTextRecognitionTimeout)
        }
        if (state != IDVerifyState.TEXT_WAITSPEAK) {
            state.toString()
        }
        when (state) {
            IDVerifyState.IDDOC_COMPLETED -> {
                VSession.getInstance().setReady(false)
                // On a video call the camera is switched at completion. Turning off frame analysis
                // then stops further calls to this method.
                if (VSession.getInstance().isVideoCall) {
                    WebRtcCallManager.instance.switchCamera()
                }
                VSession.getInstance().setState(state)
                WebRtcCallManager.instance.frameAnalysisEnabled = false
            }
            IDVerifyState.TEXT_WAITSPEAK -> {
                val readyTime = System.currentTimeMillis() - stateStartTime
                if (readyTime > stateDelay) {
                    if (fallbackState == IDVerifyState.FAILURE) {
                        VSession.getInstance().setErrorState(null)
                    } else {
                        VSession.getInstance().nextState = fallbackState
                    }
                    detectStartTime = System.currentTimeMillis()
                    // canProcess is set back to true here too, so detection can start in the next
                    // state even if an earlier task never released it.
                    canProcess = true
                }
            }
            IDVerifyState.CARD_FRONT_DETECT -> {
                if (aiOutputBuffer != null && canProcess) {
                    var bitmap = ImageUtils.yuvToBitmap(aiOutputBuffer, frame)
                    bitmap?.let { bm ->
                        bitmap = Bitmap.createBitmap(bm, 0, 280, 720, 720)
                    }
                    bitmap?.let { bm ->
                        canProcess = false
                        // The complete listener frees the slot after success or failure, so a
                        // failed inference does not stop later frames from being processed.
                        runDetection(bm).addOnSuccessListener { runRes-> handleFrontDetection(runRes, bm)}
                            .addOnCompleteListener { canProcess = true }
                    }
                }
            }
            IDVerifyState.CARD_BACK_DETECT -> {
                if (aiOutputBuffer != null && canProcess) {
                    var bitmap = ImageUtils.yuvToBitmap(aiOutputBuffer, frame)
                    bitmap?.let { bm ->
                        bitmap = Bitmap.createBitmap(bm, 0, 280, 720, 720)
                    }
                    bitmap?.let { bm ->
                        canProcess = false
                        runDetection(bm).addOnSuccessListener { runRes-> handleBackDetection(runRes, bm)}
                            .addOnCompleteListener { canProcess = true }
                    }
                }
            }
            else -> {}
        }
        graphicOverlay!!.clear()
        val drawFrame = IdCardGraphic(graphicOverlay, state, statusText, cardStage)
        graphicOverlay.add(drawFrame)

    }

}
