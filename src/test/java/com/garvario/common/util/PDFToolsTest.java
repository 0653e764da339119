/*
 * Builds small PDFs with the com.lowagie library and runs them through PDFTools: watermarks,
 * encryption, page numbers and merging. Results are read back with PdfReader. Checks search the
 * raw page content stream, decoded as ISO-8859-1 so that each byte becomes one character. Text
 * drawn in the CJK font therefore has to be matched through ucs2, while text written by pdf()
 * shows up as plain literals. merge is also checked for leaving its sources closed, using
 * OpenFiles.
 */
package com.garvario.common.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.commons.lang.StringUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.exceptions.BadPasswordException;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

public class PDFToolsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A PDF whose page i shows the text prefix + i. */
    private File pdf(String prefix, int pages) throws Exception {
        // newFile fails when the name already exists, so each prefix used within one test must
        // differ.
        File file = tmp.newFile(prefix + ".pdf");
        Document doc = new Document(PageSize.A4);
        try (OutputStream out = new FileOutputStream(file)) {
            PdfWriter.getInstance(doc, out);
            doc.open();
            for (int i = 1; i <= pages; i++) {
                // open() already provides the first page, so a new page is started only before
                // page two and later.
                if (i > 1) {
                    doc.newPage();
                }
                doc.add(new Paragraph(prefix + i));
            }
            doc.close();
        }
        return file;
    }

    private static String content(PdfReader reader, int page) throws IOException {
        // ISO-8859-1 maps every byte to exactly one character, so any content stream survives the
        // conversion intact.
        return new String(reader.getPageContent(page), StandardCharsets.ISO_8859_1);
    }

    /** Text drawn in the UniCNS-UCS2-H font appears as its UCS-2 bytes. */
    private static String ucs2(String text) {
        // UTF-16BE gives the two bytes per character; reading them back one character per byte
        // lines them up with content().
        return new String(text.getBytes(StandardCharsets.UTF_16BE), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void watermarks() throws Exception {
        File in = pdf("W", 2);
        File single = new File(tmp.getRoot(), "single.pdf");
        PDFTools.addWatermark(in.getPath(), single.getPath(), "機密");
        File full = new File(tmp.getRoot(), "full.pdf");
        PDFTools.addFullWatermark(in.getPath(), full.getPath(), "DRAFT");
        PdfReader singleReader = new PdfReader(single.getPath());
        PdfReader fullReader = new PdfReader(full.getPath());
        for (int page = 1; page <= 2; page++) {
            // addWatermark is expected to draw its text once per page at size 40, while
            // addFullWatermark repeats it 32 times on each A4 page.
            assertEquals(1, StringUtils.countMatches(content(singleReader, page), ucs2("機密")));
            assertTrue(content(singleReader, page).contains(" 40 Tf"));
            assertEquals(32, StringUtils.countMatches(content(fullReader, page), ucs2("DRAFT")));
        }

        byte[] bytes = Files.readAllBytes(in.toPath());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream overloads behave like the file ones, watermarking every page including page
        // 2.
        PDFTools.addWatermark(new ByteArrayInputStream(bytes), out, "Copy");
        assertEquals(1, StringUtils.countMatches(content(new PdfReader(out.toByteArray()), 2), ucs2("Copy")));
        out.reset();
        PDFTools.addFullWatermark(new ByteArrayInputStream(bytes), out, "機密");
        assertTrue(StringUtils.countMatches(content(new PdfReader(out.toByteArray()), 1), ucs2("機密")) > 1);

        ByteArrayInputStream untouched = new ByteArrayInputStream(bytes);
        try {
            // Null text is expected to fail before any input is read, as available() still shows
            // the full length.
            PDFTools.addWatermark(untouched, new ByteArrayOutputStream(), (String) null);
            fail();
        } catch (NullPointerException expected) {
        }
        assertEquals(bytes.length, untouched.available());
    }

    @Test
    public void encryption() throws Exception {
        File in = pdf("E", 1);
        File out = new File(tmp.getRoot(), "enc.pdf");
        // Without a password the file cannot be opened; the user password opens it with limited
        // rights and the owner password with full rights.
        PDFTools.encrypt(in.getPath(), out.getPath(), "user", "owner");
        try {
            new PdfReader(out.getPath());
            fail();
        } catch (BadPasswordException expected) {
        }
        PdfReader asUser = new PdfReader(out.getPath(), "user".getBytes());
        assertTrue(asUser.isEncrypted());
        assertFalse(asUser.isOpenedWithFullPermissions());
        // With default settings every bit of 0x814 stays granted to the user.
        assertEquals(0x814, asUser.getPermissions() & 0x814);
        assertTrue(new PdfReader(out.getPath(), "owner".getBytes()).isOpenedWithFullPermissions());

        PDFTools.EncryptAttr attr = new PDFTools.EncryptAttr();
        attr.setUserPassword("u");
        attr.setOwnerPassword("o");
        attr.setCopy(false);
        attr.setPrint(false);
        // The one-path overload encrypts the input in place, and no 36-character hex-and-dash file
        // may be left in the temporary root.
        PDFTools.encrypt(in.getPath(), attr);
        assertEquals(0, tmp.getRoot().list((dir, name) -> name.matches("[0-9a-f-]{36}")).length);
        PdfReader restricted = new PdfReader(in.getPath(), "u".getBytes());
        // Turning off copy and print clears every bit of 0x814, while bit 32 stays set.
        assertEquals(0, restricted.getPermissions() & 0x814);
        assertEquals(32, restricted.getPermissions() & 32);

        PDFTools.EncryptAttr random = new PDFTools.EncryptAttr();
        random.setUserPassword("u2");
        random.setOwnerPassword("o2");
        random.setMakeRandomOwnerPassword(true);
        ByteArrayOutputStream streamed = new ByteArrayOutputStream();
        PDFTools.encrypt(new ByteArrayInputStream(Files.readAllBytes(pdf("R", 1).toPath())), streamed, random);
        assertTrue(new PdfReader(streamed.toByteArray(), "u2".getBytes()).isEncrypted());
        // The owner password is a random one, so the given one opens nothing.
        try {
            new PdfReader(streamed.toByteArray(), "o2".getBytes());
            fail();
        } catch (BadPasswordException expected) {
        }
    }

    @Test
    public void pageNumbers() throws Exception {
        File in = pdf("N", 3);
        File out = new File(tmp.getRoot(), "numbered.pdf");
        // The prefix and suffix wrap the number, so page 1 is expected to show "第1頁".
        PDFTools.printPageNumber(in.getPath(), out.getPath(), "第", "頁");
        PdfReader reader = new PdfReader(out.getPath());
        for (int page = 1; page <= 3; page++) {
            assertTrue(content(reader, page).contains(ucs2("第" + page + "頁")));
        }
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        // A null prefix or suffix is dropped rather than printed as "null", so page 2 shows only
        // "(2)".
        PDFTools.printPageNumber(new ByteArrayInputStream(Files.readAllBytes(in.toPath())), plain, null, null);
        String page2 = content(new PdfReader(plain.toByteArray()), 2);
        assertTrue(page2.contains("(" + ucs2("2") + ")"));
        assertFalse(page2.contains(ucs2("null")));
    }

    @Test
    public void merge() throws Exception {
        PDFTools.MergeAttr all = new PDFTools.MergeAttr();
        all.setFilePath(pdf("A", 2).getPath());
        PDFTools.MergeAttr some = new PDFTools.MergeAttr();
        some.setFilePath(pdf("B", 3).getPath());
        // Requested pages keep their order and duplicates, page 9 is beyond B's three pages and is
        // left out, and an attr without a path adds nothing.
        some.setPageNums(new Integer[] {3, 1, 3, 9});
        File out = new File(tmp.getRoot(), "merged.pdf");
        PDFTools.merge(Arrays.asList(all, some, new PDFTools.MergeAttr()), out.getPath());
        // merge must have closed each source file; the check reads /proc, so it works only on
        // Linux.
        assertFalse(OpenFiles.isOpen(new File(all.getFilePath())));
        assertFalse(OpenFiles.isOpen(new File(some.getFilePath())));
        PdfReader reader = new PdfReader(out.getPath());
        String[] expected = {"A1", "A2", "B3", "B1", "B3"};
        assertEquals(expected.length, reader.getNumberOfPages());
        for (int page = 1; page <= expected.length; page++) {
            // Text written by pdf() appears as a plain literal such as "(A1)", so it is matched
            // without ucs2.
            assertTrue(content(reader, page).contains("(" + expected[page - 1] + ")"));
        }
    }
}
