/*
 * Captures TopKQuick.main's stdout and expects exactly 25 tab-separated result lines, every one of
 * them ending in a count of 99.
 */
package com.taldalia.test3.topk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import support.IdFiles;

public class TopKQuickTest {

	@Test
	public void mainPrints25WordsOfTheHighestCount() throws Exception {
		List<String> lines = IdFiles.wordLines(IdFiles.out(() -> TopKQuick.main(new String[0])));
		assertEquals(25, lines.size());
		for (String line : lines) {
			assertTrue(line, line.endsWith("\t\t99"));
		}
	}
}
