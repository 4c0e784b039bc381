package com.taldalia.test3;

import com.taldalia.word.Word;

import java.util.StringTokenizer;

class WordsCountsRunnable implements Runnable{

	private Word[] words;
	private String sourceStr;
	
	public WordsCountsRunnable(Word[] words,String sourceStr){
		this.words = words;
		this.sourceStr = sourceStr;
	}
	
	@Override
	public void run() {
		StringTokenizer token = new StringTokenizer(sourceStr);
		while (token.hasMoreTokens()){
            // Every token must parse to a valid index into words. The increment is locked on the
            // shared array, as CountWordsThread does.
            int word = Integer.parseInt(token.nextToken());
            synchronized (words) {
                words[word].setCount(words[word].getCount() + 1);
            }
        }
		sourceStr = null;
	}
}
