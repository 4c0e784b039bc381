/*
 * Reads the whole source file into one string and counts each char value in a 65536-slot table. It
 * then reports the most frequent char and its count, timing the read and the scan separately.
 */
package com.taldalia.util;

import com.taldalia.constant.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class SearchMaxCountString {

    public static void main(String[] args) throws IOException {
        test();
    }
    public static void test() throws IOException {
        long startTime = System.currentTimeMillis();
        String src = Config.sourceFilePath;

        File f = new File(src);
        BufferedReader br = new BufferedReader(new FileReader(f));
        String s;
        StringBuffer sb = new StringBuffer();
        // readLine drops line terminators, so newlines are never counted.
        while ((s = br.readLine())!=null){
            sb.append(s);
        }
        br.close();

        br = null;

        long endTime = System.currentTimeMillis();
        System.out.println("读文件耗时" + (endTime - startTime) + "毫秒");

        String text = sb.toString();
        //释放空间
        sb.delete(0, sb.length());

        long t1=System.currentTimeMillis();
        //思路：将字符串转成char[]数组，按字符编码计数，查找出现次数最多的字符
        int STR_LEN=text.length();
        // There is one slot per possible char value (0..65535), so any char indexes the table
        // directly.
        int CHAR_COUNT=256*256;
        char[] textChars = text.toCharArray();
        int[] times=new int[CHAR_COUNT];
        //统计每个字符出现的次数
        for(int i=0;i<STR_LEN;i++)
            times[textChars[i]]++;
        //查找出现次数最多的字符是哪个字符，它出现的次数是几次？
        int t=0;
        char c = 0;
        for(int i=0;i<CHAR_COUNT;i++){
            // Strictly greater keeps the lowest char value on ties. With empty text, t and c both
            // stay 0.
            if(times[i]>t){
                t=times[i];
                c=(char)i;
            }
        }

        long t2 = System.currentTimeMillis();

        System.out.println("从"+STR_LEN+"个字符中查找完毕，出现次数最多的字符是"+c+"，该字符的ascii编号为"+(int)c+"，它一共出现了"+t+"次."+"执行本次查找，总共耗时" + (t2-t1)+"毫秒");

        text = null;
    }


}
