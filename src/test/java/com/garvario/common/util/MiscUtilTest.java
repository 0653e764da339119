/*
 * Gathers small checks on helpers in this package: NumberUtils and Decimal parsing, ReturnCode
 * messages and Log output. It also checks StringToken, which cuts fixed byte widths, and
 * StringFormat, which maps bean properties to delimited lines and back. Log output is captured by
 * swapping System.out and restoring it in finally.
 */
package com.garvario.common.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.garvario.util.ReturnCode;

public class MiscUtilTest {

    /**
     * Bean whose id, name and city properties match the field list "id,name,city" given to
     * StringFormat.
     */
    public static class Customer {
        private String id;
        private String name;
        private String city;
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
    }

    @Test
    public void numbersAndDecimals() {
        assertEquals(new BigDecimal("12.50"), NumberUtils.createBigDecimal("12.50"));
        // Null, blank and text with trailing letters are all rejected with NumberFormatException.
        for (String bad : new String[] {null, " ", "12a"}) {
            try {
                NumberUtils.createBigDecimal(bad);
                fail(bad);
            } catch (NumberFormatException expected) {
            }
        }
        // Decimal prints plain notation rather than an exponent, so 1E+3 becomes "1000"; any other
        // object falls back to its own string.
        assertEquals("1000", new Decimal("1E+3").toString());
        assertEquals("1000", new Decimal(new BigDecimal("1E+3")).toString());
        assertEquals("1000", Decimal.toString((Object) new BigDecimal("1E+3")));
        assertEquals("x", Decimal.toString((Object) "x"));
    }

    @Test
    public void returnCodeMessages() {
        // The matching messages tie DATA_NOT_FOUND to -3, and an unknown code such as -5 gives
        // null.
        assertEquals(ReturnCode.getMessage(ReturnCode.DATA_NOT_FOUND), ReturnCode.getMessage(-3));
        assertEquals("作业完成", ReturnCode.getMessage(ReturnCode.OK));
        assertNull(ReturnCode.getMessage(-5));
    }

    @Test
    public void logDebugPrintsOnlyWhenAsked() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Log.debug(false, "A", "b", "c");
            // Each line reads "tag>>key->value", or "tag>>x" with a single argument. A false flag
            // prints nothing, and warn prints without a flag.
            Log.debug(true, "A", "b", "c");
            Log.debug(true, "A", "n", 7);
            Log.debug(true, "A", "x");
            Log.debug(false, "hidden");
            Log.warn("W", "m");
        } finally {
            System.setOut(old);
        }
        assertEquals(Arrays.asList("A>>b->c", "A>>n->7", "A>>x", "W>>m"), Arrays.asList(out.toString("UTF-8").split("\\R")));
    }

    @Test
    public void stringTokenCutsByBytes() {
        // Widths count bytes, two per Chinese character, so 6 takes "王小明" and 1 takes "X".
        StringToken token = new StringToken("A01王小明X", new int[] {3, 6, 1});
        assertEquals(Arrays.asList("A01", "王小明", "X"), token.getTokenList());
        token = new StringToken(new int[] {3, 6, 3});
        token.setInputString("B02李大同YYY");
        assertArrayEquals(new Object[] {"B02", "李大同", "YYY"}, token.getTokenArray());
        try {
            // Input shorter than the widths need (3+6+3=12 bytes against 10) throws, and so does
            // an empty width array.
            token.setInputString("B02李大同Y");
            fail();
        } catch (RuntimeException expected) {
        }
        try {
            new StringToken("abc", new int[0]);
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void stringFormatRoundTrips() {
        StringFormat format = new StringFormat("id,name,city", ",");
        Customer customer = new Customer();
        customer.setId("");
        customer.setName("Wang");
        customer.setCity("TPE");
        String line = format.converVoToString(customer);
        assertEquals("\u001fWang\u001fTPE", line);
        Customer back = (Customer) format.converStringToVo(line, Customer.class);
        assertEquals("", back.getId());
        assertEquals("TPE", back.getCity());
        Map<?, ?> map = format.converStringToMap("7\u001fLee\u001fKHH");
        Map<String, String> expected = new HashMap<String, String>();
        expected.put("id", "7");
        expected.put("name", "Lee");
        expected.put("city", "KHH");
        assertEquals(expected, map);
        try {
            // Fewer fields than names throws, and so does a field list naming a property that
            // Customer lacks.
            format.converStringToMap("7\u001fLee");
            fail();
        } catch (RuntimeException expected2) {
        }
        try {
            new StringFormat("id,phone", ",").converVoToString(customer);
            fail();
        } catch (RuntimeException expected2) {
        }

        // The one-argument constructor builds a joiner with that separator; an empty first value
        // still gets its separator.
        StringFormat joiner = new StringFormat(",");
        joiner.append("");
        joiner.append("b");
        joiner.append("c");
        assertEquals(",b,c", joiner.formatString());
        joiner.append("next");
        // formatString starts a fresh line, so the next append is not added after the earlier
        // values.
        assertEquals("next", joiner.formatString());
        assertArrayEquals(new String[] {"", "b", "c"}, joiner.converStringToArray(",b,c"));
    }
}
