/*
 * Exercises GarvarioZipUtils by writing archives into a temporary folder, unpacking them and
 * comparing the bytes that come back. The plain test builds archives from a single path, from
 * arrays of files and from arrays of paths. It then feeds unZipFile a hand-made archive whose
 * entry would land outside the target folder, and expects that archive to be refused. The password
 * test checks the encrypted archives with zip4j directly before unpacking them through the utility
 * again. It also tries a non-ASCII password and a wrong one, and after each step it checks that no
 * ".tmp" file is left beside the archive.
 */
package com.garvario.common.util;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public class GarvarioZipUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each input gets its own new subfolder, so inputs never clash and archives written to the
     * root stay apart from them.
     */
    private File input(String name, String content) throws IOException {
        File file = new File(tmp.newFolder(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Decodes as UTF-8, the same charset input writes with, so comparisons match the original text
     * exactly.
     */
    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void zipAndUnzipPlainArchives() throws Exception {
        File a = input("a.txt", "first file");
        File b = input("b.csv", "x,y\n1,2\n");
        File one = new File(tmp.getRoot(), "one.zip");
        GarvarioZipUtils.zipFile(a.getPath(), one.getPath());
        File out = tmp.newFolder("out");
        GarvarioZipUtils.unZipFile(one, out);
        assertEquals("first file", read(new File(out, "a.txt")));

        File two = new File(tmp.newFolder("beside"), "two.zip");
        GarvarioZipUtils.zipFile(new File[] {a, b}, two);
        // With no destination given, the files are expected in the archive's own parent folder,
        // which is why two.zip sits alone in "beside".
        GarvarioZipUtils.unZipFile(two);
        assertEquals("first file", read(new File(two.getParentFile(), "a.txt")));
        assertEquals("x,y\n1,2\n", read(new File(two.getParentFile(), "b.csv")));

        File three = new File(tmp.getRoot(), "three.zip");
        GarvarioZipUtils.zipFile(new String[] {a.getPath(), b.getPath()}, three.getPath());
        // This single-file overload only has to finish without an exception.
        GarvarioZipUtils.zipFile(b, new File(tmp.getRoot(), "b.zip"));
        // The entries are counted with zip4j rather than through the utility, so this checks the
        // writer alone: two inputs give two entries.
        assertEquals(2, new ZipFile(three).getFileHeaders().size());

        File evil = new File(tmp.getRoot(), "evil.zip");
        // The entry name "../x" would resolve to a file named x in the temporary root if it were
        // extracted inside target.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(evil))) {
            zos.putNextEntry(new ZipEntry("../x"));
            zos.write(1);
            zos.closeEntry();
        }
        File target = tmp.newFolder("target");
        try {
            GarvarioZipUtils.unZipFile(evil, target);
            fail();
        } catch (IOException expected) {
        }
        // Besides the exception, nothing may have been written one level above target.
        assertFalse(new File(tmp.getRoot(), "x").exists());
    }

    @Test
    public void zipAndUnzipWithAPassword() throws Exception {
        File a = input("a.txt", "secret text");
        File b = input("b.txt", "more secret text");
        File zip = new File(tmp.getRoot(), "locked.zip");
        GarvarioZipUtils.zipFile(new File[] {a, b}, zip, "pa55word");
        // Once zipFile returns, no "<zip>.tmp" sibling may remain.
        assertFalse(new File(zip.getPath() + ".tmp").exists());

        ZipFile check = new ZipFile(zip, "pa55word".toCharArray());
        for (FileHeader header : check.getFileHeaders()) {
            assertTrue(header.isEncrypted());
            assertEquals(EncryptionMethod.ZIP_STANDARD, header.getEncryptionMethod());
        }
        File byZip4j = tmp.newFolder("zip4j");
        check.extractAll(byZip4j.getPath());
        assertEquals("more secret text", read(new File(byZip4j, "b.txt")));
        try {
            // Extracting without a password must fail, which shows the entries really are
            // encrypted.
            new ZipFile(zip).extractAll(tmp.newFolder("nopassword").getPath());
            fail();
        } catch (IOException expected) {
        }

        File out = tmp.newFolder("out");
        GarvarioZipUtils.unZipFile(zip, out, "pa55word");
        assertEquals("secret text", read(new File(out, "a.txt")));
        assertFalse(new File(zip.getPath() + ".tmp").exists());
        GarvarioZipUtils.zipFile(a.getPath(), new File(tmp.getRoot(), "single.zip").getPath(), "p");
        // The two-argument form unpacks beside the archive, so a.txt is expected directly in the
        // temporary root.
        GarvarioZipUtils.unZipFile(new File(tmp.getRoot(), "single.zip"), "p");
        assertEquals("secret text", read(new File(tmp.getRoot(), "a.txt")));
        File chinese = new File(tmp.getRoot(), "chinese.zip");
        // The same non-ASCII string must both lock and unlock the archive, so zipping and
        // unzipping have to turn it into the same key.
        GarvarioZipUtils.zipFile(new File[] {b}, chinese, "密碼123");
        File chineseOut = tmp.newFolder("chinese");
        GarvarioZipUtils.unZipFile(chinese, chineseOut, "密碼123");
        assertEquals("more secret text", read(new File(chineseOut, "b.txt")));

        File wrong = tmp.newFolder("wrong");
        try {
            // A wrong password must raise IOException and leave both an empty destination and no
            // temporary file.
            GarvarioZipUtils.unZipFile(zip, wrong, "not-it");
            fail();
        } catch (IOException expected) {
        }
        assertEquals(0, wrong.list().length);
        assertFalse(new File(zip.getPath() + ".tmp").exists());
    }
}
