/*
 * Holds one word with its integer score, changeable through setters. Two results are equal only
 * when both the word (compared null-safely through Objects.equals) and the count match, and
 * toString renders the pair as word=count, for example e=186.
 */
package com.taldalia.nra;

import java.util.Objects;

/**
 * 结果集中的一项：查询词及其得分
 */
public class Result implements Cloneable {

	private String word;

	private int count;

	public Result(String word, int count) {
		this.word = word;
		this.count = count;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Result) {
			Result other = (Result) obj;
			return Objects.equals(word, other.word) && count == other.count;
		}
		return false;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Object.clone makes a shallow copy, so the copy holds the same word String reference as
		// the original.
		return super.clone();
	}

	@Override
	public String toString() {
		return word + "=" + count;
	}
}
