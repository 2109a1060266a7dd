package com.dratelix.odeabank.start;

import analytics.collector.CollectorServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;

/**
 * The start (README): brings up the analytics collector under the app's own URL, boots the app under
 * Robolectric, plays the calls of the file named by the system property "calls" (default: the example
 * start/calls.txt) through JsHost, then prints what each stand-in server kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayServicesShadows.ShadowGoogleApiAvailability.class, PlayServicesShadows.ShadowLocationServices.class, NfcChipShadow.class})
public class Start {
    /**
     * MainApplication starts the analytics SDK with https://dataroid-api.example (stubs/hosts: 127.0.0.1):
     * before the app boots, this JVM's trust takes the collector's certificate (a server made and stopped
     * at once); the collector itself then runs on port 443 while the calls play. The back office's
     * certificate (stubs/backoffice) is trusted beside it, as a device trusts the real one's: only its
     * status call pins it.
     */
    @BeforeClass
    public static void trustCollector() throws Exception {
        CollectorServer certificate = CollectorServer.start("dataroid-api.example", 0);
        certificate.trustInThisJvm();
        certificate.stop();
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore trust = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            trust.load(in, password);
        }
        KeyStore backOffice = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/backoffice/backoffice.p12")) {
            backOffice.load(in, "backoffice".toCharArray());
        }
        trust.setCertificateEntry("backoffice", backOffice.getCertificate(backOffice.aliases().nextElement()));
        File file = File.createTempFile("trust", ".jks");
        try (OutputStream out = new FileOutputStream(file)) {
            trust.store(out, password);
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
    }

    /** The JVM's trust goes back to the default one. */
    @AfterClass
    public static void untrust() {
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    private static void collector() {
        try {
            CollectorServer collector = CollectorServer.start("dataroid-api.example", 443);
            JsHost.servers.put("collector", collector);
        } catch (Exception e) {
            System.out.println("collector not started: " + e);
        }
    }

    @Test
    public void run() throws Exception {
        collector();
        String file = System.getProperty("calls", "start/calls.txt");
        JsHost host = new JsHost(RuntimeEnvironment.getApplication(), System.out);
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            host.play(line);
        }
        host.report();
    }
}
