/*
 * Captures TestMemery.main's report and checks that its megabyte figures agree with each other.
 */
package com.taldalia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import support.IdFiles;

public class TestMemeryTest {

	private static long megabytes(String out, String label) {
		// Picks the number out of "<label> Memory: <n>M"; the label may be padded with any number
		// of spaces.
		Matcher m = Pattern.compile(label + " +Memory: (\\d+)M").matcher(out);
		assertTrue(out, m.find());
		return Long.parseLong(m.group(1));
	}

	@Test
	public void mainPrintsUsedAndFreeAddingUpToTotalWithinMax() throws Exception {
		String out = IdFiles.out(() -> TestMemery.main(new String[0]));
		long total = megabytes(out, "Total");
		// The printed Use and Free values must add up to the printed Total exactly, and Total must
		// be positive and no larger than Max.
		assertEquals(total, megabytes(out, "Use") + megabytes(out, "Free"));
		assertTrue(out, total > 0 && total <= megabytes(out, "Max"));
	}
}
