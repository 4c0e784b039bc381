/*
 * Finds the k words with the highest counts. The first k words seed a MinHeap, and each later word
 * with a larger count replaces the heap's root. main times this on 300000 generated words.
 */
package com.taldalia.test3.topk;

import com.taldalia.word.Word;

/***
 * 创建最小堆
 * 创建一个最小堆，保存k个元素
 * 将所有元素丢到最小堆当中
 * 当前元素出堆也就是最大元素
 *
 */
public class TopK {
    public static void main(String[] args) {
        long startTime = System.currentTimeMillis();
        Word[] data = new Word[300000];
        //生成数据
        for (int i = 0; i < 300000; i++) {
            data[i] = new Word(i, i);
        }

        int top = 25;
        Word[] wordTop = topK(data, top);
        for (int i = 0; i < top; i++)
            System.out.print(wordTop[i].toString());

        long endTime = System.currentTimeMillis();
        System.out.println("耗时:" + (endTime - startTime) + "毫秒");
    }

    /**
     * k must not exceed data.length, because the first k entries are copied unchecked. The
     * returned array is the same one handed to MinHeap, so it holds whatever the heap left there.
     */
    public static Word[] topK(Word[] data, int k) {
        Word[] topk = new Word[k];
        for (int i = 0; i < k; i++) {
            topk[i] = data[i];
        }

        //堆排序
        MinHeap heap = new MinHeap(topk);

        for (int i = k; i < data.length; i++) {
            Word root = heap.getRoot();
            // The comparison is strictly greater, so a word tied with the current root never
            // displaces it.
            if (data[i].getCount() > root.getCount()) {
                heap.setRoot(data[i]);
            }
        }
        return topk;
    }
}
