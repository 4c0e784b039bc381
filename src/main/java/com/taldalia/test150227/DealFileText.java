/*
 * Counts the ids in a file by splitting it at line breaks into threadNum byte ranges and running
 * one CountWordsThread per range, all of them given the same Word array. Once every thread has
 * been joined, TopK picks the 111 words with the largest counts. Those are sorted with
 * WordCountComparator and written to Config.outputFilePath.
 */
package com.taldalia.test150227;

import com.taldalia.constant.Config;
import com.taldalia.test3.topk.TopK;
import com.taldalia.util.file.FileOperater;
import com.taldalia.word.Word;
import com.taldalia.word.WordCountComparator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件分段，每段一个CountWordsThread计数，输出前111个到Config.outputFilePath
 */
public class DealFileText {

	private static final int WORDS_NUM = 300000;

	private static final int TOPK = 111;

	private File file;

	private int threadNum;

	public DealFileText(File file, int threadNum) {
		this.file = file;
		this.threadNum = threadNum;
	}

	public void dealFile() {
		// Slot i holds the Word with id i and a count of 0, so the array covers ids 0 to 299999.
		Word[] words = new Word[WORDS_NUM];
		for (int i = 0; i < WORDS_NUM; i++) {
			words[i] = new Word(i);
		}
		try {
			long[] bounds = FileOperater.splitAtLineBreaks(file, threadNum);
			List<Thread> threads = new ArrayList<Thread>();
			for (int i = 0; i < threadNum; i++) {
				// bounds is read at i + 1, so it must hold threadNum + 1 offsets; range i starts
				// at bounds[i] and its length is the gap to the next offset.
				Thread thread = new Thread(new CountWordsThread(file, bounds[i], bounds[i + 1] - bounds[i], words));
				thread.start();
				threads.add(thread);
			}
			// Every thread is joined before TopK reads the array, so no count is read while a
			// range is still being counted.
			for (Thread thread : threads) {
				thread.join();
			}
		} catch (IOException | InterruptedException e) {
			throw new RuntimeException("dealFile:", e);
		}
		// 找到前K个，排序并输出
		Word[] wordTop = TopK.topK(words, TOPK);
		Arrays.sort(wordTop, new WordCountComparator());
		FileOperater.outPutToFile(wordTop, Config.outputFilePath);
	}
}
