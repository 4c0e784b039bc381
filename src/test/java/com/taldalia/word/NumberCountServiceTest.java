/*
 * Checks NumberCountService: main must print each number with its count, highest count first, and
 * getWordCount must split its text into counted numbers.
 */
package com.taldalia.word;

import static org.junit.Assert.assertEquals;

import com.taldalia.constant.Config;

import java.util.List;

import org.junit.Test;

import support.IdFiles;

public class NumberCountServiceTest {

	@Test
	public void mainPrintsEveryNumberOfTheFileHighestCountFirst() throws Exception {
		Config.sourceFilePath = IdFiles.write("7\n123\n12\n123\n7\n123\n").getPath();
		String out = IdFiles.out(() -> NumberCountService.main(new String[0]));
		// 123 occurs three times, 7 twice and 12 once, giving one "number count" line each, in
		// that order.
		assertEquals("123 3\n7 2\n12 1\n", out);
	}

	@Test
	public void getWordCountKeepsPrefixesApartAndCountsALastNumberWithoutBreak() {
		// 11 occurs twice, the second time as the last line without a newline; 1 and 111 occur
		// once each, the empty line adds nothing, and the test expects 1 before 111.
		List<WordCount> list = NumberCountService.getWordCount("1\n11\n\n111\n11");
		assertEquals(3, list.size());
		assertEquals("11", list.get(0).getWord());
		assertEquals(2, list.get(0).getCount());
		assertEquals("1", list.get(1).getWord());
		assertEquals(1, list.get(1).getCount());
		assertEquals("111", list.get(2).getWord());
		assertEquals(1, list.get(2).getCount());
	}
}
