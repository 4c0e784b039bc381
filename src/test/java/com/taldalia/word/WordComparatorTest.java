/*
 * Pins down the ordering of two Word comparators on the same five words.
 */
package com.taldalia.word;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class WordComparatorTest {

	private static String ids(Word[] words) {
		StringBuilder sb = new StringBuilder();
		for (Word word : words) {
			sb.append(word.getId()).append(' ');
		}
		return sb.toString();
	}

	@Test
	public void wordComparatorOrdersByCountThenLargerIdFirst() {
		Word[] words = { new Word(1, 5), new Word(9, 3), new Word(2, 7), new Word(4, 5), new Word(3, 7) };
		Arrays.sort(words, new WordComparator());
		// Count 7 comes first with the larger id ahead (3, then 2), then count 5 (4, then 1), then
		// count 3 (9).
		assertEquals("3 2 4 1 9 ", ids(words));
		// the larger count wins even with the smaller id
		assertEquals(-1, Integer.signum(new WordComparator().compare(new Word(1, 9), new Word(2, 3))));
		assertEquals(1, Integer.signum(new WordComparator().compare(new Word(2, 3), new Word(1, 9))));
	}

	@Test
	public void wordCountComparatorOrdersByCountHighestFirstKeepingTies() {
		Word[] words = { new Word(1, 5), new Word(9, 3), new Word(2, 7), new Word(4, 5), new Word(3, 7) };
		Arrays.sort(words, new WordCountComparator());
		// Ties keep their input order here: 2 before 3 for count 7, and 1 before 4 for count 5,
		// since Arrays.sort on objects is stable.
		assertEquals("2 3 1 4 9 ", ids(words));
	}
}
