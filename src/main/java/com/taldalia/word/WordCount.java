/*
 * A mutable pair of a string and its occurrence count, filled only through setters, because the
 * class has just the default constructor.
 */
package com.taldalia.word;

/**
 * 一个数字串及其出现次数
 */
public class WordCount {
	
	private String word;
	
	private int count;
	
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
}
