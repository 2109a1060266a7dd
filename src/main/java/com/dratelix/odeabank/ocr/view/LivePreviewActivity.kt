/*
 * Scans live camera frames for text and hands matching strings back to the activity that launched
 * it. onCreate reads the message, regex and type extras, then either starts the camera at once or
 * requests the camera permission and starts it from onRequestPermissionsResult. startCameraSource
 * chains the native recognizer into a TextRecognizer, feeds camera frames to it, and ties camera
 * start and release to the preview surface. Each detection batch is filtered through
 * IbanValidator.findIbanMatches, and the first non-empty batch is returned with RESULT_OK before
 * the activity finishes.
 */
package com.dratelix.odeabank.ocr.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.gms.internal.vision.zzal
import com.dratelix.odeabank.R

import unnamed.BaseActivity
import unnamed.CameraSource
import unnamed.Detector
import unnamed.IbanValidator
import unnamed.NativeTextRecognizer
import unnamed.PermissionCompat
import unnamed.RecognizedText
import unnamed.ResourceIds
import unnamed.TextRecognizer
import unnamed.ValueDelegate

class LivePreviewActivity : BaseActivity() {
    private var surfaceView: SurfaceView? = null
    private var closeRecognitionView: RelativeLayout? = null
    private var statusView: TextView? = null
    /**
     * Both are assigned only inside startCameraSource, and the surface callbacks and detector
     * processor read them afterwards, so nothing may use them before that method has run.
     */
    private var mCameraSource: CameraSource by ValueDelegate()
    private var textRecognizer: TextRecognizer by ValueDelegate()
    private var message: String = ""
    /**
     * regex and recognitionType are passed unchanged to IbanValidator.findIbanMatches for every
     * recognized block. They stay empty and 0 when the intent lacks those extras.
     */
    private var regex: String = ""
    private var recognitionType: Int = 0
    private val permissionRequestCode = 1
    private val logTag: String = "LivePreviewActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_live_preview)

        val extras = intent
        extras?.let {
            // The string template turns an extra that is present but null into the text "null",
            // which is non-empty and so gets shown in the status view.
            if (it.hasExtra("message")) message = "${it.getStringExtra("message")}"
            if (it.hasExtra("regex")) regex = "${it.getStringExtra("regex")}"
            if (it.hasExtra("type")) recognitionType = it.getIntExtra("type", 0)
        }

        surfaceView = findViewById(R.id.surfaceView)
        closeRecognitionView = findViewById(R.id.close_recognition)
        statusView = findViewById(R.id.status_view)
        // Closing this way sets no result, so the caller receives the default canceled result.
        closeRecognitionView?.setOnClickListener { finish() }
        if (message != "") {
            statusView?.text = message
        }

