/*
 * Captures HashMapUtil.main's output and requires the printed map size in megabytes to be
 * positive; the regex also matches a minus sign, so a negative size fails the assertion rather
 * than the search.
 */
package com.taldalia.util;

import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import support.IdFiles;

public class HashMapUtilTest {

	@Test
	public void mainPrintsAPositiveSizeOfTheMap() throws Exception {
		String out = IdFiles.out(() -> HashMapUtil.main(new String[0]));
		Matcher m = Pattern.compile("一个HashMap对象占内存:(-?\\d+)M").matcher(out);
		assertTrue(out, m.find());
		assertTrue(out, Integer.parseInt(m.group(1)) > 0);
	}
}
