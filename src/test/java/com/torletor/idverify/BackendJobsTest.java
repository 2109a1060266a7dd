package com.torletor.idverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.torletor.idverify.models.CallRecordPatchRequest;
import com.torletor.idverify.models.CallRecordPostRequest;
import com.torletor.idverify.models.CustomerFace;
import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;
import com.torletor.idverify.networkutils.RequestQueueManager;
import com.torletor.idverify.utils.AuthManager;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.idverify.BackendServer;

/** Login, vsessions and callrecords against the backend stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendJobsTest {
    private BackendServer server;
    private VSession session;
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new BackendServer(0, "agent", "s3cret").start();
        session = VSession.getInstance();
        session.init(RuntimeEnvironment.getApplication());
        session.setBackendDomain("http://127.0.0.1:" + server.getPort() + "/");
        session.addStateObserver(this::record);
        session.addFailureObserver(this::record);
        AuthManager.instance.context = RuntimeEnvironment.getApplication();
        AuthManager.instance.session = session;
    }

    @After
    public void tearDown() {
        server.stop();
        session.destroy();
    }

    private void record(PropertyChangeEvent e) {
        events.add(e.getNewValue());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    private void login(String password) {
        session.setCredentialName("agent");
        session.setCredentialPassword(password);
        AuthManager.instance.authenticate();
    }

    @Test
    public void loginOpensASessionAndPatchesItsDocId() throws Exception {
        login("s3cret");
        await(() -> !events.isEmpty());
        assertEquals(List.of(IDVerifyState.SELF_SERVICE_READY), events);
        assertNotNull(server.get("vsessions", session.getId()));

        session.setDocId("DOC-7");
        await(() -> server.get("vsessions", session.getId()).has("doc_id"));
        assertEquals("DOC-7", server.get("vsessions", session.getId()).get("doc_id").getAsString());
    }

    @Test
    public void wrongPasswordIsAnAuthFailure() throws Exception {
        login("wrong");
        await(() -> !events.isEmpty());
        assertEquals(List.of(IDVerifyFailureCode.AuthFailureError), events);
    }

    @Test
    public void rejectedDocIdUpdateFinishesOnlyWhenFinishIsNext() throws Exception {
        AuthManager.instance.token = "expired";
        session.setId("1");
        session.setNextState(IDVerifyState.FINISH);
        session.setDocId("DOC-1");
        await(() -> !events.isEmpty());
        assertEquals(List.of(IDVerifyState.FINISH), events);
    }

    @Test
    public void callRecordIsCreatedThenUpdated() throws Exception {
        login("s3cret");
        await(() -> !events.isEmpty());
        String url = session.getBackendDomain() + "callrecords/";
        AtomicReference<JSONObject> created = new AtomicReference<>();
        RequestQueueManager.getInstance(session.context).getRequestQueue().add(new CallRecordPostRequest(url,
                new JSONObject().put("room", "r1"), r -> created.set((JSONObject) r), e -> { }));
        await(() -> created.get() != null);
        String id = created.get().getString("id");
        RequestQueueManager.getInstance(session.context).getRequestQueue().add(new CallRecordPatchRequest(url + id + "/",
                new JSONObject().put("status", "ended"), r -> { }, e -> { }));
        await(() -> server.get("callrecords", id).has("status"));
        assertEquals("r1", server.get("callrecords", id).get("room").getAsString());
        assertEquals("ended", server.get("callrecords", id).get("status").getAsString());
    }

    @Test
    public void uploadedFacesBecomeTheSessionsFaceId() throws Exception {
        login("s3cret");
        await(() -> !events.isEmpty());
        events.clear();
        CustomerFace face = CustomerFace.getInstance();
        face.initialize();
        face.setFace(new byte[]{1, 2, 3});
        face.uploadFaces();
        await(() -> !events.isEmpty());
        assertEquals(List.of(IDVerifyState.FACE_STORE_COMPLETED), events);
        assertEquals("AQID", server.get("faces", face.getId()).get("face").getAsString());
        await(() -> server.get("vsessions", session.getId()).has("face_id"));
        assertEquals(face.getId(), server.get("vsessions", session.getId()).get("face_id").getAsString());
    }

    @Test
    public void refusedFaceUploadIsAFaceConnectionError() throws Exception {
        AuthManager.instance.token = "expired";
        CustomerFace face = CustomerFace.getInstance();
        face.initialize();
        face.setFace(new byte[]{1});
        face.uploadFaces();
        await(() -> !events.isEmpty());
        assertEquals(List.of(IDVerifyFailureCode.FaceConnectionError), events);
    }
}
