/*
 * Times one run of DealFileText over the configured source file with 60 threads, printing elapsed
 * milliseconds that span both building the object and dealFile.
 */
package com.taldalia.test150227;

import com.taldalia.constant.Config;

import java.io.File;

public class Test {

	public static void main(String[] args) {
		long start = 0;
		long end = 0;
		start = System.currentTimeMillis();
        //需要处理的原文件
        File file = new File(Config.sourceFilePath);
        //多少个线程处理
        int threadNum = 60;
        //文件处理对象
        DealFileText dealFileText = new DealFileText(file,threadNum);
        //提交文件处理任务
        dealFileText.dealFile();
        end = System.currentTimeMillis();
        //结束，输出信息
        System.out.println("Use Time---------:"+(end-start)+"ms");
	}
}
