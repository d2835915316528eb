package com.torreto.lexue.parent.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reading detail names a stage "第N关" with N in Chinese numerals.
 */
@RunWith(RobolectricTestRunner.class)
public class ChineseNumberConverterTest {

    @Test
    public void wholeNumbersInChineseNumerals() {
        assertEquals("三", ChineseNumberConverter.toChinese("3"));
        assertEquals("十", ChineseNumberConverter.toChinese("10"));
        assertEquals("十二", ChineseNumberConverter.toChinese("12"));
        assertEquals("二十", ChineseNumberConverter.toChinese("20"));
        assertEquals("一百零五", ChineseNumberConverter.toChinese("105"));
        assertEquals("一百一十", ChineseNumberConverter.toChinese("110"));
        assertEquals("一千零一十", ChineseNumberConverter.toChinese("1010"));
        assertEquals("一万零一", ChineseNumberConverter.toChinese("10001"));
        assertEquals("零", ChineseNumberConverter.toChinese("0"));
        assertEquals("abc", ChineseNumberConverter.toChinese("abc"));
    }
}
