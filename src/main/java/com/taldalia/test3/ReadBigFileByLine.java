/*
 * Counts how often each number appears in a file using one thread. getCharactersCount reads the
 * file line by line into the static words array, main sorts that whole array with
 * WordCountComparator, and outPutToFile writes its first 111 entries through a FileChannel. Time
 * for counting, sorting and writing is printed per phase and in total.
 */
package com.taldalia.test3;

import com.taldalia.constant.Config;
import com.taldalia.word.Word;
import com.taldalia.word.WordCountComparator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;

public class ReadBigFileByLine {
   
	/**
	 * Passed to BufferedReader as its buffer size, which that class counts in chars, not bytes.
	 */
	private static int BUFFER_SIZE = 1048576*5;
	public static final int WORD_SIZE = 300000;
	private static Word[] words = null;
	
	static
	{
		words = new Word[WORD_SIZE];
	    for (int i = 0; i < WORD_SIZE; i++)
	    {
	        words[i] = new Word(i);
	    }
	}
	
	public static void main(String[] args) throws Exception
    {
        System.gc();
        // 源文件路径
        String sourceFilePath;
        // 结果输出路径
        String outputFilePath;
        long useTime = 0;
        long startTime = System.currentTimeMillis();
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
        
        // Counting time is reported as the read time.
        getCharactersCount(sourceFilePath);
        
        long endTime = System.currentTimeMillis();
        useTime = endTime - startTime;
        System.out.println("读文件耗时:" + (endTime - startTime) + "毫秒");
        
        startTime = System.currentTimeMillis();
        // 排序并输出
        Arrays.sort(words, new WordCountComparator());
        endTime = System.currentTimeMillis();
        useTime += endTime - startTime;
        System.out.println("排序耗时:" + (endTime - startTime) + "毫秒");
        
        startTime = System.currentTimeMillis();
        outPutToFile(words,new File(outputFilePath));
        endTime = System.currentTimeMillis();
        useTime += endTime - startTime;
        System.out.println("写文耗时:" + (endTime - startTime) + "毫秒");
        System.out.println("总共耗时:" + useTime + "毫秒");
        
        System.gc();
	}
	
	/**
     * 使用BufferedReader逐行读取并统计每个词的出现次数
     *
     * @param path       文件路径
     */
    private static void getCharactersCount(String path)
    {
        File file = null;
        BufferedReader reader = null;
        try
        {
            //文件操作句柄
            file = new File(path);
            //缓冲
            reader = new BufferedReader(new FileReader(file),BUFFER_SIZE);
            String temp = "";
            while ((temp = reader.readLine()) != null)
            {
                // Blank or whitespace-only lines are skipped. Any other line must hold one number
                // in 0..WORD_SIZE-1, or parseInt or the array index throws an unchecked exception
                // that the catches below do not handle.
                if(!temp.trim().isEmpty())
                {
                	int word = Integer.parseInt(temp.trim());
                    words[word].setCount(words[word].getCount() + 1);
                }
            }
            reader.close();
            reader = null;
        }
        catch (FileNotFoundException e)
        {
            // I/O failures are rethrown unchecked, so main stops before sorting.
            throw new RuntimeException("getCharactersCount:", e);
        }
        catch (IOException e)
        {
            throw new RuntimeException("getCharactersCount:", e);
        }
    }
	
	/**
     * 输出前111个结果到本地文件
     *
     * @param words    结果数组
     * @param fileName    输出文件
     */
    @SuppressWarnings("resource")
	private static void outPutToFile(Word[] words, File fileName)
    {
        try
        {
            FileChannel fcout = new FileOutputStream(fileName).getChannel();
            int n = 0;
            for (Word word : words)
            {
                // Each Word's toString is written as-is in the platform default charset; no
                // separator is added here.
                ByteBuffer bBuf = ByteBuffer.wrap(word.toString().getBytes());
                fcout.write(bBuf);
                bBuf.clear();
                n++;
                // n counts the words written; after the 111th, n is 111, which is greater than
                // 110, so the loop stops and at most 111 entries go out.
                if (n > 110)
                {
                    break;
                }
            }
            fcout.close();
            fcout = null;
        }
        catch (FileNotFoundException e)
        {
            throw new RuntimeException("outPutToFile:", e);
        }
        catch (IOException e)
        {
            throw new RuntimeException("outPutToFile:", e);
        }
    }
}
