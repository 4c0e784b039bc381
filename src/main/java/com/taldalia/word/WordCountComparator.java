/*
 * Orders Word objects by count, highest first, by subtracting one count from the other.
 */
package com.taldalia.word;

import java.util.Comparator;

/**
 * 用于权值排序
 */
public class WordCountComparator implements Comparator<Word> {

	@Override
	public int compare(Word o1, Word o2) {
		return o2.getCount() - o1.getCount();
	}
	
}
