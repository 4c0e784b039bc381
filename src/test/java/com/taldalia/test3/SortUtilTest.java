/*
 * Checks that TwoInsertSort sorts Words in place by count, ascending, and keeps words with equal
 * counts in their input order.
 */
package com.taldalia.test3;

import static org.junit.Assert.assertEquals;

import com.taldalia.word.Word;

import org.junit.Test;

public class SortUtilTest {

	@Test
	public void twoInsertSortOrdersByCountAscendingKeepingTies() {
		Word[] words = { new Word(1, 5), new Word(2, 1), new Word(3, 4), new Word(4, 1), new Word(5, 9), new Word(6, 4) };
		SortUtil.TwoInsertSort(words);
		StringBuilder ids = new StringBuilder();
		for (Word word : words) {
			ids.append(word.getId()).append(' ');
		}
		// The two count-1 words keep their order (2, then 4), and so do the two count-4 words (3,
		// then 6), before counts 5 and 9.
		assertEquals("2 4 3 6 1 5 ", ids.toString());
	}
}
