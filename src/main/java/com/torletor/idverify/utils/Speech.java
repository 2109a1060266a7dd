/*
 * Routes app audio for spoken prompts and plays them from a sound pool. A shared singleton is set
 * up by init, which puts the audio manager in communication mode on the built-in speaker and loads
 * every raw resource whose name starts with "stt_". When a Bluetooth adapter exists, init also
 * watches headset connections. The broadcast receiver and the headset profile listener both switch
 * between Bluetooth SCO and the speakerphone and keep scoConnected in step. startSpeak needs init
 * first, because it uses the context, session and audio manager that init sets.
 */
package com.torletor.idverify.utils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;

import com.valrevia.enverify.R;
import com.torletor.idverify.models.VSession;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

public class Speech extends BroadcastReceiver {

    public static final Speech INSTANCE = new Speech();
    public Context context;
    public AudioManager audioManager;
    public VSession session;

    public static SoundPool soundPool;
    /**
     * Maps a raw resource id to the pool's sample id. Each init builds a new pool and overwrites
     * these entries.
     */
    public static final HashMap<Integer, Integer> soundIdMap = new HashMap<>();

    public final String TAG = Speech.class.getSimpleName();
    public BluetoothAdapter bluetoothAdapter;
    /**
     * True while audio goes over Bluetooth SCO. Both listeners set it, and onReceive reads it to
     * ignore wired headset changes.
     */
    public boolean scoConnected = false;

    public static Context get() {
        return Speech.getInstance().context;
    }

    public static synchronized Speech getInstance() {
        return INSTANCE;
    }


    /**
     * Only the first call stores the context (the application context, so the activity is not
     * held) and registers the mode listener. Each call still resets the audio mode, registers the
     * receiver again and builds a new sound pool.
     */
    public void init(Context context) {

        boolean firstInit = this.context == null;
        if (firstInit){
            this.context = context.getApplicationContext();
        }

        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT>=28){
            // The audio manager refuses a listener that is registered already.
            if (Build.VERSION.SDK_INT>=31 && firstInit){
                audioManager.addOnModeChangedListener(this.context.getMainExecutor(), mode -> {});
            }
        }
        // Communication mode is set first, then the speaker is chosen. On API 31+ the built-in
        // speaker is picked as the communication device, and before that speakerphone is turned
        // on.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        if (Build.VERSION.SDK_INT >=31){
            setCommunicationDevice(this.context, AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
        }else{
            audioManager.setSpeakerphoneOn(true);
        }

        session = VSession.getInstance();
        session.init(this.context);

        // Recreates the shared permission checker if it was cleared.
        synchronized (PermissionChecker.class) {
            if (PermissionChecker.instance == null) {
                PermissionChecker.instance = new PermissionChecker();
            }
        }

        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // These two lines use the context argument, not the stored application context.
        bluetoothAdapter = context.getSystemService(BluetoothManager.class).getAdapter();
        if (bluetoothAdapter != null) {
            boolean bluetoothEnabled = bluetoothAdapter.isEnabled(); // Ellenőrizzük, hogy a Bluetooth eszköz elérhető-e

            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            // The headset proxy arrives asynchronously through profileListener, which switches to
            // SCO if a headset is already connected. The receiver then handles later connection
            // changes.
            bluetoothAdapter.getProfileProxy(this.context, profileListener, BluetoothProfile.HEADSET);
            this.context.registerReceiver(this, filter);
        }

        AudioAttributes attr = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();

        // Only one stream plays at a time.
        soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(attr).build();

