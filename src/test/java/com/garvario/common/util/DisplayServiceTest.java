/*
 * Checks how DisplayService fills an HTML template read from a directory. Placeholders between the
 * Format Tag markers take values from a record XML, with HTML characters escaped. Checkbox, select
 * and radio markup is built from code files that the template names.
 */
package com.garvario.common.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DisplayServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private String dir;

    private void write(String name, String content) throws Exception {
        Files.write(new File(dir, name).toPath(), content.getBytes(Charset.defaultCharset()));
    }

    @Before
    public void templateAndCodeFiles() throws Exception {
        // The directory ends with a separator, and the template names its code files, such as
        // {sex.xml}, relative to it.
        dir = tmp.getRoot().getPath() + File.separator;
        write("sex.xml", "<DATA><TABLE><RECORD><M>男</M><F>女</F></RECORD></TABLE></DATA>");
        write("city.xml", "<DATA><TABLE><RECORD><TPE>台北</TPE><KHH>高雄</KHH></RECORD></TABLE></DATA>");
        // {NAME} is a plain value. {<CHECK>}{VIP} writes the value with checked, {<CODE>} writes a
        // code's label, and {<SELECT>} and {<RADIO>} list every code in the file, marking the
        // record's value.
        write("form.html", "<html><!--Format Tag Start-->"
                + "<b>{NAME}</b><input type=checkbox value={<CHECK>}{VIP}>{<CODE>}{sex.xml}{SEX}"
                + "<select>{<SELECT>}{city.xml}{CITY}</select>{<RADIO>}{sex.xml}{SEX}{V}"
                + "<!--Format Tag End--></html>");
    }

    @Test
    public void genHtmlFillsThePlaceholders() {
        // The replace puts a raw < inside NAME so the escaping can be checked.
        String record = "<DATA><TABLE TableName=\"C\"><RECORD><NAME>A&lt;'B\"</NAME><VIP>1</VIP><SEX>F</SEX><CITY>TPE</CITY></RECORD></TABLE></DATA>"
                .replace("&lt;", "<");
        String html = new DisplayService().genHtml(false, record, dir, "form.html");
        // <, ' and " are escaped. Options and radios are listed by code (KHH before TPE, F before
        // M), not in file order, and a newline ends the output.
        assertEquals("<html><!--Format Tag Start-->"
                + "<b>A&lt;&#39;B&quot;</b><input type=checkbox value=1 checked >女"
                + "<select><option value='KHH'>高雄</option><option value='TPE' selected >台北</option></select>"
                + "<input type=radio name=SEX value='F' checked >女 <br> <input type=radio name=SEX value='M'>男 <br> "
                + "<!--Format Tag End--></html>\n", html);

        // With no record every value is empty, yet the radio for F is still checked.
        String empty = new DisplayService().genHtml(false, null, dir, "form.html");
        assertTrue(empty, empty.contains("<b></b><input type=checkbox value=><select><option value='KHH'>"));
        assertTrue(empty.contains("value='F' checked >女"));
    }

    @Test
    public void selectAndRadioTags() throws Exception {
        DisplayService service = new DisplayService();
        assertEquals("<option value='KHH' selected >高雄</option><option value='TPE'>台北</option>",
                service.genSelectTag(false, dir + "city.xml", "CITY", "KHH"));
        assertEquals("<input type=radio name=SEX value='F'>女<input type=radio name=SEX value='M' checked >男",
                service.genRadioTag(false, dir + "sex.xml", "SEX", "M", false));
        // A missing code file gives null.
        assertNull(service.genSelectTag(false, dir + "missing.xml", "CITY", "KHH"));
        write("plain.html", "<p>{NAME}</p>");
        // A template without the markers comes back unchanged, apart from the added newline.
        assertEquals("<p>{NAME}</p>\n", service.genHtml(false, "", dir, "plain.html"));
    }
}
