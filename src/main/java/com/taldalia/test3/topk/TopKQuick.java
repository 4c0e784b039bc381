package com.taldalia.test3.topk;

import com.taldalia.word.Word;

import java.util.Random;

/***
 * Top K 快速排序方式
 * 1逆向排序
 * 2取前K个元素
 */
public class TopKQuick {
    /**
     * Slot 0 is used as scratch space for the pivot, so callers must start at index 1 and words[0]
     * is overwritten.
     */
    public static int Partition(Word[] words,int low,int high){
        words[0]=words[low];
        Word pivotKey = words[low];

        while(low<high){
            while(low<high && words[high].getCount()>=pivotKey.getCount()) high--;
            words[low]=words[high];

            while(low<high && words[low].getCount()<=pivotKey.getCount()) low++;
            words[high]=words[low];
        }
        words[low]=words[0];
        return low;
    }
    public static void display(Word[] a,int k){
            // Prints the last k slots, from the end of the array backwards.
            for(int i=a.length-1;i>a.length-k-1;i--)
                System.out.print(a[i].toString());
    }

    /**
     * Returns the pivot position at which the recursion stopped; when start >= end it returns 0
     * without partitioning.
     */
    public static int selectK(Word[] a,int start,int end,int k){
        //对A[n-1]进行分割，使右边子序列的元素大于或等于基准元素
        int index = 0;
        if(start < end){
            index = Partition(a, start,end);// 一次划分
            if(index == k){
                index = k;
            }else if(index < k){
                // Narrows the search to the right of the pivot; k is an absolute index and stays k.
                index = selectK(a, index + 1,end, k);// 递归的对序列划分到最终索引值为k
            }else if(index > k){
                index = selectK(a, start , index - 1, k);// 递归的对序列划分到索引值为k
            }
        }
        return index;
    }

    /**
     * 1逆向排序,2取前K个元素
     * @param args
     */
    public static void main(String[] args) {
        long startTime = System.currentTimeMillis();
        Word[] data = new Word[300000 + 1];
        //生成数据
        for (int i = 0; i < 300000; i++) {
            // A new Random is created on every pass; the counts only need to fall in the range 0
            // to 99.
            Random random = new Random();
            data[i + 1] = new Word(i, random.nextInt(100));
        }

        int top = 25;

        // Starts at 1 because Partition writes into slot 0. Selecting index data.length - top
        // leaves the largest top words in the last top slots, which display prints.
        selectK(data,1,data.length-1,data.length-top);

        display(data,top);
        long endTime = System.currentTimeMillis();
        System.out.println("耗时:" + (endTime - startTime) + "毫秒");
    }
}
