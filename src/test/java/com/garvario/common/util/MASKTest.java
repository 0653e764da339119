/*
 * Checks MASK's masking rules by example, one expected output per input. Identifiers, policy
 * numbers, accounts, dates, phones and email hide characters with ASCII asterisks. Names, the
 * ROC-style date and addresses use the full-width asterisk M instead. Several methods have an
 * Object overload that is expected to behave differently from the String one.
 */
package com.garvario.common.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class MASKTest {
    /**
     * Full-width asterisk, U+FF0A.
     */
    private static final String M = "\uff0a";

    private static String masks(int n) {
        return M.repeat(n);
    }

    @Test
    public void identifiersAndAccounts() {
        // The first five characters stay and the rest become asterisks, and input of five
        // characters or fewer comes back unchanged.
        assertEquals("A1234*****", MASK.getMaskID("A123456789"));
        assertEquals("A1234", MASK.getMaskID("A1234"));
        assertEquals("A123456***", MASK.getMaskID("A123456789", 3));
        // A Long passed as Object keeps only two leading digits: 1234567 becomes "12*****".
        assertEquals("12*****", MASK.getMaskID((Object) 1234567L));
        assertEquals("123****890", MASK.getMaskPolicyNo("1234567890"));
        assertEquals("123456", MASK.getMaskPolicyNo("123456"));
        assertEquals("123****890", MASK.getMaskPolicyNo((Object) "1234567890"));
        assertEquals("1234****90", MASK.getMaskPolicyNo("1234567890", 3, 4));
        // With a count of 20, everything but the last two characters is masked; a first number of
        // 0 leaves the value whole.
        assertEquals("********90", MASK.getMaskPolicyNo("1234567890", 3, 20));
        assertEquals("1234567890", MASK.getMaskPolicyNo("1234567890", 0, 4));
        // Bank and card numbers both come back as three digits wrapped in one asterisk each, and a
        // four-digit account stays unchanged.
        assertEquals("*789*", MASK.getMaskBankAccount("1234567890"));
        assertEquals("1234", MASK.getMaskBankAccount("1234"));
        assertEquals("*111*", MASK.getMaskCreditCard("4111111111111111"));
    }

    @Test
    public void namesDatesPhonesAddressesAndEmail() {
        assertEquals("王" + M + "明", MASK.getMaskName("王小明"));
        // Leading ideographic spaces (U+3000) are dropped first, and a name made only of them
        // gives "".
        assertEquals("王" + M + "明", MASK.getMaskName("\u3000王小明"));
        assertEquals("", MASK.getMaskName("\u3000\u3000"));
        assertEquals("王" + M, MASK.getMaskName("王明"));
        assertEquals("王" + M, MASK.getMaskName("王"));
        assertEquals("AB" + masks(2) + "E", MASK.getMaskName("ABCDE"));
        // For "ABCDE" the String overload keeps two leading letters, but the Object overload keeps
        // only one.
        assertEquals("A" + masks(3) + "E", MASK.getMaskName((Object) "ABCDE"));
        assertEquals("A" + masks(2) + "DE", MASK.getMaskName("ABCDE", 1, 2));
        assertEquals("AB", MASK.getMaskName("AB", 1, 2));
        assertEquals("A", MASK.getMaskName("A", 2, 1));
        assertEquals("2020-02-**", MASK.getMaskDate("2020-02-03"));
        assertEquals("109\u5e7402\u6708" + masks(2) + "\u65e5", MASK.getMaskROCDate("109\u5e7402\u670803\u65e5"));
        assertEquals("109\u5e7402\u6708", MASK.getMaskROCDate("109\u5e7402\u6708"));
        assertEquals("0223****89", MASK.getMaskPhone("0223456789"));
        assertEquals("0912****78", MASK.getMaskCell("0912345678"));
        assertEquals("台北市" + masks(10), MASK.getMaskAddress("台北市信义区"));
        // A null address gives thirteen full-width asterisks, and "台北市信义区" keeps three characters
        // followed by ten of them.
        assertEquals(masks(13), MASK.getMaskAddress((String) null));
        assertEquals("台北市信义区市府路一" + masks(7), MASK.getMaskAddress2("台北市信义区市府路一段一号五楼之三"));
        assertEquals("短地址", MASK.getMaskAddress2("短地址"));
        // getMaskAddress2 keeps ten of seventeen characters and twenty of twenty-five, and leaves
        // a three-character address alone.
        assertEquals("一二三四五六七八九十一二三四五六七八九十" + masks(5), MASK.getMaskAddress2("一二三四五六七八九十一二三四五六七八九十一二三四五"));
        assertEquals("johnsm***@***mple.com", MASK.getMaskEmail("johnsmith@example.com"));
        // The email is trimmed first. The local part loses its last three characters and the
        // domain its first three, and text without @ is returned unchanged.
        assertEquals("***@***io", MASK.getMaskEmail(" abc@ex.io "));
        assertEquals("nobody", MASK.getMaskEmail("nobody"));
    }
}
