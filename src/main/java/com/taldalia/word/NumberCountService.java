/*
 * Reads Config.sourceFilePath line by line into a static StringBuffer, adding a newline after each
 * line. It then builds a digit trie in which every maximal run of digits counts once at its last
 * node. A depth-first walk turns each counted node into a WordCount, and the list is sorted by
 * count, highest first. main must fill the buffer before reading it, and each call to
 * getCharactersCount appends to the same buffer.
 */
package com.taldalia.word;

import com.taldalia.constant.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NumberCountService {
	
	public NumberCountService(){}
	
	/**
	 * Initial capacity of the shared text buffer.
	 */
	private static int BUFFER_SIZE = 119930880;

        /**
         * Char buffer size for the BufferedReader.
         */
        private static int READ_BUFFER_SIZE = 5242880;

        private static final StringBuffer buffer = new StringBuffer(BUFFER_SIZE);
	
	public static void main(String[] args) { 
		String text = "1\n" +
	            "22\n" +
	            "333\n" +
	            "111\n" +
	            "22\n" +
	            "333\n" +
	            "111\n" +
	            "2222\n" +
	            "333\n" +
	            "111\n" +
	            "222\n" +
	            "333";
		getCharactersCount(Config.sourceFilePath);  
		text = buffer.toString();
	    	List<WordCount> list = getWordCount(text);
	        for(WordCount wc : list) {
	            System.out.println(wc.getWord() + " " + wc.getCount());
	        }
	    }
	    
	    private static void getCharactersCount(String path){
	        File file = null;
	        BufferedReader reader = null;
	        try {
	            	file = new File(path);
	            	reader = new BufferedReader(new FileReader(file), READ_BUFFER_SIZE);
	            	String temp = "";
	            	
	            	// readLine strips the line terminator, so one newline is appended after each
	            	// line.
	            	while ((temp = reader.readLine()) != null) {
	                	// keep a separator so numbers on adjacent lines stay apart
	                	buffer.append(temp).append('\n');
	            	}
	            
	            	reader.close();
	            	reader = null;
	            
	        } catch (FileNotFoundException e) {
	            	throw new RuntimeException("getCharactersCount:", e);
	        } catch (IOException e) {
	            	throw new RuntimeException("getCharactersCount:", e);
	        }
	    }
	    
	    private static NumberTreeNode buildNumberTree(String text) {
	        NumberTreeNode root = new NumberTreeNode();
	        NumberTreeNode p = root;
	        // Starting at a non-digit means that empty text adds no count after the loop.
	        char c='\n';
	        for(int i=0;i<text.length();i++) {
	            c = text.charAt(i);
	            if(c >= '0' && c <= '9') {
	                if(p.children[c - '0'] == null) {
	                    p.children[c-'0'] = new NumberTreeNode();
	                }
	                p = p.children[c-'0'];
	            } else {
	                p.cnt ++;
	                p = root;
	            }
	        }
	        // Counts a final run that no separator follows; "12\n12" gives the node for "1" then
	        // "2" a cnt of 2.
	        if(c >= '0' && c <= '9') {
	            p.cnt ++;
	        }
	        return root;
	    }
	    
	    /**
	     * buffer holds the digits of the current path and length is its depth; children are
	     * visited from digit 0 to 9, so a number comes before its longer extensions.
	     */
	    private static void getWordCountFromNumberTree(List<WordCount> result, 
	            NumberTreeNode p, char[] buffer, int length) {
	        for(int i=0;i<10;i++) {
	            if(p.children[i] != null) {
	                buffer[length] = (char) ('0' + i);
	                if(p.children[i].cnt > 0) {
	                    WordCount wc = new WordCount();
	                    wc.setCount(p.children[i].cnt);
	                    wc.setWord(String.valueOf(buffer,0,length+1));
	                    result.add(wc);
	                }
	                getWordCountFromNumberTree(result, p.children[i], buffer,length + 1);
	            }
	        }
	    }
	    
	    private static void getWordCountFromNumberTree(List<WordCount> result,
	            NumberTreeNode p){
	        getWordCountFromNumberTree(result, p, new char[100], 0);
	    }
	    
	    public static List<WordCount> getWordCount(String article){
	        NumberTreeNode root = buildNumberTree(article);
	        List<WordCount> result = new ArrayList<WordCount>();
	        getWordCountFromNumberTree(result, root);
	        // Collections.sort is stable, so entries with equal counts keep their trie order; for
	        // "1\n22\n1" the result is "1" with 2, then "22" with 1.
	        Collections.sort(result,
	                new Comparator<WordCount>(){
	            @Override
	            public int compare(WordCount o1, WordCount o2) {
	                return o2.getCount() - o1.getCount();
	            }
	        });
	        return result;
	    }
}
