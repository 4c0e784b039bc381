package com.taldalia.word;

/**
 * 一个id及其出现次数
 */
public class Word {
	
	private int id;
	
	private int count;
	
	/**
	 * A Word made from an id alone starts with count 0.
	 */
	public Word(int id) {
		this(id, 0);
	}
	
	public Word(int id, int count) {
		this.id = id;
		this.count = count;
	}
	
	public int getId() {
		return id;
	}
	
	public int getCount() {
		return count;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	/**
	 * One output line, the same as topn.Test writes for an id.
	 */
	@Override
	public String toString() {
		// Two tabs separate id and count, and every line ends in '\n'.
		return id + "\t\t" + count + "\n";
	}
}