        // If the permission is already held, the camera starts now. Otherwise the start waits
        // until the permission dialog answers.
        val rc1 = PermissionCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        if (rc1 != PackageManager.PERMISSION_GRANTED) {
            val permissions: MutableList<String> = ArrayList()

            if (PermissionCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !== PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA)
            }
            if (permissions.isNotEmpty()) {
                // Request code 1 comes back in onRequestPermissionsResult, which does not compare
                // it.
                ResourceIds.requestPermissions(this, permissions.toTypedArray(), permissionRequestCode)
            }
        } else {
            startCameraSource()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first grant result decides. On denial no camera starts, and the screen stays
        // open until the close view is tapped.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCameraSource()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun startCameraSource() {
        val textRecognizer: zzal = zzal()
        val textRecognitionProcessor = NativeTextRecognizer(this, textRecognizer)

        this.textRecognizer = TextRecognizer(textRecognitionProcessor)

        // Returning here leaves mCameraSource unassigned, but no surface callback has been
        // registered yet, so nothing reads it.
        if (!this.textRecognizer.isOperational()) return

        // Configure the camera source for text recognition
        val context: Context? = applicationContext
        val cameraSource = CameraSource()
        if (context == null) {
            throw IllegalArgumentException("No context supplied.")
        }
        cameraSource.context = context
        cameraSource.facing = 0
        cameraSource.requestedPreviewWidth = 480
        cameraSource.requestedPreviewHeight = 360
        cameraSource.autoFocusEnabled = true
        cameraSource.requestedFps = 2.0f
        // The runnable is built from this camera source and given the recognizer, so preview
        // frames reach the detector whose processor is attached at the end of this method.
        cameraSource.frameProcessor = cameraSource.FrameProcessingRunnable(this.textRecognizer)
        mCameraSource = cameraSource

        this.surfaceView?.holder?.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceCreated(holder: SurfaceHolder) {
                try {
                    // Failures are only logged, so a camera that cannot start leaves a blank
                    // preview while the activity stays open.
                    mCameraSource.start(surfaceView!!.holder)
                } catch (e: Exception) {
                    Log.e(logTag, "Error:  " + e.message)
                }
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Stop the processing thread and release the camera
                val cameraSource = mCameraSource
                synchronized(cameraSource.cameraLock) {
                    // The frame processor is deactivated and its thread joined before the camera
                    // is touched, so no frame is processed while the camera is released. Holding
                    // cameraLock keeps other users of that lock out meanwhile.
                    cameraSource.frameProcessor.setActive(false)
                    val processingThread = cameraSource.processingThread
                    if (processingThread != null) {
                        try {
                            // join has no timeout, so this callback blocks its thread until the
                            // processing thread ends.
                            processingThread.join()
                        } catch (e: InterruptedException) {
                            // Interrupted while waiting; continue releasing
                        }
                        cameraSource.processingThread = null
                    }
                    val camera = cameraSource.camera
                    if (camera != null) {
                        camera.stopPreview()
                        camera.setPreviewCallbackWithBuffer(null)
                        try {
                            // A failure here is only logged, so release still runs and the fields
                            // are still cleared.
                            camera.setPreviewDisplay(null)
                        } catch (e: Exception) {
                            Log.e("CameraSource", "Failed to clear camera preview: $e")
                        }
                        camera.release()
                        cameraSource.camera = null
                    }
                    cameraSource.previewBuffers.clear()
                }
            }
        })

        // The surface may already exist (e.g. after a runtime permission grant); start directly then.
        val existingHolder = this.surfaceView?.holder
        // surfaceCreated is not replayed for a callback added after the surface exists, which is
        // why the camera is started directly here.
        if (existingHolder?.surface?.isValid == true) {
            try {
                mCameraSource.start(existingHolder)
            } catch (e: Exception) {
                Log.e(logTag, "Error:  " + e.message)
            }
        }

        val detector: Detector<RecognizedText> = this.textRecognizer
        val processor = object : Detector.Processor<RecognizedText> {
            override fun release() {}
            override fun receiveDetections(detections: Detector.Detections<RecognizedText>) {
                val array: MutableList<String> = ArrayList()
                val items: SparseArray<RecognizedText> = detections.detectedItems
                // An empty batch returns early, and the activity keeps scanning the following
                // frames.
                if (items.size() <= 0) {
                    return
                }
                val size = items.size()
                for (i in 0 until size) {
                    // Matches from all blocks are pooled. For example, two blocks yielding one
                    // match each give a list of two strings, returned together.
                    for (matchValue in IbanValidator.findIbanMatches(recognitionType, items.valueAt(i).value, regex)) {
                        array.add(matchValue)
                    }
                }
                if (array.size > 0) {
                    val resultIntent = Intent()
                    // putStringArrayListExtra takes an ArrayList, hence the copy. The caller reads
                    // the list under the key "recognized".
                    resultIntent.putStringArrayListExtra("recognized", java.util.ArrayList(array))
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }
            }
        }
        // Attach the processor, releasing any previous one
        synchronized(detector.processorLock) {
            detector.processor?.release()
            detector.processor = processor
        }

    }
}
