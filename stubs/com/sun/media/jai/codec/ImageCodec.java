// Stand-in for Java Advanced Imaging's ImageCodec: decoders over the JDK's javax.imageio readers.
package com.sun.media.jai.codec;

import java.awt.image.RenderedImage;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public abstract class ImageCodec {

    /**
     * param is ignored here.
     */
    public static ImageDecoder createImageDecoder(String name, SeekableStream src, ImageDecodeParam param)
            throws IOException {
        Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName(name);
        // An unknown format throws here, unlike JAI, whose createImageDecoder returns null.
        if (!readers.hasNext()) {
            throw new IOException("No decoder for " + name);
        }
        final ImageReader reader = readers.next();
        ImageInputStream iis = ImageIO.createImageInputStream(src);
        reader.setInput(iis);
        return new ImageDecoder() {
            public int getNumPages() throws IOException {
                return reader.getNumImages(true);
            }

            public RenderedImage decodeAsRenderedImage(int page) throws IOException {
                return reader.read(page);
            }
        };
    }
}
