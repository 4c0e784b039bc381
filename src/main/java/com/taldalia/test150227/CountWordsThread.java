/*
 * Counts how often each number appears in one byte range of a file. The constructor maps the range
 * read-only. run then decodes it as UTF-8, splits it on whitespace, parses each token as an index
 * and increments that Word in an array shared by all threads.
 */
package com.taldalia.test150227;

import com.taldalia.word.Word;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.StringTokenizer;

public class CountWordsThread implements Runnable{

	private FileChannel fileChannel = null;
	private MappedByteBuffer mbBuf = null;
	private Word[] words = null;
	
	
	/**
	 * Maps size bytes from start. If opening or mapping fails, the exception is only printed and
	 * mbBuf stays null.
	 */
	public CountWordsThread(File file,long start,long size,Word[] words){
		try {
			//文件操作句柄
			fileChannel = new RandomAccessFile(file,"r").getChannel();
			//分段的内存映射文件对象
			mbBuf = fileChannel.map(FileChannel.MapMode.READ_ONLY,start,size);
			this.words = words;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void run() {
		//缓冲区
		String str = Charset.forName("UTF-8").decode(mbBuf).toString();
        //按空白字符分隔
        StringTokenizer token = new StringTokenizer(str);
        //去除前后空格后计数
        while (token.hasMoreTokens()) {
            int word = Integer.parseInt(token.nextToken().trim());
            // Several threads share the array, and the read-then-set of a count would lose
            // increments if two ran at once, so each increment holds the array's lock.
            synchronized (words) {
                words[word].setCount(words[word].getCount() + 1);
            } 
        }
        //关闭文件
        try {
			fileChannel.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public Word[] getResult(){
		return words;
	}

	
}
