package unnamed;

import java.util.regex.Pattern;

public final class VoiceTagTokenizer {
    /**
     * Matches [voice="..."] and captures the text between the quotes, which may be empty.
     */
    public static final Pattern VOICE_TAG_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");

    public final ScratchBuffer reader = new ScratchBuffer();

    public final StringBuilder builder = new StringBuilder();

    public static String readToken(ScratchBuffer reader, StringBuilder builder) {
        char character;
        builder.setLength(0);

        int i = reader.position;
        int limit = reader.limit;
        boolean continueLoop = true;

        while (i < limit && continueLoop) {
            // Bytes are cast to char, so a negative byte becomes a char of 0xFF80 or above and
            // ends the token.
            character = (char) reader.data[i];

            if (!((character >= 'A' && character <= 'Z')
                    || (character >= 'a' && character <= 'z')
                    || (character >= '0' && character <= '9')
                    || character == '#'
                    || character == '-'
                    || character == '.'
                    || character == '_')) {
                continueLoop = false;
                continue;
            }

            i++;
            builder.append(character);
        }

        // Example: at "ab.c{" the token is "ab.c" and the reader advances 4. If the first byte is
        // not a name character, the reader advances 0 and an empty string is returned.
        reader.advance(i - reader.position);
        return builder.toString();
    }

    public static String readTokenOrChar(ScratchBuffer reader, StringBuilder builder) {
        skipWhitespaceAndComments(reader);

        if (reader.limit - reader.position == 0) {
            return null;
        }

        String token = readToken(reader, builder);
        // An empty token means the next byte is not a name character, so that one byte is consumed
        // and returned as a one-character string.
        return !"".equals(token) ? token : "" + (char) reader.readByte();
    }

    public static void skipWhitespaceAndComments(ScratchBuffer reader) {
        boolean continueLooping = true;

        while (reader.limit - reader.position > 0 && continueLooping) {
            boolean isSpace = false;
            char character = (char) reader.data[reader.position];

            if (character == '\t'
                    || character == '\n'
                    || character == '\f'
                    || character == '\r'
                    || character == ' ') {
                isSpace = true;
                reader.advance(1);
            }

            if (!isSpace) {
                int offset = reader.position;
                int limit = reader.limit;
                byte[] targetBuffer = reader.data;

                boolean isComment = false;

                if (offset + 2 <= limit
                        && targetBuffer[offset++] == '/'
                        && targetBuffer[offset++] == '*') {
                    // An unterminated comment runs to the end of the buffer.
                    while (true) {
                        if (offset + 1 >= limit) {
                            break;
                        }

                        if ((char) targetBuffer[offset] == '*'
                                && (char) targetBuffer[offset + 1] == '/') {
                            limit = offset + 2;
                            break;
                        }

                        offset++;
                    }

                    reader.advance(limit - reader.position);
                    isComment = true;
                }

                // A byte that is neither space nor a comment start stops the loop, leaving the
                // reader on that byte.
                continueLooping = isComment;
            }
        }
    }
}
