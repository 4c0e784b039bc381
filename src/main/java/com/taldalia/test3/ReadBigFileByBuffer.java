/*
 * Counts how often each number appears in a file in two phases that share static state. First
 * readThreadNum threads each map one range from FileOperater.splitAtLineBreaks and append its text
 * in chunks to list. Only after all of them are joined do dealThreadNum WordCountsWorkRunnable
 * threads drain list into the words array, with the isRun flag telling them to quit once list is
 * empty. The 111 leading entries are then picked by TopK, sorted and written by FileOperater, and
 * each phase's time is printed.
 */
package com.taldalia.test3;

import com.taldalia.constant.Config;
import com.taldalia.test3.topk.TopK;
import com.taldalia.util.file.FileOperater;
import com.taldalia.word.Word;
import com.taldalia.word.WordCountComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReadBigFileByBuffer {

	public static List<String> list = Collections.synchronizedList(new ArrayList<>());
	
	private static final int WORD_SIZE = 300000;
	
	public static Word[] words = null;
	
	/**
	 * Read by each WordCountsWorkRunnable after it empties list: while false the worker keeps
	 * polling, and once true it exits.
	 */
	public static boolean isRun = false;

	static
	{
		words = new Word[WORD_SIZE];
	    for (int i = 0; i < WORD_SIZE; i++)
	    {
	        // Index i holds the Word for number i; workers use each parsed token as the index, so
	        // numbers must lie in 0..WORD_SIZE-1.
	        words[i] = new Word(i);
	    }
		isRun = false;
	}
	
	/**
	 * 4 MiB, the largest chunk that a FileReadWorkRunnable adds to the list.
	 */
	public static final int BUFFER_SIZE = 1048576*4;
	
	private static final int readThreadNum = 20;
	public static final int dealThreadNum = 20;
	 
	public static void main(String[] args) throws Exception
    {
        System.gc();
        // 源文件路径
        String sourceFilePath;
        // 结果输出路径
        String outputFilePath;
        // 文件路径设置
        if (args != null && args.length == 2)
        {
            sourceFilePath = args[0];
            outputFilePath = args[1] + Config.getFileName();
        }
        else
        {
        	sourceFilePath = Config.sourceFilePath;
	        outputFilePath = Config.outputFilePath;
        }
        long startTime = System.currentTimeMillis();
        long useTime = 0;
        
        File file = new File(sourceFilePath);
        
        List<Thread> readThreadPool = new ArrayList<Thread>();
        // Each reader maps one range that starts and ends at a line break; together the ranges
        // cover the whole file.
        long[] bounds = FileOperater.splitAtLineBreaks(file, readThreadNum);
        for (int i = 0; i < readThreadNum; i++)
        {
        	// The loop reads bounds[i + 1], so the array must have readThreadNum + 1 entries.
        	// Range i starts at bounds[i] and runs for bounds[i + 1] - bounds[i] bytes; for
        	// example, bounds 0 and 5000 give a 5000-byte range at 0.
        	FileReadWorkRunnable frwr = new FileReadWorkRunnable(file,
        			bounds[i],
        			bounds[i + 1] - bounds[i],
        			list);

            Thread thread = new Thread(frwr);
            thread.start();
            
            readThreadPool.add(thread);
        }
        
        try
        {
            for (Thread readFileThread : readThreadPool)
            {
            	readFileThread.join();
            }
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        
        long endTime = System.currentTimeMillis();
        useTime = endTime - startTime;
        System.out.println("读文件耗时:" + (endTime - startTime) + "毫秒");
        
        List<Thread> dealThreadPool = new ArrayList<Thread>();
        for (int i = 0; i < dealThreadNum; i++)
        {
        	WordCountsWorkRunnable wcwr = new WordCountsWorkRunnable(words,list);

            Thread thread = new Thread(wcwr);
            thread.setName("DealThread"+i);
            thread.start();
            
            dealThreadPool.add(thread);
        }
        
        // Set only after all readers were joined and all workers started, so list already holds
        // every chunk; a worker that finds it empty before this line simply loops again.
        isRun = true;
        
        startTime = System.currentTimeMillis();
        try
        {
            for (Thread dealThread : dealThreadPool)
            {
            	dealThread.join();
            }
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        
        endTime = System.currentTimeMillis();
        useTime += endTime - startTime;
        System.out.println("处理文件耗时:" + (endTime - startTime) + "毫秒");
        
        startTime = System.currentTimeMillis();
        // 找到前K个
        Word[] wordTop = TopK.topK(words, 111);
        // 排序并输出
        Arrays.sort(wordTop, new WordCountComparator());
        endTime = System.currentTimeMillis();
        useTime += endTime - startTime;
        System.out.println("排序耗时:" + (endTime - startTime) + "毫秒");
        
        startTime = System.currentTimeMillis();
        FileOperater.outPutToFile(wordTop,outputFilePath);
        endTime = System.currentTimeMillis();
        useTime += endTime - startTime;
        System.out.println("写文耗时:" + (endTime - startTime) + "毫秒");
        System.out.println("总共耗时:" + useTime + "毫秒");
        // 回收变量、且GC
        wordTop = null;
        readThreadPool.clear();
        dealThreadPool.clear();
        // Clears the shared list and drops the array, leaving the class's static state unusable
        // for another run.
        release();
        System.gc();
    }
	
	/**
     * 释放应用的内存
     */
    private static void release()
    {
    	list.clear();
    	words = null;
    }
}
