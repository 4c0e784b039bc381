/*
 * Checks TopK two ways: the lines printed by main, and topK on a random array with many repeated
 * counts.
 */
package com.taldalia.test3.topk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.taldalia.word.Word;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.junit.Test;

import support.IdFiles;

public class TopKTest {

	@Test
	public void mainPrintsTheTop25Words() throws Exception {
		String out = IdFiles.out(() -> TopK.main(new String[0]));
		Set<String> expected = new HashSet<String>();
		// Each expected line pairs an id with an equal count, running over the 25 largest ids
		// below 300000.
		for (int i = 299975; i < 300000; i++) {
			expected.add(i + "\t\t" + i);
		}
		// The size check catches duplicate lines, which the set comparison that follows would
		// hide.
		assertEquals(25, IdFiles.wordLines(out).size());
		assertEquals(expected, new HashSet<String>(IdFiles.wordLines(out)));
	}

	@Test
	public void topKKeepsTheLargestCountsOfShuffledWordsWithRepeats() {
		// 1000 counts drawn from 0 to 49 force many ties; the test compares sorted counts, so any
		// of the tied words may be kept.
		Random random = new Random(7);
		Word[] data = new Word[1000];
		int[] counts = new int[data.length];
		for (int i = 0; i < data.length; i++) {
			counts[i] = random.nextInt(50);
			data[i] = new Word(i, counts[i]);
		}
		Word[] top = TopK.topK(data, 30);
		int[] got = new int[top.length];
		for (int i = 0; i < top.length; i++) {
			got[i] = top[i].getCount();
		}
		Arrays.sort(counts);
		Arrays.sort(got);
		// The 30 largest counts are the last 30 entries of the sorted input.
		assertArrayEquals(Arrays.copyOfRange(counts, counts.length - 30, counts.length), got);
	}
}
