package com.taldalia.word;

import java.util.Comparator;

/**
 * id作为比较的第二纬度
 */
public class WordComparator implements Comparator<Word> {

	@Override
	public int compare(Word o1, Word o2) {
		// Returns 1 when o1 has the smaller count. Otherwise it returns -1 when o1 has the larger
		// id, and 0 in every other case.
		if(compareCount(o1, o2) < 0) return 1;
		if(compareId(o1, o2) > 0) return -1;
		return 0;
	}
	
	private static int compareId(Word o1, Word o2) {
		return o1.getId() - o2.getId();
	}
	
	private static int compareCount(Word o1, Word o2) {
		return o1.getCount() - o2.getCount();
	}
	
}