        for (Field field : R.raw.class.getFields()) {
            // Every raw resource name must have at least four characters, or substring throws.
            final String fieldWOPrefix = field.getName().substring(0, 4); // sound resource prefix
            if (fieldWOPrefix.compareTo("stt_") == 0) {
                try {
                    // Loading finishes asynchronously, so a play soon after init may produce no
                    // sound.
                    Speech.soundIdMap.put(field.getInt(null), Speech.soundPool.load(context, field.getInt(null), 1));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A missing extra gives -1, which matches neither case and leaves routing unchanged.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
        switch(state) {
            case BluetoothAdapter.STATE_CONNECTED:
                audioManager.setBluetoothScoOn(true);  // Turn sco on
                audioManager.startBluetoothSco();
                audioManager.setSpeakerphoneOn(false);
                scoConnected = true;
                break;
            case BluetoothAdapter.STATE_DISCONNECTED:
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
                audioManager.setSpeakerphoneOn(true);
                scoConnected = false;
        }
        // Wired headset changes apply only while SCO is not in use. State 1 (plugged) turns the
        // speaker off, and any other value turns it on.
        if (!scoConnected && action.equals(Intent.ACTION_HEADSET_PLUG)) {
            int headsetPlugState = intent.getIntExtra("state", -1);

            switch (headsetPlugState) {
                case 1:
                    audioManager.setSpeakerphoneOn(false);
                    break;
                default:
                    audioManager.setSpeakerphoneOn(true);
            }
        }
    }

    public final BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener() {

        @Override
        @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET) {
                BluetoothHeadset headset = (BluetoothHeadset) proxy;
                // The runtime check only applies above API 30; on older versions the devices are
                // queried directly.
                if ((context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) &&(Build.VERSION.SDK_INT > Build.VERSION_CODES.R)) {
                    // Without the permission the connected headsets can't be queried
                } else {
                    List<BluetoothDevice> devices = headset.getConnectedDevices();
                    if (devices.size() > 0) {
                        audioManager.setBluetoothScoOn(true);  // Turn sco on
                        audioManager.startBluetoothSco();
                        audioManager.setSpeakerphoneOn(false);
                        scoConnected = true;
                    }
                }
            }
        }


        @Override
        public void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.HEADSET) {
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
                audioManager.setSpeakerphoneOn(true);
                scoConnected = false;
            }
        }
    };

    /**
     * Its only effect is turning the speakerphone off.
     */
    public void releaseSpeech() {
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * Every matching device in the list is selected in turn, so the last match wins. With no
     * match, nothing changes.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    public void setCommunicationDevice(Context context, Integer audioDevType){
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        List<AudioDeviceInfo> devices = audioManager.getAvailableCommunicationDevices();
        for (AudioDeviceInfo device : devices) {
            if (device.getType() == audioDevType) {
                audioManager.setCommunicationDevice(device);
            }
        }
    }


    /**
     * The text resource is read as "<pause>_<tag>". A pause of 0 stays 0, a negative one becomes
     * 100, 1–10 become seconds in milliseconds, and more than 10 is capped at 10000. A non-number
     * leaves -1. The method either returns a pause in milliseconds without playing, or plays the
     * sound mapped to soundFileId and returns -1 or the session's sound-off duration.
     */
    public int startSpeak(final Integer soundFileId, final int textID) {
            final String string = context.getString(textID);
            final String packageName =  context.getResources().getResourceName(soundFileId);
            final String[] packageTextNameParts= string.split("_");
            final String videoSound;
            if (packageTextNameParts.length>1){
                videoSound = packageTextNameParts[1];
            }else{
                videoSound = null;
            }
            final String textPause= packageTextNameParts[0];
            int textPauseInt = -1;
            if (textPause != null) {
                try {
                    textPauseInt = Integer.parseInt(textPause);
                    if (textPauseInt !=0) {
                        if (textPauseInt < 0){
                            textPauseInt = 100;
                        }else{
                            if (textPauseInt > 10) {
                                textPauseInt = 10 * 1000;
                            } else {
                                textPauseInt *= 1000;
                            }
                        }
                    }

                } catch (NumberFormatException ex) {
                }
            }
            if (videoSound != null) {
                // A tag meant for the other call type ("ss" during a video call, or "vc" outside
                // one) cancels the pause.
                if ((session.isVideoCall() && videoSound.equals("ss")) || (!session.isVideoCall() && videoSound.equals("vc"))) {
                    textPauseInt = -1;
                }
            }
            int result = -1;
            // With sound on, "3_vc" in a video call returns 3000 without playing, "0_x" returns
            // 100, and a non-numeric pause plays the sound and returns -1.
            if (session.isSoundOn()){
                if(textPauseInt > 0){
                    if(videoSound == null || (session.isVideoCall() && videoSound.equals("vc")) || (!session.isVideoCall() && videoSound.equals("ss"))){
                        return textPauseInt;
                    }
                }else{
                    if (textPauseInt == 0 && string.length() > 1){
                        return 100; //kis szünet már text nélkül jelenti a speachelt cuccot
                    }
                }
            }else{
                // With sound off, a positive pause is returned only if its tag fits the call type,
                // else -1. Untagged text or a tag for the other type returns the sound-off
                // duration without playing, while "all" or a fitting tag falls through and plays.
                if(textPauseInt > 0){
                    if(videoSound == null || (session.isVideoCall() && videoSound.equals("vc")) || (!session.isVideoCall() && videoSound.equals("ss"))){
                        return textPauseInt;
                    }
                    return -1;
                }else{
                    if (videoSound == null || !(videoSound.equals("all") || (session.isVideoCall() && videoSound.equals("vc")) || (!session.isVideoCall() && videoSound.equals("ss")))) {
                        result = session.getSoundOffDuration(); //ezek normál beszédek
                    }
                }
                if(videoSound == null || (session.isVideoCall() && videoSound.equals("ss")) || (!session.isVideoCall() && videoSound.equals("vc"))){ // szemályes vagy vezetett
                    return result;
                }
           }

            // Plays at the voice call stream's volume as a 0–1 fraction, with a floor of 0.05 so a
            // muted stream still sounds.
            float currentVolume = (float) (audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL))/ (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            if(currentVolume == 0){
                currentVolume = 0.05f;
            }

            try {
                final Integer soundId = Speech.soundIdMap.get(soundFileId);
                // An id with no loaded sample plays nothing but still returns the computed result.
                if (soundId != null) {
                    Speech.soundPool.play(soundId, currentVolume, currentVolume, 1, 0, 1.0f);
                }
                return result;
            } catch (Exception e) {
                return -1;
            }
    }

    /**
     * true unmutes the microphone and false mutes it; the result is always 0.
     */
    public int toggleMic(boolean toggle) {
        audioManager.setMicrophoneMute(!toggle);
        return 0;
    }
}
