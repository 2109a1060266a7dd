/*
 * Mutable record of string, integer and long fields with two renderings. buildCacheKey joins most
 * fields after a leading "2" into one key string, while toString passes every field plus the
 * integer 2 to a format pattern from PayloadConfig. extraInfo and extraNote appear only in
 * toString.
 */
package unnamed;

import java.util.Formatter;

public final class TrackingPayload {
    public String keyHead;
    public String keyBody;
    public String optionalSegment;
    public String keyMiddle;
    public String keyTail;
    public String keyTrailer;

    public String optionalLabel;

    public String optionalDetail;
    public Integer sequence;

    public Long
            timestamp;

    public String extraInfo;
    public String extraNote;

    public final String buildCacheKey() {

        // Fields are joined without separators, so head "ab" with body "c" gives the same key as
        // head "a" with body "bc".
        StringBuilder sb =
                new StringBuilder(
                        "2");
        sb.append(this.keyHead);
        sb.append(this.keyBody);

        String
            str =
            "";
        String
            str2 =
            this.optionalSegment;
        // Null optional fields and a null sequence add nothing, whereas a null keyHead, keyBody,
        // keyMiddle, keyTail, timestamp or keyTrailer is appended as the text "null".
        if (str2 == null)
            str2 = str;

        sb
                .append(str2);
        sb.append(this.keyMiddle);
        sb.append(this.keyTail);

        Integer
            num =
            this.sequence;
        // str is reused here: it still holds the empty string when sequence is null, otherwise the
        // number's text, so 7 adds "7".
        if (num != null)
            str =
                    num.toString();

        sb.append(str);

        String
            label =
            this.optionalLabel;
        if (label == null)
            label = "";

        sb
                .append(label);



        String
            detail =
            this.optionalDetail;
        if (detail == null)
            detail = "";

        sb
                .append(detail);
        sb.append(this.timestamp);
        sb.append(this.keyTrailer);
        return sb
                .toString();
    }

    @Override
    public final String toString() {
        // A Formatter built without arguments uses the default locale, so numeric conversions in
        // the pattern can vary by device.
        Formatter
            formatter =
            new Formatter();

        String
            format =
            (String) PayloadConfig.FORMAT.get();

        String
            str =
            this.keyHead;

        String
            str2 =
            this.keyBody;

        String
            str3 =
            this.optionalSegment;

        String
            str4 =
            this.keyMiddle;
        String
            str5 =
            this.keyTail;
        Integer
            num =
            this.sequence;
        String
            str6 =
            this.optionalLabel;
        String
            str7 =
            this.optionalDetail;
        Long l =
                this.timestamp;
        String
            str8 =
            this.keyTrailer;
        String
            str9 =
            this.extraInfo;
        String
            str10 =
            this.extraNote;

        // Null fields are passed as null and rendered by the pattern's conversions; %s, for
        // example, prints "null".
        formatter
                .format(format,
                        Integer.valueOf(2),
                        str,
                        str2,
                        str3,
                        str4,
                        str5,
                        num,
                        str6,
                        str7,
                        l,
                        str8,
                        str9,
                        str10);


        return formatter
                .toString();
    }
}
