/*
 * Arranges a given Word array, in place, into a binary min-heap ordered by count, so the caller's
 * own array is reordered. Index 0 then holds a smallest count. The children of i sit at 2i+1 and
 * 2i+2. setRoot overwrites the root and sifts the new word down to restore the order.
 */
package com.taldalia.test3.topk;

import com.taldalia.word.Word;

/**
 * 最小堆：在给定数组上原地按count建堆，堆顶为count最小的Word
 */
public class MinHeap {
    private Word[] data;

    public MinHeap(Word[] data) {
        this.data = data;
        // Builds bottom-up from the last parent, length/2 - 1; for 5 elements that is index 1 and
        // then 0, and leaves need no sifting. On an empty array the loop does not run, and getRoot
        // would then throw.
        for (int i = data.length / 2 - 1; i >= 0; i--) {
            heapify(i);
        }
    }

    /**
     * 自i向下调整，使以i为根的子树满足最小堆
     */
    private void heapify(int i) {
        while (true) {
            int smallest = i;
            int left = 2 * i + 1;
            int right = left + 1;
            // Comparisons are strict, so a child whose count equals its parent's is not swapped,
            // and the sift stops there.
            if (left < data.length && data[left].getCount() < data[smallest].getCount()) {
                smallest = left;
            }
            if (right < data.length && data[right].getCount() < data[smallest].getCount()) {
                smallest = right;
            }
            if (smallest == i) {
                return;
            }
            Word tmp = data[i];
            data[i] = data[smallest];
            data[smallest] = tmp;
            i = smallest;
        }
    }

    public Word getRoot() {
        return data[0];
    }

    /**
     * The old root is replaced without any comparison, so the caller must decide whether the new
     * word belongs in the heap.
     */
    public void setRoot(Word root) {
        data[0] = root;
        heapify(0);
    }
}
