// Stand-in for Java Advanced Imaging's JAI operation registry; only the "encode" operation is here.
package javax.media.jai;

import java.awt.image.RenderedImage;
import java.io.OutputStream;

import javax.media.jai.operator.EncodeDescriptor;

import com.sun.media.jai.codec.ImageEncodeParam;

public class JAI {

    public static RenderedOp create(String opName, RenderedImage source, Object param0, Object param1, Object param2) {
        if (!"encode".equalsIgnoreCase(opName)) {
            throw new IllegalArgumentException("Unsupported operation: " + opName);
        }
        return EncodeDescriptor.create(source, (OutputStream) param0, (String) param1, (ImageEncodeParam) param2, null);
    }
}
