package com.melsarel.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StringUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void phoneNumbersAreSortedByCarrier() {
        assertTrue(StringUtil.isCellphone("13912345678"));
        assertFalse(StringUtil.isCellphone("1391234567"));
        assertFalse(StringUtil.isCellphone("23912345678"));
        assertTrue(StringUtil.isMobileCellPhone("13912345678"));
        assertFalse(StringUtil.isMobileCellPhone("13012345678"));
        assertTrue(StringUtil.isCUQCellPhone("13012345678"));
        assertFalse(StringUtil.isCUQCellPhone("18912345678"));
        assertTrue(StringUtil.isCTCellphone("18912345678"));
        assertFalse(StringUtil.isCTCellphone("13912345678"));
        assertFalse(StringUtil.isCellphone(null));
    }

    @Test
    public void feedbackContactsAreEmailOrQq() {
        assertTrue(StringUtil.checkEmail("kid.parent@example.com"));
        assertFalse(StringUtil.checkEmail("kid.parent@example"));
        assertTrue(StringUtil.isQQ("10001"));
        assertFalse(StringUtil.isQQ("01234"));
    }

    @Test
    public void md5OfTextAndFileAreLowerCaseHex() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtil.MD5Encode("abc"));
        File file = tmp.newFile("a.apk");
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        assertEquals(StringUtil.MD5Encode("abc"), StringUtil.MD5Encode(file));
    }

    @Test
    public void randomCodesHaveTheirLengths() {
        for (int i = 0; i < 50; i++) {
            assertTrue(StringUtil.random6String().matches("\\d{6}"));
            assertEquals(6, String.valueOf(StringUtil.random6Num()).length());
            assertTrue(StringUtil.toHex().matches("[0-9a-f]{24}"));
        }
    }
}
