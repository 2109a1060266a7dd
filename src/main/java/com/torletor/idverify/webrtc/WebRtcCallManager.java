/*
 * Runs the device side of a WebRTC video call. initWebRtc builds the ICE servers, the peer
 * connection factory, the camera capturer, the local audio and video tracks and both renderers,
 * and every other view, camera or description method depends on the fields it sets.
 * CaptureObserver sits between the camera and the video source: it hands every third frame to the
 * registered ImageProcessor when analysis is on, and it always forwards each frame to the call.
 * setupViews and switchCamera rewire which track draws into which renderer, depending on
 * session.isAgentFullScreen. UI work is posted to the activity's UI thread through runnable
 * classes that receive this manager, and changes to captureCallback are guarded by lock.
 */
package com.torletor.idverify.webrtc;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.valrevia.enverify.R;
import com.google.mlkit.common.MlKitException;
import com.torletor.idverify.FrameInfo;
import com.torletor.idverify.GraphicOverlay;
import com.torletor.idverify.ImageProcessor;
import com.torletor.idverify.activitylog.LogTxn;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import svt.webrtc.AudioSource;
import svt.webrtc.AudioTrack;
import svt.webrtc.Camera2Enumerator;
import svt.webrtc.CameraVideoCapturer;
import svt.webrtc.CapturerObserver;
import svt.webrtc.EglBase;
import svt.webrtc.MediaConstraints;
import svt.webrtc.MediaStream;
import svt.webrtc.PeerConnection;
import svt.webrtc.PeerConnectionFactory;
import svt.webrtc.SessionDescription;
import svt.webrtc.SoftwareVideoDecoderFactory;
import svt.webrtc.SoftwareVideoEncoderFactory;
import svt.webrtc.SurfaceTextureHelper;
import svt.webrtc.SurfaceViewRenderer;
import svt.webrtc.VideoFrame;
import svt.webrtc.VideoSink;
import svt.webrtc.VideoSource;
import svt.webrtc.VideoTrack;

import unnamed.CallStartRunnable;
import unnamed.DispatchRunnable4;
import unnamed.LocalPreviewRunnable;
import unnamed.MessageRunnable;
import unnamed.RemoteHangupRunnable;
import unnamed.RemoteStreamRunnable;
import unnamed.ViewRunnable;
import unnamed.ViewUpdateRunnable;

public final class WebRtcCallManager implements SignalingClient.SignalingListener {

    public static final WebRtcCallManager instance = new WebRtcCallManager();
    public String frontCameraId;
    public EglBase eglBase;
    public SurfaceTextureHelper surfaceHelper;
    public CameraVideoCapturer capturer;
    public PeerConnection localPeer;
    public PeerConnection remotePeer;
    public boolean started;
    public boolean paused = false;
    public VideoSource videoSource;
    public VideoTrack localVideoTrack;
    public AudioTrack localAudioTrack;
    public VideoTrack remoteVideoTrack;
    public AudioTrack remoteAudioTrack;
    public MediaConstraints mediaConstraints;
    public String backCameraId;
    public PeerConnectionFactory factory;
    /**
     * CaptureObserver compares this with "Text Recognition" to decide whether frames are cropped
     * before analysis.
     */
    public String title = "Video Call";
    public Activity activity;
    public VSession session;
    public SurfaceViewRenderer localView;
    public SurfaceViewRenderer remoteView;
    public GraphicOverlay overlay;
    public Context context;
    /**
     * A proxy added to the local track, so the renderer it draws into can be changed with
     * setTarget instead of detaching the sink.
     */
    public SinkProxy localSink;
    /**
     * initWebRtc appends two servers on each call.
     */
    public final ArrayList iceServers = new ArrayList();
    public final LogTxn log;
    /**
     * 0 selects the front camera (frontCameraId, 12 fps in startCapture); 1 selects the back
     * camera (6 fps). setCameraFacing rejects any other value.
     */
    public int cameraFacing = 1;
    /**
     * Held by setCaptureCallback and cancelCaptureCallback while they stop and swap the processor.
     */
    public final Object lock = new Object();
    public ImageProcessor captureCallback;
    /**
     * Last resolution written to the session by setResolution; both start at 0, so the first
     * nonzero frame size is always recorded.
     */
    public Integer videoWidth = 0;
    public Integer videoHeight = 0;
    /**
     * While false, CaptureObserver forwards frames without any analysis and without counting them.
     */
    public boolean frameAnalysisEnabled = false;
    /**
     * hangUp removes this from mainHandler, so a pending post does not run after the call ends.
     */
    public final Runnable hangupTimeout = new ViewRunnable(this, 2);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    public WebRtcCallManager() {
        this.log = LogTxn.getInstance();
    }

