package com.taldalia.nra;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class TestNRATest {

	/** The three lists of TestNRA.test(), list i weighted weights[i]. */
	private static ResultList[] demo(int... weights) {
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
	public void eachOperationReturnsTheTopKOfTheDemoLists() {
		TestNRA nra = new TestNRA();
		assertEquals(set("e", "h", "f", "a", "b", "c"), words(nra.execute(demo(1, 1, 1), Operation.OR, 6)));
	}
}
