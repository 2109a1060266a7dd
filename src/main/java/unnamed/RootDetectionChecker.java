/*
 * Reads a hex-encoded signed payload from the asset signature/signature, then verifies and decodes
 * it through RootDetector. The decoded text is parsed as XML, and the version attribute of its
 * root RootDetection element is read. detectRoot turns the first failing stage, or the outcome of
 * the device checks, into a DetectionResult code. Both methods need the static assets field set
 * before they run. The instance context is used only for the installed-app check.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class RootDetectionChecker {

    public Context context;
    /**
     * This must be assigned before either method is called, because both open the signature asset
     * through it.
     */
    public static AssetManager assets;

    /**
     * Lines are joined without separators, so "AB\nCD" becomes "ABCD". An empty asset yields an
     * empty string.
     */
    public static String readAll(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder builder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            builder.append(line);
        }
        stream.close();
        return builder.toString();
    }

    /**
     * Repeats detectRoot's validation and parsing steps but returns nothing. Failures inside the
     * try are swallowed, while IOException from reading the asset propagates.
     */
    public static void checkSignature() throws IOException {
        String signature = readAll(assets.open("signature/signature"));

        if (signature != null) {
            try {
                // Conditions short-circuit, so the payload is decoded only after the length, hex
                // and signature checks all pass.
                if (signature.length() >= 256 && signature.matches("[0-9A-F]+") && RootDetector.verifySignature(signature)) {
                    CryptoResult cryptoResult = RootDetector.decodePayload(signature);

                    if (cryptoResult.status == 0) {
                        String payload = new String(cryptoResult.payload);

                        javax.xml.parsers.DocumentBuilder documentBuilder =
                                javax.xml.parsers.DocumentBuilderFactory.newInstance()
                                        .newDocumentBuilder();


                        Document document = documentBuilder.parse(
                                new InputSource(new StringReader(payload))
                        );


                        XPathExpression xPathExpression =
                                XPathFactory.newInstance().newXPath()
                                        .compile("/RootDetection/@version");
                        String version = (String) xPathExpression.evaluate(
                                document,
                                XPathConstants.STRING
                        );
                    }
                }
            } catch (Exception e) {
                // Failures are ignored here.
            }
        }
    }

    public final DetectionResult detectRoot() throws IOException {
        DetectionResult result;
        // The asset is read outside the try, so an IOException from opening it reaches the caller
        // instead of becoming a code.
        String signature = readAll(assets.open("signature/signature"));
        Context context = this.context;

        try {
            if (signature == null) {
                result = new DetectionResult(-4602);
            } else if (signature.length() < 256) {
                result = new DetectionResult(-4603);
            } else if (!signature.matches("[0-9A-F]+")) {
                result = new DetectionResult(-4604);
            } else if (!RootDetector.verifySignature(signature)) {
                result = new DetectionResult(-4605);
            } else {
                CryptoResult cryptoResult = RootDetector.decodePayload(signature);

                if (cryptoResult.status != 0) {
                    result = new DetectionResult(-4605);
                } else {
                    String payload = new String(cryptoResult.payload);
                    Document document = DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder()
                            .parse(new InputSource(new StringReader(payload)));
                    String version = (String) XPathFactory.newInstance().newXPath()
                            .compile("/RootDetection/@version")
                            .evaluate(document, XPathConstants.STRING);

                    // A version below 9 gives -4606. Otherwise the device checks run in order, the
                    // first positive one returns -4601, and 0 means every check was negative. The
                    // installed-app check is skipped when context is null. A version that is not
                    // numeric throws NumberFormatException, which the last catch handles.
                    result = Integer.parseInt(version) < 9
                            ? new DetectionResult(-4606)
                            : RootDetector.hasRootFiles(payload)
                            ? new DetectionResult(-4601)
                            : RootDetector.hasTestKeysBuild(payload)
                            ? new DetectionResult(-4601)
                            : RootDetector.hasRootSystemProperties(payload)
                            ? new DetectionResult(-4601)
                            : context != null && RootDetector.hasInstalledRootApp(context, payload)
                            ? new DetectionResult(-4601)
                            : RootDetector.hasWritableDirectories(payload)
                            ? new DetectionResult(-4601)
                            : RootDetector.hasRootCommands(payload)
                            ? new DetectionResult(-4601)
                            : new DetectionResult(0);
                }
            }
        } catch (XPathExpressionException | ParserConfigurationException | SAXException | IOException e) {
            // XML, XPath and read failures report the same -4605 as a bad signature.
            result = new DetectionResult(-4605);
        } catch (InterruptedException e) {
            // An interruption and any other unexpected exception both produce a DetectionResult
            // built with no code.
            result = new DetectionResult();
        } catch (Exception e) {
            result = new DetectionResult();
        }

        return result;
    }
}
