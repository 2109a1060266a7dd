package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes the 5-digit UPC/EAN extension that follows a main barcode. The counters and result
 * buffers are shared and reset on each call, so one instance must not decode two rows at once.
 */
public final class Upc5ExtensionDecoder {
    public static final int[] CHECK_DIGIT_PATTERNS = new int[]{24, 20, 18, 17, 12, 6, 3, 10, 9, 5};
    public final int[] counters = new int[4];
    public final StringBuilder result = new StringBuilder();

    public Upc5ExtensionDecoder() {
    }

    public final BarcodeResult decodeRow(int rowNumber, BitRow row, int[] extensionStartRange) throws NotFoundException {
        StringBuilder result = this.result;
        result.setLength(0);
        int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.size;
        int rowOffset = extensionStartRange[1];
        int checkDigit = 0;
        // Stops early if the row runs out. Fewer than 5 digits then fails below.
        for(int x = 0; x < 5 && rowOffset < end; ++x) {
            int bestMatch = UpcEanReader.decodeDigit(row, counters, rowOffset, UpcEanReader.DIGIT_PATTERNS);
            result.append((char)(bestMatch % 10 + 48));
            int[] counterValues = counters;
            int counterCount = counterValues.length;

            for(int counterIndex = 0; counterIndex < counterCount; ++counterIndex) {
                int counter = counterValues[counterIndex];
                rowOffset += counter;
            }

            // Matches at index 10 and above set a parity bit, with the first digit as the most
            // significant bit. The digit itself is the index mod 10.
            if (bestMatch >= 10) {
                checkDigit |= 1 << 4 - x;
            }

            if (x != 4) {
                rowOffset = row.nextUnset(row.nextSet(rowOffset));
            }
        }

        if (result.length() != 5) {
            throw NotFoundException.getNotFoundInstance();
        } else {
            // The parity pattern's position in the table is the check value. For example, "52495"
            // gives sum (9+2)*3 = 33, plus 5+4+5 = 47, times 3 = 141, so check 1 and pattern 20.
            for(int check = 0; check < 10; ++check) {
                if (checkDigit == CHECK_DIGIT_PATTERNS[check]) {
                    String resultString = result.toString();
                    Map<ResultMetadataType, Object> extensionResultMetadata = null;
                    int length = resultString.length();
                    int sum = 0;

                    int index;
                    for(index = length - 2; index >= 0; index -= 2) {
                        sum += resultString.charAt(index) - 48;
                    }

                    sum *= 3;

                    for(index = length - 1; index >= 0; index -= 2) {
                        sum += resultString.charAt(index) - 48;
                    }

                    sum *= 3;
                    if (sum % 10 != check) {
                        throw NotFoundException.getNotFoundInstance();
                    }
                    if (resultString.length() == 5) {
                        String rawAmount;
                        price: {
                            String currency;
                            // The lead digit picks the currency. "51999" gives "$19.99" and
                            // "91234" gives "12.34". "90000" yields no price metadata.
                            switch (resultString.charAt(0)) {
                                case '0':
                                    currency = "£";
                                    break;
                                case '5':
                                    currency = "$";
                                    break;
                                case '9':
                                    switch (resultString) {
                                        case "90000":
                                            rawAmount = null;
                                            break price;
                                        case "99991":
                                            rawAmount = "0.00";
                                            break price;
                                        case "99990":
                                            rawAmount = "Used";
                                            break price;
                                        default:
                                            break;
                                    }
                                    currency = "";
                                    break;
                                default:
                                    currency = "";
                                    break;
                            }
                            int priceInCents = Integer.parseInt(resultString.substring(1));
                            String unitsString = String.valueOf(priceInCents / 100);
                            int hundredths = priceInCents % 100;
                            // Cents are zero-padded: 105 gives "1.05".
                            String cents = hundredths < 10 ? "0".concat(String.valueOf(hundredths)) : String.valueOf(hundredths);
                            rawAmount = currency + unitsString + "." + cents;
                        }

                        if (rawAmount != null) {
                            extensionResultMetadata = new EnumMap<>(ResultMetadataType.class);
                            extensionResultMetadata.put(ResultMetadataType.SUGGESTED_PRICE, rawAmount);
                        }
                    }

                    // The points are the middle of the start guard and the end of the last digit.
                    BarcodePoint[] resultPoints = new BarcodePoint[]{
                            new BarcodePoint((float)(extensionStartRange[0] + extensionStartRange[1]) / 2.0f, (float)rowNumber), new BarcodePoint((float)rowOffset, (float)rowNumber)
                    };
                    BarcodeResult extensionResult = new BarcodeResult(resultString, null, resultPoints, BarcodeFormat.UPC_EAN_EXTENSION);
                    if (extensionResultMetadata != null) {
                        extensionResult.addMetadata(extensionResultMetadata);
                    }

                    return extensionResult;
                }
            }

            throw NotFoundException.getNotFoundInstance();
        }
    }
}
