/*
 * Counts how often each integer word id occurs in the source file, sorts the counts and writes the
 * first entries to the output file. main runs three phases in order. First, 96 reader threads each
 * decode one line-aligned byte range into the shared list. Next, 70 counter threads drain that
 * list into the static words array. Last, the array is sorted with WordCountComparator and written
 * out. Each phase starts only after every thread of the previous phase has been joined, and the
 * phase times are summed into a total.
 */
package com.taldalia.util;

import com.taldalia.constant.Config;
import com.taldalia.util.file.FileOperater;
import com.taldalia.word.Word;
import com.taldalia.word.WordCountComparator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CountWordsUtil {
    /**
     * Shared by reader and counter threads, so it is a synchronized list. Each entry holds one
     * decoded chunk.
     */
    public static List<String> list = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Indexed by word id, so the ids in the file must fall in 0..299999.
     */
    public static Word[] words = new Word[300000];

    static {
        // Every slot is filled before main runs, so counters can increment without null checks.
        for (int i=0;i<300000;i++) {
            words[i]=new Word(i);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("===============================================");
        long startTime = System.currentTimeMillis();
        File wf = new File(Config.sourceFilePath);

        int countWordsReadFileThreadNum = 96;
        List<Thread> listReadFileThread = new ArrayList<Thread>();
        // Each chunk starts and ends at a line break, and together they cover the whole file.
        long[] bounds = FileOperater.splitAtLineBreaks(wf, countWordsReadFileThreadNum);
        for (int i = 0; i < countWordsReadFileThreadNum; i++) {
            CountWordsReadFile cwrf = new CountWordsReadFile(list,wf,bounds[i], bounds[i + 1] - bounds[i]);//每个线程读取的区块大小
            Thread thread = new Thread(cwrf);
            thread.setName("ReadFileThread-" + i);
            thread.start();
            listReadFileThread.add(thread);
        }

        // Counting must wait for every chunk. A counter that finds the list empty exits at once.
        try {
            for (Thread t : listReadFileThread) {
                t.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();  //获取结束时间

        long useTime = (endTime-startTime);

        System.out.println("读取文件耗时:"+(endTime-startTime)+"毫秒");
        startTime = System.currentTimeMillis();

        List<Thread> listCountThread = new ArrayList<Thread>();

        int countWordsThreadNum = 70;
        for (int i=0;i<countWordsThreadNum;i++) {
            CountWords cw = new CountWords(list,words);
            Thread thread = new Thread(cw);
            thread.start();
            listCountThread.add(thread);
        }

        try {
            for (Thread t : listCountThread) {
                t.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        list.clear();

        endTime = System.currentTimeMillis();   //获取结束时间
        useTime+=(endTime-startTime);
        System.out.println("处理文件耗时:"+(endTime-startTime)+"毫秒");

        startTime = System.currentTimeMillis();
        // After sorting, a word's position in the array no longer equals its id.
        Arrays.sort(words, new WordCountComparator());
        endTime = System.currentTimeMillis();
        useTime+=(endTime-startTime);
        System.out.println("排序耗时:"+(endTime-startTime)+"毫秒");

        startTime = System.currentTimeMillis();
        mapToFile(words, new File(Config.outputFilePath));
        endTime = System.currentTimeMillis();   //获取结束时间
        useTime+=(endTime-startTime);
        System.out.println("输出耗时:"+(endTime-startTime)+"毫秒");

        System.out.println("总共耗时:"+(useTime)+"毫秒");
        System.out.println("===============================================");

        words = null;

        System.gc();
    }





    /**
     * Writes words in array order, encoded with the platform default charset. Writing stops after
     * the 111th word, because n is incremented before the check and the break fires when n reaches
     * 111.
     */
    private static void mapToFile(Word[] words, File dst) {
        try {
            FileChannel fcout = new FileOutputStream(dst).getChannel();
            int n = 0;
            for (Word w : words) {
                ByteBuffer bBuf = ByteBuffer.wrap(w.toString().getBytes());
                fcout.write(bBuf);
                bBuf.clear();
                if (++n > 110) {
                    break;
                }
            }
            fcout.close();
            fcout = null;
        } catch (FileNotFoundException e) {
            throw new RuntimeException("mapToFile:", e);
        } catch (IOException e) {
            throw new RuntimeException("mapToFile:", e);
        }
    }


}
