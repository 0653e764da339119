// Stand-in for Java Advanced Imaging's TIFFEncodeParam: compression, extra pages and extra fields.
package com.sun.media.jai.codec;

import java.awt.image.RenderedImage;
import java.util.Iterator;

public class TIFFEncodeParam implements ImageEncodeParam {
    /** The TIFF Compression tag's values. */
    public static final int COMPRESSION_GROUP4 = 4;
    public static final int COMPRESSION_DEFLATE = 32946;

    /** 1: no compression. */
    int compression = 1;
    Iterator<RenderedImage> extraImages;
    TIFFField[] extraFields;

    public void setCompression(int compression) {
        this.compression = compression;
    }

    @SuppressWarnings("unchecked")
    public void setExtraImages(Iterator<?> extraImages) {
        this.extraImages = (Iterator<RenderedImage>) extraImages;
    }

    public void setExtraFields(TIFFField[] extraFields) {
        this.extraFields = extraFields;
    }
}
