package com.taldalia.util;

import java.util.HashMap;

/**
 *
 * 测试HashMap所占用的内存
 */
public class HashMapUtil {
    public static void main(String[] args) {
        long startTime = System.currentTimeMillis();
        Integer a = 1;
        long start = 0L,end=0L;

        // Collecting garbage before reading used memory (total less free) reduces noise from
        // earlier allocations; the difference is only an estimate.
        System.gc();
        start = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();

        HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
        for (int i = 0; i < 500000; i++) {
            map.put(i, a);
        }

        long endTime = System.currentTimeMillis();
        System.out.println("耗时:" + (endTime - startTime) + "毫秒");

        System.gc();
        end = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        // Integer division truncates the result to whole megabytes.
        System.out.println("一个HashMap对象占内存:"+ (end-start)/1024/1024+"M");
        map.clear();
    }
}
