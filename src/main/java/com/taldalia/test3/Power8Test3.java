/*
 * Counts how often each number appears in a text file and writes the 111 most frequent. main reads
 * the whole file into memory, turns it into one String and cuts that into DEAL_THREAD_NUM
 * line-aligned slices. It starts one WordsCountsRunnable thread per slice, and all of them
 * increment the static words array. After every thread is joined, TopK picks the leading entries,
 * they are sorted with WordCountComparator and FileOperater writes them out. Each phase's time is
 * printed and added to useTime, and release drops the array at the end.
 */
package com.taldalia.test3;

import com.taldalia.constant.Config;
import com.taldalia.test3.topk.TopK;
import com.taldalia.util.file.FileOperater;
import com.taldalia.word.Word;
import com.taldalia.word.WordCountComparator;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Power8Test3 {
    /**总词数
     */
    private static final int WORDS_NUM = 300000;
    /**处理线程数
     */
    private static int DEAL_THREAD_NUM = 2;
    /**返回前K个
     */
    private static final int TOPK = 111;
    /**统计数组
     */
    private static Word[] words;
    
    static{
    	words = new Word[WORDS_NUM];
    	for (int i = 0; i < WORDS_NUM; i++)
        {
            // Index i holds the Word for number i, because the runnables use each parsed token
            // directly as an index, so every number in the file must lie in 0..WORDS_NUM-1.
            words[i] = new Word(i);
        }
    }
    
    /**
     * 主程序
     * @param args
     */
    public static void main(String[] args) {
        System.gc();
    	//原文件路径
        String sourceFilePath;
        /**结果输出路径*/
        String outputFilePath;
        /**时间戳*/
        long start = 0;
        long end = 0;
        /**总用时*/
        long useTime = 0;
        //文件路径设置
        if(args !=null && args.length==3){
            sourceFilePath = args[0];
            //输出目录+文件名+扩展名
            outputFilePath = args[1] + Config.getFileName();
            // The thread count must be at least 1, since the text length is divided by it below.
            DEAL_THREAD_NUM = Integer.parseInt(args[2]);
        }else{
            sourceFilePath = Config.sourceFilePath;
            outputFilePath = Config.outputFilePath;
        }
        //原文件
        File file = new File(sourceFilePath);
        try {
        	/*
        	 * 先读文件，后处理 
        	 */
        	//读文件，获取总字符串
        	start = System.currentTimeMillis();
        	FileInputStream fis = new FileInputStream(file);
			// The cast to int limits the file to Integer.MAX_VALUE bytes.
			byte[] input = new byte[(int) file.length()];
			new DataInputStream(fis).readFully(input);
			end = System.currentTimeMillis();
			System.out.println("Read File Use Time:"+(end-start)+"ms");
			useTime += (end-start);
			//byte[]转String
			start = System.currentTimeMillis();
			// Decodes with the platform default charset; from here on, slice positions are char
			// indexes into content, not byte offsets.
			String content = new String(input);
			int len = content.length();
			end = System.currentTimeMillis();
			System.out.println("Byte2String Use Time:"+(end-start)+"ms");
			useTime += (end-start);
			//关闭输入流
			fis.close();
			fis = null;
			//将String切割成DEAL_THREAD_NUM个子串
			start = System.currentTimeMillis();
			// Each slice ends at the first line break at or after (i+1)*maxSplit, so no number
			// is split; the last slice takes the remainder.
			int maxSplit = len/DEAL_THREAD_NUM;
			String[] sourceStrArray = new String[DEAL_THREAD_NUM];
			int from = 0;
			for(int i=0;i<DEAL_THREAD_NUM;i++){
				if(i==DEAL_THREAD_NUM-1){
					//最后一个，尾部全
					sourceStrArray[i] = content.substring(from);
				}else{
					// Starting the search one char early lets a break just before the target end
					// the slice. Example: len 1000 and 2 threads give maxSplit 500, so the search
					// starts at 499; a break at 503 gives to = 504, so slice 0 is [0,504) and
					// slice 1 is [504,1000). With no break left, indexOf gives -1, so to becomes 0
					// and is then replaced by len; this slice takes the rest and later ones are
					// empty.
					int to = content.indexOf('\n', Math.max(from, (i+1)*maxSplit) - 1) + 1;
					to = to == 0 ? len : to;
					sourceStrArray[i] = content.substring(from,to);
					from = to;
				}
			}
			end = System.currentTimeMillis();
			System.out.println("String2Array Use Time:"+(end-start)+"ms");
			useTime += (end-start);
			/*
			 * 开启线程，每个线程处理子字符串，计数写回words
			 */
			start = System.currentTimeMillis();
			List<Thread> dealThreadPool = new ArrayList<Thread>();
            // All threads update the shared words array, each increment under its lock.
            for (int i = 0; i < DEAL_THREAD_NUM; i++)
            {
                WordsCountsRunnable wcr = new WordsCountsRunnable(words, sourceStrArray[i]);
                Thread thread = new Thread(wcr);
                thread.setName("DealThread"+i);
                thread.start();
                dealThreadPool.add(thread);
            }
            try
            {
                for (Thread dealThread : dealThreadPool)
                {
                    // Joining every thread before TopK makes all counts complete and, through
                    // join, visible to the main thread.
                    dealThread.join();
                }
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            end = System.currentTimeMillis();
            System.out.println("Deal File Use Time:"+(end-start)+"ms");
            useTime += (end-start);
		} catch (Exception e) {
			// Any failure while reading or counting stops the program with an unchecked exception,
			// so no result file is written.
			throw new RuntimeException("main:", e);
		}
        /*
         * 找到前K个，并排序
         */
        start = System.currentTimeMillis();
        // 找到前K个
        Word[] wordTop = TopK.topK(words, TOPK);
        // 排序并输出
        Arrays.sort(wordTop, new WordCountComparator());
        end = System.currentTimeMillis();
    	useTime += (end-start);
        System.out.println("Result Sort Use Time:"+(end-start)+"ms");
        /**
         * 写入结果文档
         */
        start = System.currentTimeMillis();
        FileOperater.outPutToFile(wordTop,outputFilePath);
        end = System.currentTimeMillis();
    	useTime += (end-start);
        System.out.println("Write File Use Time:"+(end-start)+"ms");
    	System.out.println("Total Use Time:"+useTime+"ms");
        // 回收变量、且GC
        wordTop = null;
        release();
        System.gc();
    } 
    /**
     * 释放应用的内存
     */
    private static void release()
    {
        words = null;
    }
}
