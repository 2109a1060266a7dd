package com.dratelix.odeabank.QRCodeRead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dratelix.odeabank.start.Played;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class RNQRCodeReadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String image(BitMatrix matrix, int size) throws Exception {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                image.setRGB(x, y, matrix != null && matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = folder.newFile("image.png");
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    @Test
    public void aQrImageResolvesItsText() throws Exception {
        String path = image(new QRCodeWriter().encode("TR330006100519786457841326", BarcodeFormat.QR_CODE, 200, 200), 200);

        assertEquals(Collections.singletonList("promise RNQRCodeRead.readerQR resolve [\"TR330006100519786457841326\"]"),
                new Played().play("RNQRCodeRead.readerQR(\"" + path + "\")"));
    }

    @Test
    public void anImageWithoutACodeRejects404() throws Exception {
        String path = image(null, 50);

        List<String> printed = new Played().play("RNQRCodeRead.readerQR(\"" + path + "\")");
        assertTrue(printed.toString(), printed.get(0).startsWith("promise RNQRCodeRead.readerQR reject [\"404\",\"QRCode Not Found"));
    }
}
