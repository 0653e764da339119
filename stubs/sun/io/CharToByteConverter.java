// Stand-in for the removed JDK converter sun.io.CharToByteConverter, over java.nio.charset.
package sun.io;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;

public class CharToByteConverter {
    private final Charset charset;

    private CharToByteConverter(Charset charset) {
        this.charset = charset;
    }

    public static CharToByteConverter getConverter(String encoding) throws UnsupportedEncodingException {
        try {
            return new CharToByteConverter(Charset.forName(encoding));
        } catch (IllegalCharsetNameException | UnsupportedCharsetException e) {
            throw new UnsupportedEncodingException(encoding);
        }
    }

    /** Encodes all chars; a char the charset cannot map throws. */
    public byte[] convertAll(char[] input) throws CharacterCodingException {
        // Failures surface as java.nio CharacterCodingException, whereas the JDK class declared
        // sun.io.MalformedInputException for convertAll.
        ByteBuffer out = charset.newEncoder().encode(CharBuffer.wrap(input));
        byte[] bytes = new byte[out.remaining()];
        out.get(bytes);
        return bytes;
    }
}
