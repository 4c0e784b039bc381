/*
 * Takes text chunks off a shared list and, for each whitespace-separated integer token, increments
 * the count of the Word at that index.
 */
package com.taldalia.util;

import com.taldalia.word.Word;

import java.util.List;
import java.util.StringTokenizer;

/**
 * 读取文件，计数
 *
 */
class CountWords implements Runnable {
    private List<String> list;
    private Word[] words;
    public CountWords(List<String> list, Word[] words){
        this.list = list;
        this.words = words;
    }

    public void run() {
        String lineTxt="";
        // The list's lock is held for the whole drain loop, so one thread empties the list while
        // the others wait.
        synchronized (list) {
            while (list.size()>0) {
                lineTxt = list.get(0);
                list.remove(lineTxt);
                StringTokenizer token = new StringTokenizer(lineTxt);
                while(token.hasMoreTokens()){
                    // Each token must be an integer from 0 to words.length-1.
                    int word = Integer.parseInt(token.nextToken());
                    words[word].setCount(words[word].getCount()+1);
                }
            }
        }
    }
}
