/*
 * Finds the most frequent non-blank line of a file. getCharactersCount reads the file line by line
 * and counts each trimmed line as a map key. maxCountOfCharacters keeps every key tied for the
 * highest count. main prints each such line with its count and the elapsed time.
 */
package com.taldalia.util;

import com.taldalia.constant.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class  StringUtil {

    /**
     * Returns every key that shares the maximum, so ties give several entries, and a file with no
     * non-blank lines gives an empty map. Read failures surface as a RuntimeException from the
     * helper.
     */
    public static Map<String, Integer> maxCountOfCharacters(String path) {
        //文件路径非空判断
        if(path == null){
            throw new NullPointerException("path");
        }
        //内容计数
        Map<String, Integer> characterCounts = getCharactersCount(path);
        //去除异常没有获取到内容的情况
        if(characterCounts == null){
            return null;
        }
        //内容集合
        Set<String> keys = characterCounts.keySet();
        Iterator<String> iterator = keys.iterator();
        //出现最多的计数
        int max = 0;
        //出现最多的内容
        Map<String, Integer> result = new HashMap<String, Integer>();
        while (iterator.hasNext()) {
            String currChar = iterator.next();//内容
            int currCount = characterCounts.get(currChar);//内容的计数
            // A new maximum discards the earlier keys. For example, counts a=2, b=3, c=3 seen in
            // that order leave {b=3, c=3}; HashMap iteration order is not fixed.
            if(currCount > max){
                max = currCount;
                result.clear();
                result.put(currChar, max);
                continue;
            }
            if(currCount == max){
                result.put(currChar, max);
            }
        }
        return result;
    }

    //对内容进行计数
    private static Map<String, Integer> getCharactersCount(String path) {
        File file = null;
        BufferedReader reader = null;
        Map<String, Integer> characterCounts = null;
        try {
            file = new File(path);
            //Io流读文件
            reader = new BufferedReader(new FileReader(file));
            String temp="";
            characterCounts = new HashMap<String, Integer>();
            while ((temp = reader.readLine()) != null) {
                // Lines are trimmed before counting, so " x " and "x" share one key, and blank
                // lines are skipped.
                if(!temp.trim().isEmpty()){
                    String chs = temp.trim();
                    if(characterCounts.containsKey(chs)){
                        characterCounts.put(chs, characterCounts.get(chs) + 1);
                        continue;
                    }
                    characterCounts.put(chs, 1);
                }
            }
            reader.close();
            return characterCounts;
        } catch (FileNotFoundException e) {
            throw new RuntimeException(
                    "CharactersUtils:", e);
        } catch (IOException e) {
            throw new RuntimeException(
                    "CharactersUtils:", e);
        }
    }

    public static void main(String[] args) {
        long startTime = System.currentTimeMillis();
        Map<String, Integer> cmap = maxCountOfCharacters(Config.sourceFilePath);
        Set<String> keys = cmap.keySet();
        Iterator<String> iterator = keys.iterator();
        while(iterator.hasNext()){
            String key = iterator.next();
            System.out.println("出现最多是：" + key);
            System.out.println("出现次数为：" + cmap.get(key));
        }
        long endTime = System.currentTimeMillis();
        System.out.println("耗时:" + (endTime - startTime) + "毫秒");
    }
}
