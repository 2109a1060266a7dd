/*
 * Hosts the video-call screen and configures the shared WebRtcCallManager for the mode named by
 * the "selected_model" argument. onViewCreated binds the session, reads the arguments, wires the
 * six buttons to their listeners and binds the manager to the application context on first use. It
 * then chooses, per mode, button visibility, frame analysis, camera facing, mirroring, and whether
 * to initialise WebRTC or only set up views. onResume resumes the manager and registers the
 * headset receiver, onPause unregisters it and may stop capture, and releaseCall closes the call
 * and disposes the media objects.
 */
package com.torletor.idverify.webrtc;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.valrevia.enverify.R;
import com.google.android.gms.common.annotation.KeepName;
import com.torletor.idverify.GraphicOverlay;
import com.torletor.idverify.ImageProcessor;
import com.torletor.idverify.facedetector.FaceDetectionProcessor;
import com.torletor.idverify.facedetector.FaceOvalOverlay;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;
import com.torletor.idverify.textdetector.TextRecognitionProcessor;
import com.torletor.idverify.utils.FaceDetectionPrefs;
import com.torletor.idverify.utils.IDVService;
import com.torletor.idverify.utils.Speech;

import java.util.Objects;

import unnamed.CallButtonListener;
import unnamed.ExitButtonListener;
import unnamed.FaceDetectorConfig;
import unnamed.HangupButtonListener;
import unnamed.IndexedClickListener;
import unnamed.RotateButtonListener;
import unnamed.StartButtonListener;

@KeepName
public final class RTCFragment extends Fragment {

    private static final String TAG = "RTCFragment";
    public Speech speech;
    /**
     * Resource ids for a spoken prompt and its sound-off alternative, read from arguments; they
     * stay null without arguments, and 0 means no prompt.
     */
    public Integer speechHandle, soundOffHandle;
    public WebRtcCallManager controller = null;
    public Button startButton, callButton, hangupButton, exitButton, rotateButton, chatRotateButton;
    public VSession session;
    /**
     * Used when the fragment has no arguments; a bundle lacking the key makes it null, and the
     * switch below then throws, which the catch turns into an error toast.
     */
    public String selectedModel = "Video Call Retry";
    public GraphicOverlay graphicOverlay;
    /**
     * Taken from the arguments, or from the session after a reconnect.
     */
    public IDVerifyState nextState;

    public RTCFragment() {
        super(R.layout.activity_videocall);
    }

