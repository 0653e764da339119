/*
 * Tests VIPList, VIPMod and VIPDBModule against an in-memory H2 database reached through the
 * naming context Init returns. The table is built once per class from a classpath script and holds
 * two rows. The data source is rebound under jdbc/default before each test, so the test that
 * unbinds it leaves the others unaffected.
 */
package com.garvario.common.vip;

import static org.junit.Assert.*;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.Statement;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.garvario.common.util.Init;

public class VIPListTest {
    private static JdbcDataSource dataSource;

    @BeforeClass
    public static void createTable() throws Exception {
        dataSource = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes,
        // so these rows survive into each test.
        dataSource.setURL("jdbc:h2:mem:viplist;DB_CLOSE_DELAY=-1");
        try (Connection con = dataSource.getConnection(); Statement st = con.createStatement()) {
            st.execute("RUNSCRIPT FROM 'classpath:/DBZZ.DTZZH005.sql'");
            st.execute("INSERT INTO DBZZ.DTZZH005 VALUES ('A123', 'Wang', 'G', 2), ('B456', 'Lee', 'S', -1)");
        }
    }

    @Before
    public void bindDataSource() throws Exception {
        server().rebind("jdbc/default", dataSource);
    }

    private static Context server() throws Exception {
        return new Init().getInitialContext();
    }

    @Test
    public void vipTypeAndLevelComeFromTheTable() {
        VIPList list = new VIPList();
        assertTrue(list.isVIP("A123"));
        assertEquals("G", list.getVIPType("A123"));
        assertEquals(2, list.getVIPLevel("A123"));
        // B456's row has level -1: VIPList reports it as not VIP, while VIPMod reports it as VIP.
        assertFalse(list.isVIP("B456"));
        assertEquals(-1, list.getVIPLevel("B456"));
        assertTrue(new VIPMod().isVIP("B456"));
        assertEquals("Lee", new VIPMod().getVIPData("B456").getVipName());
        // An unknown id gives false, a null type, level 0 and null data.
        assertFalse(list.isVIP("none"));
        assertNull(list.getVIPType("none"));
        assertEquals(0, list.getVIPLevel("none"));
        assertFalse(new VIPMod().isVIP("none"));
        assertNull(new VIPMod().getVIPData("none"));
    }

    @Test
    public void logUserDataWritesOneLineForAVip() {
        StringWriter out = new StringWriter();
        WriterAppender appender = new WriterAppender(new PatternLayout("%m%n"), out);
        Logger vipLog = Logger.getLogger("vipLog");
        vipLog.addAppender(appender);
        try {
            VIPList list = new VIPList();
            list.logUserData("u01", "A123", "PROG01");
            // A StringBuilder is logged by its class name, not by its empty text, as line two's
            // expected ending shows.
            list.logUserData("u02", "A123", new StringBuilder());
            list.logUserData("u03", "B456", "PROG03");
            list.logUserData("u04", "none", "PROG04");
        } finally {
            vipLog.removeAppender(appender);
        }
        String[] lines = out.toString().split("\\R");
        // Only u01 and u02 produce lines; the level -1 row and the unknown id write nothing.
        assertEquals(2, lines.length);
        // Each line is a date, a dot-separated time with milliseconds, then u01, PROG01, A123, G,
        // 2.
        assertTrue(lines[0], lines[0].matches("\\d{4}-\\d\\d-\\d\\d \\d\\d\\.\\d\\d\\.\\d\\d\\.\\d{3},u01,PROG01,A123,G,2"));
        assertTrue(lines[1], lines[1].endsWith(",u02,java.lang.StringBuilder,A123,G,2"));
    }

    @Test
    public void withoutADataSourceNoConnectionAndNoVip() throws Exception {
        try (Connection con = new VIPDBModule().getConnection()) {
            assertTrue(con.isValid(1));
        }
        // With no data source bound, getConnection returns null and VIPList falls back to not VIP
        // and level 0.
        server().unbind("jdbc/default");
        assertNull(new VIPDBModule().getConnection());
        assertFalse(new VIPList().isVIP("A123"));
        assertEquals(0, new VIPList().getVIPLevel("A123"));
    }
}
