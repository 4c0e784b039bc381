/*
 * Sorts a Word array in place by ascending count with binary insertion: each element is placed
 * into the sorted prefix before it.
 */
package com.taldalia.test3;

import com.taldalia.word.Word;

public class SortUtil
{
	/**
     * 二分插入排序，按count升序
     *
     * @param data 待排序的Word数组
     */
    public static void TwoInsertSort(Word[] data)
    {
        for (int i = 1; i < data.length; i++)
        {
            int left = 0;
            int right = i - 1;
            
            Word word = data[i];
            // 在已排序的前i个元素中二分查找插入位置
            while (right >= left)
            {
                int mid = (left + right) / 2;
                
                if (word.getCount() < data[mid].getCount())
                {
                    right = mid - 1;
                }  
                else
                {
                    // Equal counts move the search right, so the new word lands after its equals
                    // and the sort is stable. For example, inserting 3 into [1,3,5] ends with left
                    // 2, giving [1,3,3,5] with the new 3 second.
                    left = mid + 1;
                }
            }
            
            //后移元素腾出位置，直接赋值，没有交换
            for (int j = i - 1; j >= left; j--)
            {
                data[j + 1] = data[j];
            }
            data[left] = word;
        }
    }
}
