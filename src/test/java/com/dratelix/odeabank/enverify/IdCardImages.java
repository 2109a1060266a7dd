package com.dratelix.odeabank.enverify;

import com.torletor.idverify.utils.MrzUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import unnamed.RecognitionModel;

/**
 * Pictures of a Turkish identity card (front and back) lying on a grey table, printed in the text model's pixel
 * font (RecognitionModel) at scale 3. main() writes the start's start/idcard-front.png and start/idcard-back.png.
 */
public final class IdCardImages {
    /** Document A12B34567, identity number 12345678950, born 1990-01-01, female, expires 2030-01-01. */
    public static final String[] FRONT = {"TURKIYE CUMHURIYETI", "KIMLIK KARTI", "12345678950", "YILMAZ", "AYSE", "K/F",
            "01.01.1990", "A12B34567", "01.01.2030"};

    /** The back's three MRZ lines (TD1) of that card, the composite check digit computed unless one is given. */
    public static String[] back(Character composite) {
        String first = "I<TURA12B345675<12345678950<<<";
        String second = "9001011F3001019TUR<<<<<<<<<<<";
        char check = composite != null ? composite : MrzUtils.calculateCheckDigit(first.substring(5, 30)
                + second.substring(0, 7) + second.substring(8, 15) + second.substring(18, 29));
        return new String[]{first, second + check, "YILMAZ<<AYSE<<<<<<<<<<<<<<<<<<"};
    }

    /** A white 680×430 card with the lines on it, on a grey 720×600 table. */
    public static BufferedImage card(String... lines) {
        int scale = 3;
        BufferedImage image = new BufferedImage(720, 600, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                boolean onCard = x >= 20 && x < 700 && y >= 85 && y < 515;
                image.setRGB(x, y, onCard ? 0xFFFFFF : 0x969696);
            }
        }
        for (int l = 0; l < lines.length; l++) {
            for (int i = 0; i < lines[l].length(); i++) {
                int g = RecognitionModel.CHARS.indexOf(lines[l].charAt(i));
                for (int p = 0; g >= 0 && p < 35; p++) {
                    if (RecognitionModel.FONT[g].charAt(p) == '#') {
                        for (int d = 0; d < scale * scale; d++) {
                            image.setRGB(40 + (i * 6 + p % 5) * scale + d % scale, 110 + (l * 12 + p / 5) * scale + d / scale, 0);
                        }
                    }
                }
            }
        }
        return image;
    }

    public static void main(String[] args) throws IOException {
        ImageIO.write(card(FRONT), "png", new File("start/idcard-front.png"));
        ImageIO.write(card(back(null)), "png", new File("start/idcard-back.png"));
    }
}