    public static WebRtcCallManager getInstance() {
        return instance;
    }

    /**
     * Synchronized because the camera-switch callbacks call it from the capturer's thread.
     */
    public synchronized void setCameraFacing(int cameraFacing) {
        if (cameraFacing == 1 || cameraFacing == 0) {
            this.cameraFacing = cameraFacing;
        } else {
            throw new IllegalArgumentException("Invalid camera: " + cameraFacing);
        }
    }

    public void startCapture() {
        // Needs a capturer from initWebRtc; for example, after a switch to the front camera this
        // restarts capture at 1280x720 and 12 fps.
        int framerate = cameraFacing == 0 ? 12 : 6;
        capturer.startCapture(1280, 720, framerate);
    }

    /** Capture starts again when the call screen comes back, if a camera was set up. */
    public void resume() {
        if (capturer != null) {
            startCapture();
        }
    }

    public void forceHangup() {
        // Only changes the session state; the peers and the socket are left untouched.
        session.setState(IDVerifyState.FORCE_HANGUP);
    }

    /**
     * Order matters: close both peers, clear the call-started flag in the session and in
     * SignalingClient, send "cbye", hide the views, cancel the timeout, then publish
     * RESTART_HANGEDUPCALL. Any exception is printed and the remaining steps are skipped.
     */
    public void hangUp() {
        try {
            if (localPeer != null) {
                localPeer.close();
            }
            if (remotePeer != null) {
                remotePeer.close();
            }

            session.setCallStarted(false);
            SignalingClient.getInstance().callStarted = false;
            SignalingClient.getInstance().sendBye();
            updateViews(false);
            mainHandler.removeCallbacks(hangupTimeout);
            session.setState(IDVerifyState.RESTART_HANGEDUPCALL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLocalPreview() {
        activity.runOnUiThread(new LocalPreviewRunnable(this, 4));
    }

    public void onRemoteHangup() {
        activity.runOnUiThread(new RemoteHangupRunnable(this, 4));
        // The state is set at once, before the posted UI runnable runs.
        session.setState(IDVerifyState.HANGUP_REMOTE);
    }

    public void onCallStarted() {
        activity.runOnUiThread(new CallStartRunnable(this, 1));
    }

    /**
     * First detaches every track from every renderer and from the proxy, so neither track still
     * draws into a released view, then looks up both views again and re-initialises them on the
     * shared EGL context.
     */
    public void setupViews() {
        try {
            localView.release();
            localVideoTrack.removeSink(localSink);
            localVideoTrack.removeSink(remoteView);
            remoteVideoTrack.removeSink(remoteView);
            remoteVideoTrack.removeSink(localSink);
            remoteVideoTrack.removeSink(localView);

            localView = activity.findViewById(R.id.local_view);
            localView.init(eglBase.getEglBaseContext(), null);
            localView.setZOrderMediaOverlay(true);
            localView.setVisibility(View.VISIBLE);
            localSink = new SinkProxy();

            remoteView.release();
            remoteView = activity.findViewById(R.id.remote_view);
            remoteView.init(eglBase.getEglBaseContext(), null);
            remoteView.setZOrderOnTop(true);
            remoteView.setVisibility(View.VISIBLE);
            session.isAgentFullScreen();

            // Normal layout: the camera draws into localView through the proxy (mirrored) and the
            // agent draws into remoteView. Full-screen agent layout swaps them: the agent draws
            // into localView and the camera draws into remoteView through the proxy, with
            // remoteView mirrored.
            if (!session.isAgentFullScreen()) {
                localVideoTrack.addSink(localSink);
                localSink.setTarget(localView);
                remoteVideoTrack.addSink(remoteView);

                localView.setMirror(true);
                remoteView.setMirror(false);
            } else {
                remoteVideoTrack.addSink(localView);
                localVideoTrack.addSink(localSink);
                localSink.setTarget(remoteView);

                localView.setMirror(false);
                remoteView.setMirror(true);
            }

            updateViews(true);
        } catch (Exception e) {
            // Any failure, for example a null remoteVideoTrack before the remote stream arrives,
            // stops the rewiring at that point and is swallowed.
            e.toString();
        }
    }

    /**
     * Stops the current processor but keeps the reference, so frames keep going to it until
     * setCaptureCallback replaces it.
     */
    public void cancelCaptureCallback() {
        synchronized (lock) {
            ImageProcessor processor = this.captureCallback;
            if (processor != null) {
                processor.stop();
            }
        }
    }

    /**
     * The facing value is updated only inside the switch callback, so startCapture picks the new
     * frame rate; if the switch fails, the facing stays as it was.
     */
    public void switchCamera() {
        if (this.capturer != null) {
            CameraVideoCapturer.CameraSwitchHandler handler;
            String cameraId;

            // Going from the front to the back camera: if the agent is connected and full screen,
            // the tracks are wired straight to their own views (the agent to remoteView, the
            // camera to localView) without the proxy, and both views are unmirrored.
            if (cameraFacing == 0) {
                handler = new CameraVideoCapturer.CameraSwitchHandler() {
                    @Override
                    public void onCameraSwitchDone(boolean isFrontCamera) {
                        if (SignalingClient.getInstance().remoteActive) {
                            if (session.isAgentFullScreen()) {
                                localVideoTrack.removeSink(localSink);
                                localVideoTrack.removeSink(remoteView);
                                remoteVideoTrack.removeSink(remoteView);
                                remoteVideoTrack.removeSink(localSink);
                                remoteVideoTrack.removeSink(localView);
                                remoteVideoTrack.addSink(remoteView);
                                localVideoTrack.addSink(localView);
                            }
                        }

                        setCameraFacing(1);
                        localView.setMirror(false);
                        remoteView.setMirror(false);
                        startCapture();
                    }

                    @Override
                    public void onCameraSwitchError(String s) {

                    }
                };
                cameraId = backCameraId;
            } else {
                // Going from the back to the front camera: in the full-screen agent case, the
                // camera is drawn into remoteView (mirrored) and the agent into localView;
                // otherwise only localView is mirrored.
                handler = new CameraVideoCapturer.CameraSwitchHandler() {
                    @Override
                    public void onCameraSwitchDone(boolean isFrontCamera) {
                        if (SignalingClient.getInstance().remoteActive) {
                            if (session.isAgentFullScreen()) {
                                localVideoTrack.removeSink(localSink);
                                localVideoTrack.removeSink(remoteView);
                                localVideoTrack.removeSink(localView);
                                remoteVideoTrack.removeSink(remoteView);
                                remoteVideoTrack.removeSink(localSink);
                                remoteVideoTrack.removeSink(localView);
                                remoteVideoTrack.addSink(localView);
                                localVideoTrack.addSink(remoteView);
                                localView.setMirror(false);
                                remoteView.setMirror(true);
                            } else {
                                localView.setMirror(true);
                            }
                        } else {
                            localView.setMirror(true);
                        }

                        setCameraFacing(0);
                        startCapture();
                    }

                    @Override
                    public void onCameraSwitchError(String s) {

                    }
                };
                cameraId = this.frontCameraId;
            }

            this.capturer.switchCamera(handler, cameraId);

        }
    }

    /**
     * Also records the activity and overlay for later use. If either dimension is 0, the frame is
     * treated as 1280x720 and that size is saved. A frame of 180x150 (both under 200) shows a
     * low-quality message; 640x480 does not.
     */
    public void setResolution(Activity activity, GraphicOverlay overlay, int width, int height) {
        this.activity = activity;
        this.overlay = overlay;
        if (width != 0 && height != 0) {
            overlay.setImageSourceInfo(width, height, cameraFacing == 0);
            if (width < 200 && height < 200) {
                this.showMessage("Görüşme kalitesi " + width + ":" + height + " düşük, lütfen sonlandırıp tekrar deneyin!");
            }
        } else {
            width = 1280;
            height = 720;
            session.setWidth(width);
            session.setHeight(height);
            this.overlay.setImageSourceInfo(width, height, cameraFacing == 0);
        }

        // The session is written only when the size changes, because this runs for every analysed
        // frame.
        if (width != this.videoWidth || height != this.videoHeight) {
            this.videoWidth = width;
            this.videoHeight = height;
            session.setWidth(width);
            session.setHeight(height);
        }

    }

    public void showMessage(String text) {
        activity.runOnUiThread(new MessageRunnable(4, this, text));
    }

    /**
     * The "type" value is lowercased before parsing, so "ANSWER" becomes "answer" and maps to the
     * ANSWER type. A missing key prints a JSONException and nothing is applied.
     */
    public void setRemoteAnswer(JSONObject response) {
        response.toString();

        try {

            remotePeer.setRemoteDescription(
                    new LoggingSdpObserver("SetRemote"),
                    new SessionDescription(SessionDescription.Type.fromCanonicalForm(
                            response.getString("type").toLowerCase()),
                            response.getString("sdp")));
            updateViews(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /** Sets up the peer connections and sends the offer (DispatchRunnable4's peer setup). */
    public void createOffer() {
        new DispatchRunnable4(this, 1).run();
    }

    public void updateViews(final boolean started) {
        activity.runOnUiThread(new ViewUpdateRunnable(this, started));
    }

    /**
     * Applies the description to localPeer rather than remotePeer; the views are shown here only
     * when no media server is used.
     */
    public void setLocalRemoteDescription(JSONObject response) {
        response.toString();

        try {
            localPeer.setRemoteDescription(
                    new LoggingSdpObserver("localSetRemote"),
                    new SessionDescription(SessionDescription.Type.fromCanonicalForm(
                            response.getString("type").toLowerCase()),
                            response.getString("sdp")));
            if (!session.isMediaServer()) {
                updateViews(true);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void onRemoteStream(MediaStream remoteStream) {
        Objects.toString(remoteStream);
        activity.runOnUiThread(new RemoteStreamRunnable(3, this, remoteStream));
    }

    public void initWebRtc() {
        // Both entries carry the TURN username and password and require a secure TLS certificate
        // policy.
        PeerConnection.IceServer stunServer = PeerConnection.IceServer.builder(session.getStunDomain()).setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE).setUsername(session.getTurnUsername()).setPassword(session.getTurnPassword()).createIceServer();
        PeerConnection.IceServer turnServer = PeerConnection.IceServer.builder(session.getTurnDomain()).setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE).setUsername(session.getTurnUsername()).setPassword(session.getTurnPassword()).createIceServer();
        iceServers.add(stunServer);
        iceServers.add(turnServer);
        started = true;

        // This single EGL context is shared by the capture surface helper and both renderers.
        eglBase = EglBase.create();

        PeerConnectionFactory.InitializationOptions initializationOptions =
                PeerConnectionFactory.InitializationOptions.builder(activity)
                        .createInitializationOptions();
        PeerConnectionFactory.initialize(initializationOptions);

        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        factory = PeerConnectionFactory.builder().setOptions(options).setVideoEncoderFactory(new SoftwareVideoEncoderFactory()).setVideoDecoderFactory(new SoftwareVideoDecoderFactory()).createPeerConnectionFactory();

        MediaConstraints constraints = new MediaConstraints();

        Camera2Enumerator enumerator = new Camera2Enumerator(activity);
        String frontCameraId = null;

        // If several cameras face the front, the last one listed is used.
        for (String deviceName : enumerator.getDeviceNames()) {
            if (enumerator.isFrontFacing(deviceName)) {
                enumerator.isFrontFacing(deviceName);

                Objects.toString(enumerator.getSupportedFormats(deviceName));
                log.i("i", "Front : " + enumerator.getSupportedFormats(deviceName));
                frontCameraId = deviceName;
            }
        }

        this.frontCameraId = frontCameraId;
        this.backCameraId = selectCamera(enumerator);

        // The capturer opens the front or the back camera according to the facing chosen before
        // initialisation.
        if (cameraFacing == 0) {
            capturer = enumerator.createCapturer(frontCameraId, null);
            if (capturer != null) {
                setCameraFacing(cameraFacing);
            }
        } else {
            capturer = enumerator.createCapturer(backCameraId, null);
            if (capturer != null) {
                setCameraFacing(cameraFacing);
            }
        }

        surfaceHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
        videoSource = factory.createVideoSource(capturer.isScreencast());

        CaptureObserver capturerObserver = new CaptureObserver();
        // Frames go to CaptureObserver rather than straight to the video source; the observer
        // forwards them, so analysis and the call share one camera.
        capturer.initialize(surfaceHelper, activity, capturerObserver);
        localVideoTrack = factory.createVideoTrack("100", videoSource);

        AudioSource audioSource = factory.createAudioSource(constraints);
        localAudioTrack = factory.createAudioTrack("101", audioSource);


        // Starts at 6 fps whatever the facing; later startCapture calls pick 12 fps for the front
        // camera.
        capturer.startCapture(1280, 720, 6);

        // Views from an earlier call are released so they can be initialised again on the new EGL
        // context.
        if (localView != null)
            localView.release();

        if (remoteView != null)
            remoteView.release();


        localView = activity.findViewById(R.id.local_view);
        remoteView = activity.findViewById(R.id.remote_view);


        localView.init(eglBase.getEglBaseContext(), null);
        localView.setZOrderMediaOverlay(true);


        remoteView.init(eglBase.getEglBaseContext(), null);
        remoteView.setZOrderOnTop(true);

        localView.setVisibility(View.VISIBLE);

        // At first the camera draws only into localView, mirrored; remoteView is initialised but
        // not made visible here.
        localSink = new SinkProxy();
        localVideoTrack.addSink(localSink);
        localSink.setTarget(localView);
        localView.setMirror(true);


    }


    // Picks a back camera with a torch; an earlier pick is kept when it has continuous video autofocus
    public String selectCamera(Camera2Enumerator enumerator) {
        String selectedCam = null;
        for (String camName : enumerator.getDeviceNames()) {
            if (!enumerator.isFrontFacing(camName)) {
                if (enumerator.hasTorch(camName)) {

                    // When a torch camera has already been picked, it is kept if it offers
                    // continuous-video autofocus (and more than AF off); otherwise the newer one
                    // replaces it. With A (no AF), B (AF) and C (no AF), A is picked, B replaces
                    // it, and C is skipped, so the result is B. If no camera qualifies, the last
                    // torch camera wins.
                    if(selectedCam != null) {
                        CameraCharacteristics chars = null;

                        // Reads the shared instance's context field, so that context must be set
                        // before initWebRtc runs.
                        CameraManager cameraManager = (CameraManager) instance.context.getSystemService(Context.CAMERA_SERVICE);

                        boolean hasAF = false;
                        try {
                            chars = cameraManager.getCameraCharacteristics(selectedCam);
                            int[] availableAFModes = chars.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);

                            List<Integer> afModes = new ArrayList<Integer>();
                            if (availableAFModes != null) {
                                for (int afMode : availableAFModes) {
                                    afModes.add(afMode);
                                }
                            }
                            hasAF = (!afModes.isEmpty() && !(afModes.size() == 1 && afModes.get(0) == CaptureRequest.CONTROL_AF_MODE_OFF) && afModes.contains(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO));
                        } catch (CameraAccessException e) {
                            e.printStackTrace();
                            // A camera whose characteristics cannot be read is skipped as a
                            // candidate.
                            continue;
                        }

                        if (hasAF) {
                            continue;
                        }
                    }

                    selectedCam = camName;

                }
            }
        }

        // Failed to find suitable one, just select back cam
        if (selectedCam == null) {
            // Fallback: the last back-facing device listed, or null if there is none.
            for (String camName : enumerator.getDeviceNames()) {
                if (!enumerator.isFrontFacing(camName)) {
                    selectedCam = camName;
                }
            }
        }

        log.i("i", "Selected Cam : " + selectedCam +" Max Frame : " + Integer.toString(0));
        log.i("i", "Back : " + enumerator.getSupportedFormats(selectedCam));
        return selectedCam;
    }


    /**
     * Set a callback that will be called when the capturer has captured a frame
     *
     * @param captureCallback Callback
     */
    public void setCaptureCallback(ImageProcessor captureCallback) {
        // Clears the overlay and stops the old processor before the new one is installed, so the
        // old drawings and the old worker do not linger.
        synchronized (lock) {
            overlay.clear();
            ImageProcessor processor = this.captureCallback;
            if (processor != null) {
                processor.stop();
            }

            this.captureCallback = captureCallback;
        }
    }

    public final class CaptureObserver implements CapturerObserver {
        /**
         * Counts only frames seen while analysis is enabled.
         */
        public int frameCount = 0;

        @Override
        public void onCapturerStarted(boolean success) {

        }

        @Override
        public void onCapturerStopped() {

        }

        @Override
        public void onFrameCaptured(VideoFrame videoFrame) {
            if (WebRtcCallManager.this.frameAnalysisEnabled) {
                ConvertedFrame convertedBuffer;

                // Only every third frame is analysed
                if (frameCount++ % 3 == 0) {

                    if (title.equals("Text Recognition")) {
                        VideoFrame.Buffer largeBuffer = videoFrame.getBuffer();

                        // Centered 500 px wide strip over the full height
                        int cropHeight = largeBuffer.getHeight();
                        // A 1280-wide frame gives an x offset of (1280 - 500) / 2 = 390; the y
                        // offset is 0 because the crop keeps the full height, and no scaling
                        // happens since the output size equals the crop size.
                        VideoFrame.Buffer croppedBuffer = largeBuffer.cropAndScale((largeBuffer.getWidth() - 500) / 2, (largeBuffer.getHeight() - cropHeight) / 2, 500, cropHeight, 500, cropHeight);
                        VideoFrame video = new VideoFrame(croppedBuffer, videoFrame.getRotation(), System.nanoTime());
                        convertedBuffer = new ConvertedFrame(video);
                        // The cropped frame is released right after conversion; only
                        // convertedBuffer's fields are used after this.
                        video.release();
                    } else {
                        convertedBuffer = new ConvertedFrame(videoFrame);
                    }

                    ByteBuffer yuvBuffer = ByteBuffer.wrap(convertedBuffer.data);
                    if (WebRtcCallManager.this.captureCallback != null) {
                        try {
                            // Feeds each analysed frame's size to the overlay and session before
                            // processing, so the drawings match that frame.
                            setResolution(activity, overlay, convertedBuffer.width, convertedBuffer.height);
                            WebRtcCallManager.this.captureCallback.processByteBuffer(yuvBuffer, new FrameInfo(convertedBuffer.width, convertedBuffer.height, convertedBuffer.rotation), overlay);
                        } catch (MlKitException e) {
                            e.printStackTrace();
                        }
                    }

                    // Drops the reference to the pixel array once the processor has been given it.
                    convertedBuffer.data = null;

                }
            }

            // Every frame reaches the call's video source, whether or not it was analysed, and
            // even if analysis threw.
            videoSource.getCapturerObserver().onFrameCaptured(videoFrame);
        }
    }

    /**
     * setTarget and onFrame are synchronized, so a frame is never delivered while the target is
     * being swapped; frames arriving while the target is null are dropped.
     */
    public static final class SinkProxy implements VideoSink {
        public VideoSink sink;

        synchronized public void setTarget(SurfaceViewRenderer sink) {
            this.sink = sink;
        }

        @Override
        synchronized public void onFrame(VideoFrame frame) {
            if (sink != null) {
                sink.onFrame(frame);
            }
        }
    }
}
