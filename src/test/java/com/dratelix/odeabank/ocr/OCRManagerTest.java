package com.dratelix.odeabank.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dratelix.odeabank.start.Played;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import unnamed.MlKitTextRecognizer;
import unnamed.RecognitionModel;

/** Plays JavaScript against OCRManager as ThirtySeventhPackage creates it. */
@RunWith(RobolectricTestRunner.class)
public class OCRManagerTest {
    /** The regex JS gives for an IBAN, as a JSON string. */
    static final String IBAN = "\"TR\\\\d{24}\"";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Played js;

    @Before
    public void boot() {
        MlKitTextRecognizer.instance = null;
        js = new Played();
    }

    /** A photo of the lines, printed in the text model's pixel font at scale 3; its file URI. */
    private String photo(String name, String... lines) throws Exception {
        int scale = 3;
        int longest = 0;
        for (String line : lines) {
            longest = Math.max(longest, line.length());
        }
        BufferedImage image = new BufferedImage((longest + 4) * 6 * scale, lines.length * 12 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, 0xFFFFFF);
            }
        }
        for (int l = 0; l < lines.length; l++) {
            for (int i = 0; i < lines[l].length(); i++) {
                int g = RecognitionModel.CHARS.indexOf(lines[l].charAt(i));
                for (int p = 0; g >= 0 && p < 35; p++) {
                    if (RecognitionModel.FONT[g].charAt(p) == '#') {
                        for (int d = 0; d < scale * scale; d++) {
                            image.setRGB(((2 + i * 6 + p % 5) * scale) + d % scale, ((2 + l * 12 + p / 5) * scale) + d / scale, 0);
                        }
                    }
                }
            }
        }
        File file = folder.newFile(name);
        ImageIO.write(image, "png", file);
        return "file://" + file.getPath();
    }

    private List<String> recognize(int option, String regex, String filePath, int timeOut) throws Exception {
        return js.play("OCRManager.recognizeNumber(" + option + ", " + regex + ", \"Hold the card\", \"" + filePath + "\", " + timeOut + ")");
    }

    @Test
    public void aPhotoResolvesTheValidIbanItShowsAndOneWithoutRejects404() throws Exception {
        String photo = photo("iban.png", "ACME BANK", "TR33 0006 1005 1978 6457 8413 26", "TR12 3456 7890 1234 5678 9012 34");
        assertEquals(Arrays.asList("promise OCRManager.recognizeNumber resolve [[\"TR330006100519786457841326\"]]"),
                recognize(3, IBAN, photo, 0));
        // a later call with another regex reads with its own
        assertEquals(Arrays.asList("promise OCRManager.recognizeNumber resolve [[\"ACME\"]]"),
                recognize(1, "\"ACME\"", photo, 0));

        assertEquals(Arrays.asList("promise OCRManager.recognizeNumber reject [\"404\",\"NotFound\"]"),
                recognize(3, IBAN, photo("none.png", "ACME BANK"), 0));
    }

    @Test
    public void aMissingFileRejects404AndAnUnknownOptionRejects400() throws Exception {
        assertEquals(Arrays.asList("promise OCRManager.recognizeNumber reject [\"404\",\"NotFound\"]"),
                recognize(2, IBAN, "file:///no/such/photo.png", 0));
        assertEquals(Arrays.asList("promise OCRManager.recognizeNumber reject [\"400\",\"BadRequest\"]"),
                recognize(4, IBAN, "", 0));
    }

    @Test
    public void theLiveScanReadsTheCardNumberTheCameraSees() throws Exception {
        String card = photo("card.png", "ACME BANK", "4543590000000006", "AYSE YILMAZ").substring("file://".length());
        List<String> printed = js.play("@permissions grant android.permission.CAMERA",
                "OCRManager.recognizeNumber(1, \"\\\\d{16}\", \"Hold the card\", \"\", 0)", "@frame " + card);
        assertEquals("promise OCRManager.recognizeNumber resolve [[\"4543590000000006\"]]", printed.get(printed.size() - 1));
    }

    @Test
    public void theLiveScanOpensThePreviewAndItsTimeoutRejects408() throws Exception {
        List<String> printed = recognize(1, "\"\\\\d{16}\"", "", 2000);
        assertTrue(printed.toString(), printed.get(0).startsWith("activity started .ocr.view.LivePreviewActivity"));
        assertEquals("launched .ocr.view.LivePreviewActivity", printed.get(1));
        assertEquals("promise OCRManager.recognizeNumber reject [\"408\",\"timeout\"]", printed.get(printed.size() - 1));
    }
}
