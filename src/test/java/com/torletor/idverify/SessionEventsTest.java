package com.torletor.idverify;

import static org.junit.Assert.assertEquals;

import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** State and failure changes of a session reach its observers, repeats included. */
public class SessionEventsTest {

    @Test
    public void repeatedStatesAndFailuresAreStillReported() {
        VSession session = new VSession();
        List<String> events = new ArrayList<>();
        session.addStateObserver(e -> events.add(e.getPropertyName() + ":" + e.getNewValue()));
        session.addFailureObserver(e -> events.add(e.getPropertyName() + ":" + e.getNewValue()));
        session.setState(IDVerifyState.FACE_RETRY);
        session.setState(IDVerifyState.FACE_RETRY);
        session.setErrorState(IDVerifyFailureCode.NFCTimeout);
        session.setErrorState(IDVerifyFailureCode.NFCTimeout);
        assertEquals(List.of("stateListener:FACE_RETRY", "stateListener:FACE_RETRY",
                "failureListener:NFCTimeout", "failureListener:NFCTimeout"), events);
        assertEquals(IDVerifyState.FAILURE, session.getState());
    }
}
