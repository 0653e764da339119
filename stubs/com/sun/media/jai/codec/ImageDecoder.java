// Stand-in for Java Advanced Imaging's ImageDecoder: the pages of one image file.
package com.sun.media.jai.codec;

import java.awt.image.RenderedImage;
import java.io.IOException;

public interface ImageDecoder {
    int getNumPages() throws IOException;

    /** page is 0-based. */
    RenderedImage decodeAsRenderedImage(int page) throws IOException;
}
