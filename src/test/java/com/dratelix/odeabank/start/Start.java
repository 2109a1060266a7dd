package com.dratelix.odeabank.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start (README): boots the app under Robolectric and plays the calls of the file named by
 * the system property "calls" (default: the example start/calls.txt) through JsHost.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        String file = System.getProperty("calls", "start/calls.txt");
        JsHost host = new JsHost(RuntimeEnvironment.getApplication(), System.out);
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            host.play(line);
        }
    }
}
