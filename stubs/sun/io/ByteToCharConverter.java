// Stand-in for the removed JDK converter sun.io.ByteToCharConverter, over java.nio.charset.
package sun.io;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;

public class ByteToCharConverter {
    private final Charset charset;

    private ByteToCharConverter(Charset charset) {
        this.charset = charset;
    }

    public static ByteToCharConverter getConverter(String encoding) throws UnsupportedEncodingException {
        try {
            return new ByteToCharConverter(Charset.forName(encoding));
        } catch (IllegalCharsetNameException | UnsupportedCharsetException e) {
            throw new UnsupportedEncodingException(encoding);
        }
    }

    /** Decodes all bytes; a malformed or unmappable sequence throws. */
    public char[] convertAll(byte[] input) throws CharacterCodingException {
        // Failures surface as java.nio CharacterCodingException, whereas the JDK class declared
        // sun.io.MalformedInputException for convertAll.
        CharBuffer out = charset.newDecoder().decode(ByteBuffer.wrap(input));
        char[] chars = new char[out.remaining()];
        out.get(chars);
        return chars;
    }
}
