/*
 * Reads ML Kit text results from an identity card into a CustomerIdentityDoc and cuts JPEG crops
 * from camera images. findIdentityFields looks for an 11-digit number and a gender marker.
 * parseDocumentText matches three MRZ line patterns and passes fixed substrings to the document's
 * check methods. Once the document reports itself loaded, it reconciles the number found there
 * with the front number. Both scans walk every line of every block, and when the session's OCR
 * mode is 1 they reject lines whose first corner point lies outside a square around a fixed
 * position.
 */
package com.torletor.idverify.carddetector;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.text.Text;

import com.torletor.idverify.models.CustomerIdentityDoc;
import com.torletor.idverify.models.VSession;
import com.torletor.idverify.utils.ImageUtils;
import com.torletor.idverify.utils.MrzUtils;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ConstantsFactory;

public final class MrzParser {
    public static final int INITIAL_STATE = 0;

    /**
     * Returns true only if both kinds of line end with a recorded point. Each match overwrites the
     * earlier point, so the last matching line of each kind decides; in OCR mode 1, a last match
     * outside its box clears a point found earlier.
     */
    public static boolean findIdentityFields(Text verifyResponse, CustomerIdentityDoc customerIdentityDoc, VSession session) {
        Point yourPoint = null;
        Point genderPoint = null;
        HashMap aClass = ConstantsFactory.hashMapOf("identity_no", "^\\d{11}+$", "gender", "(E|K)/(M|F)");


        for (int k = 0; k < verifyResponse.getTextBlocks().size(); k++) {
            List<Text.Line> lines = verifyResponse.getTextBlocks().get(k).getLines();

            for (int o = 0; o < lines.size(); o++) {
                String line = lines.get(o).getText();

                Iterator iterator = aClass.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String key = (String) entry.getKey();
                    if (line.matches((String) entry.getValue())) {

                        if (key.equals("identity_no")) {
                            if (MrzUtils.validateIdNumber(line)) {
                                continue;
                            }

                            customerIdentityDoc.setFrontIdentityNo(line);
                            yourPoint = lines.get(o).getCornerPoints()[0];

                            if(session.getOcrMode() == 1) {
                                if(isOutsideBox(yourPoint, new Point(55, 175), session.getOcrCheckSize())) {
                                    yourPoint = null;
                                }
                            }
                        } else {
                            genderPoint = lines.get(o).getCornerPoints()[0];
                            if(session.getOcrMode() == 1) {
                                if(isOutsideBox(genderPoint, new Point(425, 300), session.getOcrCheckSize())) {
                                    genderPoint = null;
                                }
                            }
                        }
                    }

                }
            }
        }

        if(yourPoint != null && genderPoint != null) {
            return true;
        }

