/*
 * Tests DataExchange on XML envelopes built as DATA, then METADATA and TABLE, with RECORD elements
 * inside each TABLE. The XML is parsed into a flat Hashtable or into one Hashtable per table and
 * record. Row sets are rendered as TABLE XML, either whole or one page at a time. Single fields
 * are queried, inserted, updated and deleted by table name and 1-based record number. Content is
 * wrapped in or unwrapped from the envelope, and codes are looked up in a code file.
 */
package com.garvario.common.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataExchangeTest {
    /**
     * The second record has an AMT field that the first lacks, so lookups of a missing field can
     * be checked.
     */
    private static final String XML = "<?xml version=\"1.0\" encoding=\"Big5\" ?><DATA>"
            + "<METADATA DataName=\"POLICY\" Action=\"Q\" Message=\"ok\"/>"
            + "<TABLE TableName=\"POLICY\" RecCnt=\"2\">"
            + "<RECORD><NO>P001</NO><NAME>王小明</NAME></RECORD>"
            + "<RECORD><NO>P002</NO><NAME>李四</NAME><AMT>100</AMT></RECORD>"
            + "</TABLE></DATA>";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final DataExchange de = new DataExchange();

    @Test
    public void xmlToHashtableAndVector() {
        // All attributes and elements are flattened into one table. The Message attribute is read
        // back under "MESSAGE", the repeated NO holds the first record's value, and AMT comes from
        // the only record that has it.
        Hashtable<?, ?> table = de.XMLtoHashtable(XML);
        assertEquals("POLICY", table.get("DataName"));
        assertEquals("Q", table.get("Action"));
        assertEquals("ok", table.get("MESSAGE"));
        assertEquals("2", table.get("RecCnt"));
        assertEquals("P001", table.get("NO"));
        assertEquals("100", table.get("AMT"));
        // Null input gives an empty table.
        assertTrue(de.XMLtoHashtable(null).isEmpty());

        // The result holds one entry for the TABLE attributes, then one per record: 1 + 2 = 3.
        Vector<?> rows = de.XMLtoVector(XML);
        assertEquals(3, rows.size());
        assertEquals("POLICY", ((Hashtable<?, ?>) rows.get(0)).get("TableName"));
        assertEquals("王小明", ((Hashtable<?, ?>) rows.get(1)).get("NAME"));
        assertEquals("P002", ((Hashtable<?, ?>) rows.get(2)).get("NO"));
        // Records do not share fields, so the first record has no AMT.
        assertNull(((Hashtable<?, ?>) rows.get(1)).get("AMT"));
        // A record with an unclosed tag is dropped.
        Vector<?> broken = de.XMLtoVector("<DATA><TABLE TableName=\"T\"><RECORD><A>1</RECORD><RECORD><B>2</B></RECORD></TABLE></DATA>");
        // Only the table entry and the well-formed second record remain.
        assertEquals(2, broken.size());
        assertEquals("2", ((Hashtable<?, ?>) broken.get(1)).get("B"));
    }

    @Test
    public void rowSetToXml() throws Exception {
        try (Connection con = DriverManager.getConnection("jdbc:h2:mem:dataexchange");
             Statement st = con.createStatement()) {
            st.execute("CREATE TABLE POLICY (NO VARCHAR(10), AMT INT)");
            st.execute("INSERT INTO POLICY VALUES ('P1', 10), ('P2', NULL), ('P3', 30), ('P4', 40), ('P5', 50)");
            // The rows are held in memory, and each call below still sees all five. Every call
            // therefore starts from the first row regardless of where the cursor was left.
            CachedRowSet rs = RowSetProvider.newFactory().createCachedRowSet();
            rs.populate(st.executeQuery("SELECT NO, AMT FROM POLICY ORDER BY NO"));

            // RecCnt counts every row, and a SQL NULL becomes an empty element.
            String all = de.RStoXML("POLICY", rs, false);
            assertTrue(all, all.startsWith("<TABLE TableName=\"POLICY\" RecCnt=\"5\"><RECORD><NO>P1</NO><AMT>10</AMT></RECORD>"
                    + "<RECORD><NO>P2</NO><AMT></AMT></RECORD>"));
            assertTrue(all.endsWith("<RECORD><NO>P5</NO><AMT>50</AMT></RECORD></TABLE>"));
            // With the flag set, each element is renamed from the table name's first four letters,
            // the column and the row number, as POLINO2 shows.
            assertTrue(de.RStoXML("POLICY", rs, true).contains("<POLINO2>P2</POLINO2><POLIAMT2></POLIAMT2>"));

            // Page 2 of size 2 holds rows 3 and 4, each tagged with ROW_NO, while RecCnt stays at
            // the full count of 5.
            assertEquals("<TABLE TableName=\"POLICY\" RecCnt=\"5\">"
                    + "<RECORD><ROW_NO>3</ROW_NO><NO>P3</NO><AMT>30</AMT></RECORD>"
                    + "<RECORD><ROW_NO>4</ROW_NO><NO>P4</NO><AMT>40</AMT></RECORD></TABLE>",
                    de.RStoPageXML("POLICY", rs, 2, 2, false));
            // Page 3 holds only row 5. ROW_NO keeps the overall position, but the renamed elements
            // number rows within the page (POLINO1).
            assertEquals("<TABLE TableName=\"POLICY\" RecCnt=\"5\"><RECORD><ROW_NO>5</ROW_NO><POLINO1>P5</POLINO1><POLIAMT1>50</POLIAMT1></RECORD></TABLE>",
                    de.RStoPageXML("POLICY", rs, 3, 2, true));
            // A page past the end gives null, whereas an empty row set gives an empty string, as
            // 423 shows.
            assertNull(de.RStoPageXML("POLICY", rs, 4, 2, false));

            CachedRowSet empty = RowSetProvider.newFactory().createCachedRowSet();
            empty.populate(st.executeQuery("SELECT NO FROM POLICY WHERE 1 = 0"));
            assertEquals("", de.RStoXML("POLICY", empty, false));
            assertEquals("", de.RStoPageXML("POLICY", empty, 1, 2, false));
        }
    }

    @Test
    public void editsAndEnvelope() {
        // METADATA attributes are reachable as record fields. A missing field or table gives an
        // empty string.
        assertEquals("ok", de.queryXML(false, XML, "POLICY", 1, "Message"));
        assertEquals("李四", de.queryXML(false, XML, "POLICY", 2, "NAME"));
        assertEquals("", de.queryXML(false, XML, "POLICY", 1, "AMT"));
        assertEquals("", de.queryXML(false, XML, "OTHER", 1, "NO"));

        // The new field goes at the end of record 1, after NAME.
        String inserted = de.insertXML(false, XML, "POLICY", 1, "AMT", "55");
        assertEquals("55", de.queryXML(false, inserted, "POLICY", 1, "AMT"));
        assertTrue(inserted.contains("<NAME>王小明</NAME><AMT>55</AMT></RECORD>"));
        assertEquals("P009", de.queryXML(false, de.insertXML(false, XML, "POLICY", 2, "NO", "P009"), "POLICY", 2, "NO"));
        // An unknown table is appended as a new TABLE just before </DATA>. Without a DATA element
        // it goes at the very end, as 440 shows.
        String newTable = de.insertXML(false, XML, "AGENT", 1, "ID", "A7");
        assertTrue(newTable, newTable.endsWith("</TABLE><TABLE TableName=\"AGENT\"><RECORD><ID>A7</ID></RECORD></TABLE></DATA>"));
        assertEquals("<X/><TABLE TableName=\"AGENT\"><RECORD><ID>A7</ID></RECORD></TABLE>", de.insertXML(false, "<X/>", "AGENT", 1, "ID", "A7"));

        String updated = de.updateXML(false, XML, "POLICY", 2, "AMT", "200");
        assertEquals("200", de.queryXML(false, updated, "POLICY", 2, "AMT"));
        // An update only changes a field that exists; record 1 has no AMT, so the XML comes back
        // unchanged.
        assertEquals(XML, de.updateXML(false, XML, "POLICY", 1, "AMT", "1"));

        String deleted = de.deleteXML(false, XML, "POLICY", 1, "NAME");
        assertTrue(deleted.contains("<RECORD><NO>P001</NO></RECORD>"));
        // A record number past the last record leaves the XML unchanged.
        assertEquals(XML, de.deleteXML(false, XML, "POLICY", 3, "NO"));

        // The message becomes a METADATA attribute under the Big5 XML header; a null message and
        // null content give an empty DATA element.
        String data = de.genDataXML(false, "<TABLE TableName=\"T\"></TABLE>", "done");
        assertEquals("<?xml version=\"1.0\" encoding=\"Big5\" ?><DATA><METADATA Message=\"done\"/><TABLE TableName=\"T\"></TABLE></DATA>", data);
        assertEquals("<?xml version=\"1.0\" encoding=\"Big5\" ?><DATA></DATA>", de.genDataXML(false, null, null));
        // The envelope is stripped, and text without one comes back as it is.
        assertEquals("<TABLE TableName=\"T\"></TABLE>", de.getDataContent(data));
        assertEquals("plain", de.getDataContent("plain"));
    }

    @Test
    public void codeToChinese() throws Exception {
        // Each element name in the single record is a code, and its text is the label returned for
        // that code.
        File codes = tmp.newFile("sex.xml");
        Files.write(codes.toPath(), "<DATA><TABLE><RECORD><M>男</M><F>女</F></RECORD></TABLE></DATA>".getBytes(Charset.defaultCharset()));
        assertEquals("女", de.CodeToChinese(false, codes.getPath(), "SEX", "F"));
        assertEquals("男", de.CodeToChinese(false, codes.getPath(), "SEX", "M"));
        assertEquals("", de.CodeToChinese(false, codes.getPath(), "SEX", "X"));
        // An unknown code and a null code both give an empty string.
        assertEquals("", de.CodeToChinese(false, codes.getPath(), "SEX", null));
    }
}
