/*
 * Tests TestNRA.execute on ResultLists for three operations, checking which words come back in the
 * top k. The first checks use three fixed ten-entry demo lists, and then the same lists with one
 * list cut short. A final randomized check compares the scores that were returned against a
 * brute-force score. For AND that is the minimum over the lists, for OR the maximum, and for
 * WEIGHT the sum of count times list weight.
 */
package com.taldalia.nra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.JUnitCore;

import support.IdFiles;

public class TestNRATest {

	/** The three lists of TestNRA.test(), list i weighted weights[i]. */
	private static ResultList[] demo(int... weights) {
		// Each string is a permutation of a to j: character j of words[i] is the word at rank j of
		// list i, scored score[i][j], so every list runs from the highest score down.
		String[] words = { "abcdefghij", "efghijabcd", "hiefcdabgj" };
		int[][] score = { { 100, 98, 82, 73, 45, 32, 21, 14, 11, 6 },
				{ 80, 75, 62, 55, 53, 45, 39, 37, 26, 19 },
				{ 93, 70, 61, 57, 44, 36, 26, 19, 17, 3 } };
		ResultList[] lists = new ResultList[3];
		for (int i = 0; i < 3; i++) {
			lists[i] = new ResultList(10, weights[i]);
			for (int j = 0; j < 10; j++) {
				lists[i].addResult(new Result(words[i].substring(j, j + 1), score[i][j]));
			}
		}
		return lists;
	}

	private static Set<String> words(ResultList list) {
		Set<String> words = new HashSet<String>();
		for (Result r : list.getResultList()) {
			words.add(r.getWord());
		}
		return words;
	}

	private static Set<String> set(String... words) {
		return new HashSet<String>(Arrays.asList(words));
	}

	@Test
	public void junitRunnerPrintsTheMergedDemoList() throws Exception {
		// Runs TestNRA's own JUnit tests while capturing stdout, then looks for the merged sums,
		// for example e=186 from e scoring 45, 80 and 61 in the three lists.
		String out = IdFiles.out(() -> assertTrue(JUnitCore.runClasses(TestNRA.class).wasSuccessful()));
		for (String score : new String[] { "e=186", "h=162", "f=164", "a=165", "b=154", "c=152" }) {
			assertTrue(out, out.contains(score));
		}
	}

	@Test
	public void eachOperationReturnsTheTopKOfTheDemoLists() {
		TestNRA nra = new TestNRA();
		assertEquals(set("e", "h", "f", "a", "b", "c"), words(nra.execute(demo(1, 1, 1), Operation.OR, 6)));
		assertEquals(set("e", "h", "f", "a", "b", "c"), words(nra.execute(demo(1, 1, 1), Operation.WEIGHT, 6)));
		// Weights 1, 2 and 3 favour the third list, so h rises to 14 + 2×55 + 3×93 = 403, and i
		// enters the top 6 while b drops out.
		assertEquals(set("h", "e", "f", "i", "c", "a"), words(nra.execute(demo(1, 2, 3), Operation.WEIGHT, 6)));
		assertEquals(set("e"), words(nra.execute(demo(1, 1, 1), Operation.AND, 1)));
		assertEquals(set("e", "f", "a", "c", "b", "d"), words(nra.execute(demo(1, 1, 1), Operation.AND, 6)));
	}

	@Test
	public void listsOfDifferentLengthsAreEachReadToTheirEnd() {
		ResultList[] lastShorter = demo(1, 1, 1);
		// Only the top three entries of list 2 (h, i and e) remain, yet words missing from it must
		// still be scored from the lists that hold them.
		lastShorter[2].getResultList().subList(3, 10).clear();
		assertEquals(set("e", "h", "a", "b", "i", "c"), words(new TestNRA().execute(lastShorter, Operation.WEIGHT, 6)));
		ResultList[] firstShorter = demo(1, 1, 1);
		firstShorter[0].getResultList().subList(3, 10).clear();
		assertEquals(set("c", "a", "b", "h", "f", "e"), words(new TestNRA().execute(firstShorter, Operation.WEIGHT, 6)));
	}

	@Test
	public void eachOperationReturnsTheKLargestTrueScoresOfRandomLists() {
		// A fixed seed makes the 3000 random rounds repeat exactly.
		Random random = new Random(11);
		for (int round = 0; round < 3000; round++) {
			// Builds 2 to 4 lists, each holding every word w0 to w(size-1) with a count from 0 to
			// 99, so a word's score is known from every list.
			int lists = 2 + random.nextInt(3);
			int size = 3 + random.nextInt(10);
			int[][] count = new int[lists][size];
			ResultList[] resultSet = new ResultList[lists];
			for (int i = 0; i < lists; i++) {
				List<Integer> order = new ArrayList<Integer>();
				for (int w = 0; w < size; w++) {
					order.add(w);
					count[i][w] = random.nextInt(100);
				}
				int[] c = count[i];
				// Word indexes are ordered by count, highest first, so each list is filled in the
				// descending order that the demo lists also use.
				Collections.sort(order, (x, y) -> c[y] - c[x]);
				resultSet[i] = new ResultList(size, 1 + random.nextInt(3));
				for (int w : order) {
					resultSet[i].addResult(new Result("w" + w, count[i][w]));
				}
			}
			// The rounds cycle through the first three Operation constants in turn, using round %
			// 3.
			Operation op = Operation.values()[round % 3];
			int k = 1 + random.nextInt(size);
			int[] truth = new int[size];
			for (int w = 0; w < size; w++) {
				for (int i = 0; i < lists; i++) {
					// Brute-force score: under WEIGHT each count is multiplied by its list's
					// weight; the first list sets the start value, and later lists apply min for
					// AND, max for OR, or a sum otherwise.
					int c = op == Operation.WEIGHT ? count[i][w] * resultSet[i].getWeight() : count[i][w];
					truth[w] = i == 0 ? c : op == Operation.AND ? Math.min(truth[w], c)
							: op == Operation.OR ? Math.max(truth[w], c) : truth[w] + c;
				}
			}
			// The check compares the true scores of the words returned, not the words themselves,
			// so words tied on score may be swapped without failing the test.
			List<Integer> got = new ArrayList<Integer>();
			for (String word : words(new TestNRA().execute(resultSet, op, k))) {
				got.add(truth[Integer.parseInt(word.substring(1))]);
			}
			int[] sorted = truth.clone();
			Arrays.sort(sorted);
			List<Integer> expected = new ArrayList<Integer>();
			// After an ascending sort the k largest true scores are the last k entries.
			for (int w = size - k; w < size; w++) {
				expected.add(sorted[w]);
			}
			Collections.sort(got);
			assertEquals(op + " k=" + k + " " + Arrays.toString(resultSet), expected, got);
		}
	}
}
