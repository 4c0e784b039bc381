package com.taldalia.word;

import java.util.Comparator;

/**
 * id作为比较的第二纬度
 */
public class WordComparator implements Comparator<Word> {

	@Override
	public int compare(Word o1, Word o2) {
		// Higher count first; on equal counts, larger id first.
		if(compareCount(o1, o2) < 0) return 1;
		if(compareCount(o1, o2) > 0) return -1;
		return compareId(o2, o1);
	}
	
	private static int compareId(Word o1, Word o2) {
		return o1.getId() - o2.getId();
	}
	
	private static int compareCount(Word o1, Word o2) {
		return o1.getCount() - o2.getCount();
	}
	
}
