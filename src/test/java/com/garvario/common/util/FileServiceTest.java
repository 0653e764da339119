/*
 * Tests FileService on files in the platform charset. Each hasNextLine call reads one line, and
 * the next* methods then parse that line as raw text, delimited fields, fixed byte widths, a map,
 * or a value object built from field names. It also covers whole-file read and write, Big5 and
 * Unicode conversions, and releasing files through closeReader.
 */
package com.garvario.common.util;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.garvario.common.util.MiscUtilTest.Customer;

public class FileServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String write(String content) throws IOException {
        File file = tmp.newFile();
        // The files are in the platform charset, as FileService reads them.
        Files.write(file.toPath(), content.getBytes(Charset.defaultCharset()));
        return file.getPath();
    }

    @Test
    public void readsLinesDelimitedFixedWidthAndIntoValueObjects() throws Exception {
        String csv = write("A1,王小明\nB2,李四\n");
        FileService lines = new FileService(csv);
        // hasNextLine loads the next line, and nextLine and nextLineArray both return that same
        // line without advancing.
        assertTrue(lines.hasNextLine());
        assertEquals("A1,王小明", lines.nextLine());
        assertArrayEquals(new String[] {"A1", "王小明"}, lines.nextLineArray());
        assertTrue(lines.hasNextLine());
        assertArrayEquals(new String[] {"B2", "李四"}, lines.nextLineArray());
        assertFalse(lines.hasNextLine());

        FileService piped = new FileService(write("x|y|z\n"), "|");
        piped.hasNextLine();
        // The constructor sets "|" as the delimiter, and the per-call argument overrides it, so
        // "," leaves the line whole.
        assertArrayEquals(new String[] {"x", "y", "z"}, piped.nextLineArray());
        assertArrayEquals(new String[] {"x|y|z"}, piped.nextLineArray(","));

        // Widths count bytes of the platform charset (Big5: two a Chinese character).
        String fixed = write("A1王小明\n");
        // The widths 2 and 6 are byte counts: "A1", then three two-byte characters.
        FileService template = new FileService(fixed, new int[] {2, 6});
        template.hasNextLine();
        assertEquals(Arrays.asList("A1", "王小明"), template.nextTemplateLineList());
        assertArrayEquals(new Object[] {"A1", "王小明"}, template.nextTemplateLineArray());
        // Names pair with widths in order and become the map keys.
        FileService mapped = new FileService(fixed, new int[] {2, 6}, new String[] {"id", "name"});
        mapped.hasNextLine();
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("stale", "x");
        // The map is cleared before it is filled, so "stale" is gone and only two entries remain.
        mapped.nextTemplateLineMap(map);
        assertEquals(2, map.size());
        assertEquals("王小明", map.get("name"));

        // Each name is the property that receives the matching field.
        FileService vo = new FileService(csv, Customer.class, new String[] {"id", "name"});
        vo.hasNextLine();
        Customer person = (Customer) vo.nextLineVo();
        assertEquals("A1", person.getId());
        assertEquals("王小明", person.getName());
        FileService templateVo = new FileService(fixed, new int[] {2, 6}, Customer.class, new String[] {"id", "name"});
        templateVo.hasNextLine();
        assertEquals("王小明", ((Customer) templateVo.nextTemplateLineVo()).getName());
    }

    @Test
    public void errorPaths() throws Exception {
        String csv = write("A1,王小明,extra\n");
        // Reading before any hasNextLine throws IOException.
        FileService early = new FileService(csv);
        try {
            early.nextLine();
            fail();
        } catch (IOException expected) {
        }
        try {
            early.nextLineArray();
            fail();
        } catch (IOException expected) {
        }
        try {
            // Two widths against one name are rejected at construction.
            new FileService(csv, new int[] {2, 6}, new String[] {"id"});
            fail();
        } catch (IllegalArgumentException expected) {
        }
        FileService vo = new FileService(csv, Customer.class, new String[] {"id", "name"});
        vo.hasNextLine();
        try {
            // The line has three fields but only two names are given, so the read fails, and the
            // message must contain 【2】.
            vo.nextLineVo();
            fail();
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("【2】"));
        }
        early.closeReader();
        vo.closeReader();
        // After both readers are closed, the file is no longer tracked as open.
        assertFalse(OpenFiles.isOpen(new File(csv)));
        try {
            // A missing file fails in the constructor, not at the first read.
            new FileService(new File(tmp.getRoot(), "missing.txt").getPath());
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void wholeFileReadAndWrite() throws Exception {
        FileService service = new FileService();
        String path = new File(tmp.getRoot(), "out.txt").getPath();
        // Lines are read back one at a time, each ending in "\n". A trailing newline therefore
        // appears although none was written, and \r\n becomes \n.
        assertTrue(service.StringToFile("第一行\r\nline2", path));
        assertEquals("第一行\nline2\n", service.FileToString(path));
        // Appending continues the last line, since the file itself has no trailing newline;
        // passing false rewrites the file.
        service.StringToFile("+more", path, true);
        assertEquals("第一行\nline2+more\n", service.FileToString(path));
        service.StringToFile("new", path, false);
        assertEquals("new\n", service.FileToString(path));
        // A missing file reads as an empty string.
        assertEquals("", service.FileToString(new File(tmp.getRoot(), "missing.txt").getPath()));
        // Writing to a directory path returns false.
        assertFalse(service.StringToFile("x", tmp.getRoot().getPath()));
    }

    @Test
    public void big5AndUnicode() {
        // Each byte of the encoding becomes one char, so one Chinese character turns into two
        // chars, and Big5ToUni reverses the mapping.
        String big5 = FileService.UniToBig5("王");
        assertEquals("\u00a4\u00fd", big5);
        assertEquals("王", FileService.Big5ToUni(big5));
        assertEquals("A王B", FileService.Big5ToUni(FileService.UniToBig5("A王B")));
        // Null and empty input both give null.
        assertNull(FileService.UniToBig5(null));
        assertNull(FileService.UniToBig5(""));
        assertNull(FileService.Big5ToUni(""));
        // A character Big5 cannot encode fails the conversion, and the input comes back.
        assertEquals("😀", FileService.UniToBig5("😀"));
    }
}