        return false;
    }

    /**
     * Checks against a square of half-side boxSize centred on boxPoint; RectF.contains counts the
     * left and top edges but not the right and bottom. Example: centre (55, 175) with size 20
     * spans x 35 to 75, so x 60 is inside and x 75 is outside. A size of zero or less gives an
     * empty rectangle, so every point counts as outside.
     */
    public static boolean isOutsideBox(Point yourPoint, Point boxPoint, float boxSize) {

        RectF boxRectF = new RectF(boxPoint.x - boxSize, boxPoint.y - boxSize,
                                   boxPoint.x + boxSize, boxPoint.y + boxSize);

        if (!boxRectF.contains(yourPoint.x, yourPoint.y)) {

            return true;
        }

        return false;
    }

    public static byte[] cropRegion(Bitmap bitmap, Face region) {
        try {
            Rect box = region.getBoundingBox();
            int boundaryRight = bitmap.getWidth() - (box.left + box.width());
            int boundaryBottom = bitmap.getHeight() - (box.top + box.height());

            // When the box overruns an edge, the size is cut to end short of that edge. Example:
            // bitmap width 720, left 600 and width 150 give boundaryRight -30 and a width of 119,
            // covering columns 600 to 718. A boundary of exactly 0 also takes one pixel off.
            int widthCorrection = (boundaryRight > 0) ? box.width() : box.width() + boundaryRight - 1;
            int heightCorrection = (boundaryBottom > 0) ? box.height() : box.height() + boundaryBottom - 1;

            Bitmap cropped = Bitmap.createBitmap(bitmap, box.left, box.top, widthCorrection, heightCorrection);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            return stream.toByteArray();
        } catch (Exception e) {
            e.toString();
            return null;
        }
    }

    /**
     * Returns 1 once MRZ data is accepted, 2 as soon as the number found there differs from a
     * stored front number, and 3 otherwise. Spaces are removed and lines are uppercased before
     * matching, and once data is accepted no later line is matched.
     */
    public static int parseDocumentText(Text verifyResponse, CustomerIdentityDoc customerIdentityDoc, VSession session) {
        boolean idDataFound = false;

        HashMap MRZ = ConstantsFactory.hashMapOf("firstLine", "^I<TUR[A-Z0]{1}[0-9]{2}[A-Z0]{1}[0-9]{6}<\\d{11}<<<", "secondLine", "^\\d{7}.*<<<[0-9]{1}");
        MRZ.put("thirdLine", "^[A-Z0]{2}.*<<[A-Z0]{3}.*");


        String KİMLİKNO = "";

        for (int k = 0; k < verifyResponse.getTextBlocks().size(); k++) {
            List<Text.Line> lines = verifyResponse.getTextBlocks().get(k).getLines();


            for (int o = 0; o < lines.size(); o++) {
                String line = lines.get(o).getText().replace(" ", "").toUpperCase();

                Iterator iterator = MRZ.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String key = (String) entry.getKey();

                    if (line.matches((String) entry.getValue()) && !idDataFound) {
                        switch (key) {
                            case "firstLine":
                                // Lines under 30 characters would make the substrings below throw.
                                // This continue moves on to the next pattern and also skips the
                                // isIdLoaded check.
                                if (line.length() < 30) {
                                    continue;
                                }

                                if(session.getOcrMode() == 1) {
                                    if(isOutsideBox(lines.get(o).getCornerPoints()[0], new Point(55, 330), session.getOcrCheckSize())) {
                                        continue;
                                    }
                                }

                                // Indices 15 to 29 hold the '<', the 11 digits and the three
                                // fillers that the first pattern requires.
                                customerIdentityDoc.checkIdTCDocNo(line.substring(5, 15));
                                customerIdentityDoc.checkIdOptional1(line.substring(15, 30));
                                break;
                            case "secondLine":
                                if (line.length() < 30) {
                                    continue;
                                }

                                if(session.getOcrMode() == 1) {
                                    if(isOutsideBox(lines.get(o).getCornerPoints()[0], new Point(55, 370), session.getOcrCheckSize())) {
                                        continue;
                                    }
                                }

                                // Fixed positions 0–6, 7, 8–14, 15–17 and 18–29 feed the birth
                                // date, gender, expiry, country and second optional checks.
                                customerIdentityDoc.checkBirthDay(line.substring(0, 7));
                                customerIdentityDoc.checkExpiryDay(line.substring(8, 15));
                                customerIdentityDoc.checkGender(line.substring(7, 8));
                                customerIdentityDoc.checkCountry(line.substring(15, 18));
                                customerIdentityDoc.checkIdOptional2(line.substring(18, 30));
                                break;
                            case "thirdLine":
                                if(session.getOcrMode() == 1) {
                                    if(isOutsideBox(lines.get(o).getCornerPoints()[0], new Point(55, 420), session.getOcrCheckSize())) {
                                        continue;
                                    }
                                }

                                customerIdentityDoc.checkNameSurnameStatistics(line);
                                break;
                        }

                        if (customerIdentityDoc.isIdLoaded()) {
                            // Takes the 11 characters that follow the first character of the
                            // stored first optional field.
                            KİMLİKNO = CustomerIdentityDoc.getInstance().getOptionalData1().substring(1, 12);

                            if (MrzUtils.validateIdNumber(KİMLİKNO)) {
                                customerIdentityDoc.setOptionalData1(null);
                                continue;
                            }

                            // With no stored front number, the MRZ number is taken as is; a stored
                            // number that differs ends the scan at once with 2.
                            if (customerIdentityDoc.getFrontIdentityNo() == null ||
                                    KİMLİKNO.compareTo(customerIdentityDoc.getFrontIdentityNo()) == 0) {
                                customerIdentityDoc.setIdentityNo(KİMLİKNO);
                            } else {
                                return 2;
                            }

                            customerIdentityDoc.setOptionalData1(MrzUtils.stripTrailingFillers(MrzUtils.stripLeadingFillers(customerIdentityDoc.getOptionalData1())));
                            customerIdentityDoc.setOptionalData2(MrzUtils.stripTrailingFillers(MrzUtils.stripLeadingFillers(customerIdentityDoc.getOptionalData2())));
                            idDataFound = true;
                        }
                    }
                }
            }
        }

        if (idDataFound) {
            return 1;
        } else {
            return 3;
        }
    }

    /**
     * Scales every edge by 720 on both axes. Width and height are fixed before left and top are
     * clamped to 0, so a left of -0.1 and a right of 0.4 give x 0 with width 360, not 288. Returns
     * null if the crop would pass the right or bottom edge.
     */
    public static byte[] cropNormalized(Bitmap bitmap, RectF rectF) {
        float left = rectF.left * 720.0f;
        float top = rectF.top * 720.0f;
        float right = rectF.right * 720.0f;
        float bottom = rectF.bottom * 720.0f;
        int width = (int) (right - left);
        int height = (int) (bottom - top);

        if (left < 0.0f) {
            left = 0.0f;
        }
        if (top < 0.0f) {
            top = 0.0f;
        }

        if (left + width > bitmap.getWidth()) {
            return null;
        }
        if (top + height > bitmap.getHeight()) {
            return null;
        }

        // createBitmap sits outside the try, so a zero or negative size throws to the caller
        // rather than returning null.
        Bitmap cropped = Bitmap.createBitmap(bitmap, (int) left, (int) top, width, height);
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            return stream.toByteArray();
        } catch (Exception e) {
            e.toString();
            return null;
        }
    }

    /**
     * Crops 720 by 500 pixels starting at row 390. A frame narrower than 720 or shorter than 890
     * makes createBitmap throw, and the method returns null.
     */
    public static byte[] cropCardStrip(ImageProxy imageProxy) {
        try {
            Bitmap source = ImageUtils.imageProxyToBitmap(imageProxy);
            Bitmap cropped = Bitmap.createBitmap(
                    source,
                    0,
                    390,
                    720,
                    500);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            return stream.toByteArray();
        } catch (Exception e) {
            e.toString();
            return null;
        }
    }
}
