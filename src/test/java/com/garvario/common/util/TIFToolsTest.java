/*
 * Checks TIFTools on real files in a JUnit temporary folder. Small PNG pages, told apart only by
 * width, are written into TIFFs through TIFTools and read back with ImageIO, which compares the
 * page widths in order and the first page's Compression and X resolution. Each test also asks
 * OpenFiles whether a source or result is still open after the call. The first three tests also
 * feed empty, null or out-of-range input and check which exception is thrown.
 */
package com.garvario.common.util;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.plugins.tiff.BaselineTIFFTagSet;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.stream.ImageInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.PdfReader;
import com.sun.media.jai.codec.TIFFEncodeParam;

public class TIFToolsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Pages are told apart by their widths. */
    private File png(int width, boolean bilevel) throws IOException {
        // Every page is 30 pixels high. The bar drawn from (5,5), width/2 wide and 10 high, covers
        // pixel (6,6), where later assertions read the foreground colour.
        BufferedImage image = new BufferedImage(width, 30, bilevel ? BufferedImage.TYPE_BYTE_BINARY : BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, 30);
        g.setColor(bilevel ? Color.BLACK : Color.RED);
        g.fillRect(5, 5, width / 2, 10);
        g.dispose();
        // TemporaryFolder.newFile refuses a name that already exists, so within one test each
        // width and kind may be drawn only once.
        File file = tmp.newFile(width + (bilevel ? "bw" : "rgb") + ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    private File tif(List<File> pngs) throws IOException {
        File file = tmp.newFile();
        TIFTools.imageToTIF(pngs, file);
        return file;
    }

    private static ImageReader reader(File tif) throws IOException {
        ImageInputStream in = ImageIO.createImageInputStream(tif);
        ImageReader reader = ImageIO.getImageReaders(in).next();
        reader.setInput(in);
        return reader;
    }

    private static List<Integer> widths(File tif) throws IOException {
        ImageReader reader = reader(tif);
        List<Integer> widths = new ArrayList<Integer>();
        // getNumImages(true) scans the whole file to count pages, so the list has one width per
        // page in file order.
        for (int i = 0; i < reader.getNumImages(true); i++) {
            widths.add(reader.getWidth(i));
        }
        return widths;
    }

    private static TIFFDirectory firstPage(File tif) throws IOException {
        // Only page 0's metadata is read, so the compression and dpi checks below see the first
        // page alone.
        return TIFFDirectory.createFromMetadata(reader(tif).getImageMetadata(0));
    }

    private static int compression(File tif) throws IOException {
        // 1 means no compression; TIFFEncodeParam gives 4 for Group 4 and 32946 for Deflate.
        return firstPage(tif).getTIFFField(BaselineTIFFTagSet.TAG_COMPRESSION).getAsInt(0);
    }

    private static double xDpi(File tif) throws IOException {
        return firstPage(tif).getTIFFField(BaselineTIFFTagSet.TAG_X_RESOLUTION).getAsDouble(0);
    }

    @Test
    public void imagesToTif() throws Exception {
        File a = png(40, false), b = png(50, false), c = png(60, false);
        File single = tmp.newFile();
        TIFTools.imageToTIF(a, single);
        assertFalse(OpenFiles.isOpen(single));
        assertEquals(Arrays.asList(40), widths(single));
        assertEquals(1, compression(single));
        assertEquals(72, xDpi(single), 0);

        File three = tif(Arrays.asList(a, b, c));
        assertEquals(Arrays.asList(40, 50, 60), widths(three));
        BufferedImage page2 = reader(three).read(1);
        assertEquals(Color.RED.getRGB(), page2.getRGB(6, 6));

        // Only DPI is set, yet Deflate is expected below, so a new TIFAttr must already carry
        // Deflate.
        TIFTools.TIFAttr attr = new TIFTools.TIFAttr();
        attr.setDPI(200);
        File withAttr = tmp.newFile();
        TIFTools.imageToTIF(Arrays.asList(c, a), withAttr, attr);
        assertFalse(OpenFiles.isOpen(withAttr));
        assertEquals(Arrays.asList(60, 40), widths(withAttr));
        assertEquals(200, xDpi(withAttr), 0);
        assertEquals(TIFFEncodeParam.COMPRESSION_DEFLATE, compression(withAttr));

        attr.setCompression(TIFFEncodeParam.COMPRESSION_GROUP4);
        File fromImage = tmp.newFile();
        TIFTools.imageToTIF(ImageIO.read(png(70, true)), fromImage, attr);
        assertEquals(TIFFEncodeParam.COMPRESSION_GROUP4, compression(fromImage));
        File fromFile = tmp.newFile();
        TIFTools.imageToTIF(png(80, true), fromFile, new TIFTools.TIFAttr());
        assertEquals(Arrays.asList(80), widths(fromFile));

        // An empty page list and a four-argument call with nulls must both end in
        // IllegalArgumentException.
        try {
            TIFTools.imageToTIF(Collections.<File>emptyList(), tmp.newFile(), attr);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            TIFTools.imageToTIF(null, null, tmp.newFile(), attr);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void retrievePages() throws Exception {
        File colour = tif(Arrays.asList(png(40, false), png(50, false), png(60, false)));
        File dest = tmp.newFile();
        // Page numbers are 1-based and taken in the order given: 3 and 1 pick the 60- and 40-pixel
        // pages.
        TIFTools.retrieve(colour, dest, Arrays.asList(3, 1));
        assertFalse(OpenFiles.isOpen(colour));
        assertEquals(Arrays.asList(60, 40), widths(dest));
        assertEquals(TIFFEncodeParam.COMPRESSION_DEFLATE, compression(dest));

        File bilevel = tif(Arrays.asList(png(40, true), png(50, true)));
        // Repeats are allowed: 2,2,1 gives 50,50,40, only three pages, so nothing of dest's
        // earlier content remains. A bilevel source comes out in Group 4.
        TIFTools.retrieve(bilevel, dest, Arrays.asList(2, 2, 1));
        assertEquals(Arrays.asList(50, 50, 40), widths(dest));
        assertEquals(TIFFEncodeParam.COMPRESSION_GROUP4, compression(dest));
        // Index 2 is the third output page, which is source page 1; its black bar covers (6,6).
        assertEquals(Color.BLACK.getRGB(), reader(dest).read(2).getRGB(6, 6));

        try {
            TIFTools.retrieve(colour, dest, Arrays.asList(4));
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            TIFTools.retrieve(null, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
            // Splitting yields one more piece than there are separators, so the message must hold
            // exactly two U+3001 ideographic commas.
            assertEquals(2, expected.getMessage().split("\u3001").length - 1);
        }
    }

    @Test
    public void mergeAndAppend() throws Exception {
        File folder = tmp.newFolder("pages");
        File one = tif(Arrays.asList(png(40, false), png(50, false)));
        File two = tif(Arrays.asList(png(60, true)));
        Files.copy(one.toPath(), new File(folder, "one.tif").toPath());
        Files.copy(two.toPath(), new File(folder, "two.TIF").toPath());
        // Context.dat names the files, one per line, in merge order. two.TIF comes first, though
        // it sorts after one.tif, and it has an upper-case extension.
        Files.write(new File(folder, "Context.dat").toPath(), Arrays.asList("two.TIF", "one.tif"));
        File dest = tmp.newFile();
        // The return value is the page count: one page from two.TIF plus two from one.tif, giving
        // widths 60, 40, 50.
        assertEquals(3, TIFTools.merge(folder, dest));
        assertFalse(OpenFiles.isOpen(new File(folder, "Context.dat")));
        assertFalse(OpenFiles.isOpen(new File(folder, "one.tif")));
        assertEquals(Arrays.asList(60, 40, 50), widths(dest));
        // Deflate is expected although the first merged page came from a bilevel source.
        assertEquals(TIFFEncodeParam.COMPRESSION_DEFLATE, compression(dest));

        File noContext = tmp.newFolder("noContext");
        Files.copy(one.toPath(), new File(noContext, "one.tif").toPath());
        try {
            // Without Context.dat merge throws FileNotFoundException; a Context.dat naming an
            // absent file gives IllegalArgumentException instead.
            TIFTools.merge(noContext, dest);
            fail();
        } catch (FileNotFoundException expected) {
        }
        File noTif = tmp.newFolder("noTif");
        Files.write(new File(noTif, "Context.dat").toPath(), Arrays.asList("one.tif"));
        try {
            TIFTools.merge(noTif, dest);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        File merged = tmp.newFile();
        // With false the result is the first file's pages then the second's: 40, 50, then 60.
        TIFTools.merge(one, two, merged, false);
        assertFalse(OpenFiles.isOpen(one));
        assertEquals(Arrays.asList(40, 50, 60), widths(merged));
        // With true, merged's existing pages follow the inputs: two twice gives 60, 60, then the
        // earlier 40, 50, 60.
        TIFTools.merge(two, two, merged, true);
        assertEquals(Arrays.asList(60, 60, 40, 50, 60), widths(merged));
        // No file whose name is 32 lower-case hex digits may be left in the temporary folder after
        // merging.
        assertEquals(0, merged.getParentFile().list((dir, name) -> name.matches("[0-9a-f]{32}")).length);

        // append adds the second file's pages to the end of the first, in place.
        TIFTools.append(one, two);
        assertEquals(Arrays.asList(40, 50, 60), widths(one));
    }

    @Test
    public void tifToPdf() throws Exception {
        TIFTools.TIFAttr attr = new TIFTools.TIFAttr();
        attr.setDPI(200);
        File tif = tmp.newFile();
        TIFTools.imageToTIF(Arrays.asList(png(400, false), png(200, false)), tif, attr);
        File pdf = tmp.newFile("out.pdf");
        TIFTools.toPDF(tif.getPath(), pdf.getPath());
        assertFalse(OpenFiles.isOpen(tif));
        PdfReader reader = new PdfReader(pdf.getPath());
        assertEquals(2, reader.getNumberOfPages());
        // 400 pixels at 200 dpi are two inches: 144 points drawn on the page.
        String page1 = new String(reader.getPageContent(1), "ISO-8859-1");
        // The height follows the same rule: 30 pixels at 200 dpi are 0.15 inch, which is 10.8
        // points.
        assertTrue(page1, page1.contains("144 0 0 10.8 0 0 cm"));
        reader.close();

        // A page without resolution tags is drawn at 72 dpi, one point a pixel.
        ByteBuffer bytes = ByteBuffer.allocate(118);
        // Big-endian header "MM", magic 42, first IFD at offset 8.
        bytes.put(new byte[] {'M', 'M', 0, 42}).putInt(8);
        // Baseline tags with short values give an 8 by 8 page at 1 bit per sample, no compression
        // and WhiteIsZero, with one strip at offset 110 holding 8 rows in 8 bytes.
        short[][] tags = {{256, 8}, {257, 8}, {258, 1}, {259, 1}, {262, 0}, {273, 110}, {278, 8}, {279, 8}};
        bytes.putShort((short) tags.length);
        for (short[] tag : tags) {
            // Each 12-byte entry is tag, type 3 (SHORT), count 1 and a left-aligned value. The
            // layout is 8 + 2 + 8*12 = 106 bytes, plus a zero next-IFD offset to reach 110; the 8
            // zero strip bytes then end at 118.
            bytes.putShort(tag[0]).putShort((short) 3).putInt(1).putShort(tag[1]).putShort((short) 0);
        }
        File noResolution = tmp.newFile("plain.tif");
        Files.write(noResolution.toPath(), bytes.array());
        TIFTools.toPDF(noResolution.getPath(), pdf.getPath());
        reader = new PdfReader(pdf.getPath());
        page1 = new String(reader.getPageContent(1), "ISO-8859-1");
        assertTrue(page1, page1.contains("8 0 0 8 0 0 cm"));
        reader.close();
    }
}
