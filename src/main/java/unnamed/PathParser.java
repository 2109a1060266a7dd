package unnamed;

import com.adobe.internal.xmp.XMPException;

public final class PathParser {
    public final String path;
    public int position;

    public PathParser(String path) {
        this.position = 0;
        this.path = path;
    }

    public final char currentChar() {
        return this.position < this.path.length() ? this.path.charAt(this.position) : '\u0000';
    }

    public final char charAt(int pos) {
        return pos < this.path.length() ? this.path.charAt(pos) : '\u0000';
    }

    public final int parseIndex(int maxValue, String errorMsg) throws XMPException {
        int result = 0;
        boolean hasDigit = false;
        char ch = this.currentChar();

        while(ch >= 48 && ch <= 57) {
            int digit = ch - 48;
            int newResult = result * 10 + digit;
            this.position++;
            hasDigit = true;
            ch = this.currentChar();
            result = newResult;
        }

        if(!hasDigit) {
            throw new XMPException(errorMsg, 5);
        } else if(result > maxValue) {
            return maxValue;
        } else {
            return result < 0 ? 0 : result;
        }
    }

    public final boolean hasNext() {
        return this.position < this.path.length();
    }

    public final void advance() {
        ++this.position;
    }
}
