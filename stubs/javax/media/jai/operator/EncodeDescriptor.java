// Stand-in for Java Advanced Imaging's "encode" operation: writes the image to a stream at once.
package javax.media.jai.operator;

import java.awt.RenderingHints;
import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import javax.media.jai.RenderedOp;

import com.sun.media.jai.codec.ImageEncodeParam;
import com.sun.media.jai.codec.TIFFEncodeParam;
import com.sun.media.jai.codec.TIFFImageEncoder;

public class EncodeDescriptor {

    public static RenderedOp create(RenderedImage source, OutputStream stream, String format,
            ImageEncodeParam param, RenderingHints hints) {
        // Only "tiff" is accepted here, whereas JAI's encode operation also writes other formats,
        // such as PNG and BMP.
        if (!"tiff".equalsIgnoreCase(format)) {
            throw new IllegalArgumentException("Unsupported format: " + format);
        }
        try {
            TIFFImageEncoder.encode(source, stream, param != null ? (TIFFEncodeParam) param : new TIFFEncodeParam());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new RenderedOp();
    }
}