    /**
     * Each button gets VISIBLE or GONE, so hidden buttons take no layout space; the arguments
     * follow the field order start, call, hangup, exit, rotate, chat-rotate, and every button
     * field must already be bound by onViewCreated.
     */
    public final void setButtonsVisible(boolean startVisible, boolean callVisible, boolean hangupVisible, boolean exitVisible, boolean rotateVisible, boolean chatRotateVisible) {

        if (startVisible) {
            startButton.setVisibility(View.VISIBLE);
        } else {
            startButton.setVisibility(View.GONE);
        }

        if (callVisible) {
            callButton.setVisibility(View.VISIBLE);
        } else {
            callButton.setVisibility(View.GONE);
        }

        if (hangupVisible) {
            hangupButton.setVisibility(View.VISIBLE);
        } else {
            hangupButton.setVisibility(View.GONE);
        }

        if (exitVisible) {
            exitButton.setVisibility(View.VISIBLE);
        } else {
            exitButton.setVisibility(View.GONE);
        }
        if (rotateVisible) {
            rotateButton.setVisibility(View.VISIBLE);
        } else {
            rotateButton.setVisibility(View.GONE);
        }
        if (chatRotateVisible) {
            chatRotateButton.setVisibility(View.VISIBLE);
        } else {
            chatRotateButton.setVisibility(View.GONE);
        }
        Objects.toString(session.getVerificationType());
        session.isCallStarted();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the Speech receiver is only registered while
        // the fragment is resumed.
        try {
            requireActivity().unregisterReceiver(Speech.getInstance());
        } catch (IllegalArgumentException e) {
            // another call fragment of this activity has unregistered it already
        }
        Objects.toString(requireActivity().getLifecycle().getCurrentState());
        // Capture stops only when the activity lifecycle reports STARTED at this point; in any
        // other state the camera keeps running after this fragment pauses.
        if (requireActivity().getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
            try {
                controller.capturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Objects.toString(requireActivity().getLifecycle().getCurrentState());
        // Relies on onViewCreated, which runs before onResume, having set controller.
        controller.resume();
        IntentFilter filter = new IntentFilter("android.intent.action.HEADSET_PLUG");
        // Speech receives headset plug broadcasts from here until onPause.
        requireActivity().registerReceiver(Speech.getInstance(), filter);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Objects.toString(requireActivity().getLifecycle().getCurrentState());
    }

    @Override
    public final void onStop() {
        super.onStop();
        Objects.toString(requireActivity().getLifecycle().getCurrentState());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        session = VSession.getInstance();
        // The session singleton is bound to the activity before any arguments or modes read it.
        session.init(requireActivity());

        // Without arguments every field keeps its default: retry mode, null handles and a null
        // nextState.
        if (getArguments() != null) {
            selectedModel = getArguments().getString("selected_model");
            speechHandle = getArguments().getInt("speechHandle");
            soundOffHandle = getArguments().getInt("soundOffHandle");
            int messageHandler = getArguments().getInt("messageHandle");


            // A normal entry stores the argument's nextState in the session; after a reconnect the
            // stored value is reused and the flag cleared, so the following entry reads arguments
            // again.
            if (!session.isReconnectState()) {
                nextState = (IDVerifyState) getArguments().getSerializable("nextState");
                session.setNextState(nextState);
            } else {
                nextState = session.getNextState();
                session.setReconnectState(false);
            }

            Objects.toString(nextState);
        }

        // Keeps the display awake for as long as this window shows the call.
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        startButton = (Button) AppConnectInternal.findViewById(view, R.id.start_button);
        startButton.setOnClickListener(new StartButtonListener(this));

        callButton = (Button) AppConnectInternal.findViewById(view, R.id.call_button);
        callButton.setOnClickListener(new CallButtonListener(this));

        hangupButton = (Button) AppConnectInternal.findViewById(view, R.id.hangup_button);
        hangupButton.setOnClickListener(new HangupButtonListener(this));

        exitButton = (Button) AppConnectInternal.findViewById(view, R.id.exit_button);
        exitButton.setOnClickListener(new ExitButtonListener(this));

        rotateButton = (Button) AppConnectInternal.findViewById(view, R.id.rotate_button);
        rotateButton.setOnClickListener(new RotateButtonListener(this));

        chatRotateButton = (Button) AppConnectInternal.findViewById(view, R.id.chatrotate_buton);
        chatRotateButton.setOnClickListener(new IndexedClickListener(this, 1));

        graphicOverlay = (GraphicOverlay) AppConnectInternal.findViewById(view, R.id.graphic_overlay);

        speech = Speech.getInstance();

        // Every fragment shares WebRtcCallManager.instance; releaseCall sets its context and
        // session to null, so the next fragment created binds them again here.
        WebRtcCallManager manager = WebRtcCallManager.instance;
        controller = manager;
        Context context = requireActivity();
        // first use: bind the shared manager to the application context
        if (manager.context == null) {
            manager.context = context.getApplicationContext();
            manager.session = VSession.getInstance();
        }
        controller.setResolution(requireActivity(), graphicOverlay, 0, 0);
        String title = selectedModel;

        // Any exception from mode setup is logged and shown as a long application-error toast, and
        // the foreground service below is still started.
        try {
            switch (title) {
                case "Video Chat":
                    session.setAgentFullScreen(session.isAgentFullSecreenSelected());

                    controller.frameAnalysisEnabled = false;
                    graphicOverlay.setVisibility(View.GONE);

                    // Hangup is always shown here; chat-rotate appears only once the call has
                    // started.
                    setButtonsVisible(false, false, true, false, false, session.isCallStarted());

                    controller.title = selectedModel;
                    // remoteActive decides between only setting up views and a full initWebRtc;
                    // the video call and retry modes make the same choice.
                    if (SignalingClient.getInstance().remoteActive) {
                        controller.setupViews();
                    } else {
                        controller.initWebRtc();
                    }

                    // Facing 1 is switched away from, so the call modes run on the other camera;
                    // text recognition switches when facing is 0, so the two groups use opposite
                    // cameras.
                    if (controller.cameraFacing == 1) {
                        controller.switchCamera();
                    }

                    // The local preview is mirrored only when the agent video is not full screen.
                    controller.localView.setMirror(!session.isAgentFullScreen());

                    session.isAgentFullScreen();
                    break;

                case "Video Call":
                    session.setAgentFullScreen(session.isAgentFullSecreenSelected());

                    controller.frameAnalysisEnabled = false;
                    graphicOverlay.setVisibility(View.GONE);

                    speech.startSpeak(R.raw.stt_video_call_start, R.string.stt_video_call_start_off);
                    // Only the field changes; the session keeps the value stored from the
                    // arguments above.
                    nextState = IDVerifyState.IDVERIFY_READY;
                    setButtonsVisible(false, true, false, true, false, false);

                    controller.title = selectedModel;
                    if (SignalingClient.getInstance().remoteActive) {
                        controller.setupViews();
                    } else {
                        controller.initWebRtc();
                    }

                    if (controller.cameraFacing == 1) {
                        controller.switchCamera();
                    }

                    controller.localView.setMirror(true);
                    break;


                // Changes only buttons and frame analysis, leaving camera, views and WebRTC as
                // they are; a FINISH verification shows hangup and chat-rotate instead of start,
                // hangup and rotate.
                case "Video Call Start":
                    session.setAgentFullScreen(session.isAgentFullSecreenSelected());

                    controller.frameAnalysisEnabled = false;

                    if (session.getVerificationType() == VSession.VerificationType.FINISH) {
                        setButtonsVisible(false, false, true, false, false, true);
                    } else {
                        setButtonsVisible(true, false, true, false, true, false);
                    }
                    break;

                case "Video Call Retry":
                    session.setAgentFullScreen(session.isAgentFullSecreenSelected());

                    controller.frameAnalysisEnabled = false;
                    // getInt gives 0 for a missing key, so a prompt is spoken only when a non-zero
                    // id was passed.
                    if (speechHandle != null && speechHandle != 0)
                        speech.startSpeak(speechHandle, soundOffHandle);


                    setButtonsVisible(true, false, true, false, true, false);

                    controller.title = selectedModel;
                    // Unlike the call modes, the camera is switched before views or WebRTC are set
                    // up.
                    if (controller.cameraFacing == 1) {
                        controller.switchCamera();
                    }

                    if (SignalingClient.getInstance().remoteActive) {
                        controller.setupViews();
                    } else {
                        controller.initWebRtc();
                    }

                    controller.localView.setMirror(!session.isAgentFullScreen());

                    session.isAgentFullScreen();
                    break;

                case "Face Detection":
                    // Analysis modes force the agent out of full screen and turn on frame analysis
                    // so frames reach the capture callback.
                    session.setAgentFullScreen(false);
                    controller.frameAnalysisEnabled = true;

                    setButtonsVisible(false, false, false, false, false, false);
                    graphicOverlay.setVisibility(View.VISIBLE);

                    // Stopping the previous processor first leaves only the new face detector
                    // installed below.
                    synchronized (controller.lock) {
                        ImageProcessor imageProcessor = controller.captureCallback;
                        if (imageProcessor != null) {
                            imageProcessor.stop();
                        }
                    }

                    // These fields are static, so they affect every FaceOvalOverlay, not only this
                    // screen's.
                    FaceOvalOverlay.bottomAligned = true;
                    FaceOvalOverlay.sweepAngle = 0f;

                    FaceDetectorConfig faceOptions = FaceDetectionPrefs.loadDetectorOptions(requireActivity());
                    controller.setCaptureCallback(new FaceDetectionProcessor(requireActivity(), faceOptions));

                    controller.title = selectedModel;
                    if (controller.cameraFacing == 1) {
                        controller.switchCamera();
                    }

                    // Analysis modes always call setupViews and never initWebRtc, whatever
                    // remoteActive holds.
                    controller.setupViews();

                    controller.localView.setMirror(!session.isAgentFullScreen());

                    session.isAgentFullScreen();
                    break;

                case "Text Recognition":
                    session.setAgentFullScreen(false);
                    controller.frameAnalysisEnabled = true;

                    if (controller.cameraFacing == 0) {
                        controller.switchCamera();
                    }

                    setButtonsVisible(false, false, false, false, false, false);
                    graphicOverlay.setVisibility(View.VISIBLE);

                    nextState = IDVerifyState.IDVERIFY_READY;

                    // The old processor is cleared with cancelCaptureCallback here, instead of the
                    // locked stop used for face detection.
                    controller.cancelCaptureCallback();
                    controller.setCaptureCallback(new TextRecognitionProcessor(requireActivity(), requireActivity().getSupportFragmentManager()));

                    controller.title = selectedModel;
                    controller.setupViews();

                    // Not mirrored, so printed text on the document is not reversed in the
                    // preview.
                    controller.localView.setMirror(false);

                    break;

                default:
                    // An unknown mode only logs; buttons, camera and views stay as they are.
                    Log.e(TAG, "Using Unknown model: ".concat(title));
            }
        } catch (Exception e) {
            Log.e(TAG, "Can not create image processor: " + title, e);
            Toast.makeText(
                    requireActivity().getApplicationContext(),
                    requireActivity().getApplicationContext().getResources().getString(R.string.application_error),
                    Toast.LENGTH_LONG).show();
        }

        // Android 8.0 (API 26) and later require startForegroundService for a service started from
        // here; on older versions no service is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent startServiceIntent = new Intent(getContext(), IDVService.class);
            ContextCompat.startForegroundService(requireContext(), startServiceIntent);
        }
    }

    /**
     * Teardown in two parts: if a call is active, both peers are closed, the started flags
     * cleared, bye sent, views updated and the hangup timer cancelled, with any error printed so
     * teardown continues. Capture is then stopped, the state set to RESTART_VERIFICATION, the
     * manager unbound from session and context, the views released and the video source, factory
     * and capturer disposed.
     */
    public final void releaseCall() {
        if (controller != null && session.isCallStarted()) {
            try {
                if (controller.localPeer != null) {
                    controller.localPeer.close();
                }
                if (controller.remotePeer != null) {
                    controller.remotePeer.close();
                }
                controller.session.setCallStarted(Boolean.FALSE);
                // Both the session and the signalling client track whether a call is running, so
                // both are cleared before bye is sent.
                SignalingClient.getInstance().callStarted = false;
                SignalingClient.getInstance().sendBye();
                controller.updateViews(false);
                // Cancelled so a pending ICE-checking timeout cannot hang up after the call has
                // already ended.
                controller.mainHandler.removeCallbacks(controller.hangupTimeout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        assert controller != null;

        try {
            controller.capturer.stopCapture();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Uses the fragment's own session reference, which stays set while controller.session is
        // cleared next.
        session.setState(IDVerifyState.RESTART_VERIFICATION);

        // With context null, the next onViewCreated binds the shared manager to a context and
        // session again.
        controller.session = null;
        controller.context = null;
        if (controller.localView != null) {
            controller.localView.release();
        }
        if (controller.remoteView != null) {
            controller.remoteView.release();
        }
        controller.videoSource.dispose();
        controller.factory.dispose();
        controller.capturer.dispose();
    }
}
