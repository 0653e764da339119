// Stand-in for Java Advanced Imaging's TIFF encoder, over the JDK's javax.imageio TIFF writer.
package com.sun.media.jai.codec;

import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.plugins.tiff.BaselineTIFFTagSet;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.plugins.tiff.TIFFTag;
import javax.imageio.stream.ImageOutputStream;

/**
 * Writes the first image and then every extra image as the pages of one TIFF. The extra fields go
 * into every page, with ResolutionUnit inch; a page without XResolution gets 72 dpi.
 */
public class TIFFImageEncoder {

    /**
     * JAI's TIFFImageEncoder takes the stream and param in its constructor and encodes through an
     * instance method; this stub has only this static method.
     */
    public static void encode(RenderedImage first, OutputStream out, TIFFEncodeParam param) throws IOException {
        List<RenderedImage> pages = new ArrayList<RenderedImage>();
        pages.add(first);
        if (param.extraImages != null) {
            while (param.extraImages.hasNext()) {
                pages.add(param.extraImages.next());
            }
        }
        ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
        ImageOutputStream ios = ImageIO.createImageOutputStream(out);
        try {
            writer.setOutput(ios);
            writer.prepareWriteSequence(null);
            for (RenderedImage page : pages) {
                ImageWriteParam writeParam = writer.getDefaultWriteParam();
                // Only Group 4 and Deflate are applied here. Any other value, such as PackBits,
                // which JAI's encoder supports, is written uncompressed.
                if (param.compression == TIFFEncodeParam.COMPRESSION_GROUP4
                        || param.compression == TIFFEncodeParam.COMPRESSION_DEFLATE) {
                    writeParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                    writeParam.setCompressionType(
                            param.compression == TIFFEncodeParam.COMPRESSION_GROUP4 ? "CCITT T.6" : "Deflate");
                }
                IIOMetadata metadata = writer.getDefaultImageMetadata(
                        ImageTypeSpecifier.createFromRenderedImage(page), writeParam);
                writer.writeToSequence(new IIOImage(page, null, withFields(metadata, param.extraFields)), writeParam);
            }
            writer.endWriteSequence();
        } finally {
            writer.dispose();
            ios.close();
        }
        out.flush();
    }

    private static IIOMetadata withFields(IIOMetadata metadata, TIFFField[] fields) throws IOException {
        TIFFDirectory dir = TIFFDirectory.createFromMetadata(metadata);
        BaselineTIFFTagSet baseline = BaselineTIFFTagSet.getInstance();
        boolean dpiGiven = false;
        if (fields != null) {
            for (TIFFField field : fields) {
                dpiGiven |= field.tag == BaselineTIFFTagSet.TAG_X_RESOLUTION;
                TIFFTag tag = baseline.getTag(field.tag);
                if (tag == null) {
                    tag = new TIFFTag(Integer.toString(field.tag), field.tag, 1 << field.type);
                }
                dir.addTIFFField(new javax.imageio.plugins.tiff.TIFFField(tag, field.type, field.count, field.data));
            }
        }
        if (!dpiGiven) {
            long[][] dpi = {{72, 1}};
            for (int number : new int[] {BaselineTIFFTagSet.TAG_X_RESOLUTION, BaselineTIFFTagSet.TAG_Y_RESOLUTION}) {
                dir.addTIFFField(new javax.imageio.plugins.tiff.TIFFField(baseline.getTag(number),
                        TIFFTag.TIFF_RATIONAL, 1, dpi));
            }
        }
        dir.addTIFFField(new javax.imageio.plugins.tiff.TIFFField(baseline.getTag(BaselineTIFFTagSet.TAG_RESOLUTION_UNIT),
                BaselineTIFFTagSet.RESOLUTION_UNIT_INCH));
        return dir.getAsMetadata();
    }
}
