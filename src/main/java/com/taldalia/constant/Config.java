/*
 * Holds static settings fixed when the class loads: an input path and an output directory read
 * from system properties with built-in defaults, and an output name made from the load-time
 * timestamp, so getFileName and outputFilePath always share one name.
 */
package com.taldalia.constant;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Config {
	
	/**
	 * 时间格式化
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	
	/**
	 * 当前文件名
	 */
	private static String fileName = sdf.format(new Date());
	/**
	 * 原始数据文件路径，可由 -DsourceFilePath 指定
	 */
	public static String sourceFilePath = System.getProperty("sourceFilePath", "E:\\mywork\\power8\\02_Data\\Test3\\id.txt");
	
	/**
	 * 输出文件路径，目录可由 -DoutputPath 指定（以分隔符结尾）
	 */
	
	public static String outputFilePath = System.getProperty("outputPath", "E:\\mywork\\power8\\02_Data\\Test3\\outFile\\") + Config.fileName + ".txt";
	
	/**
	 * 输出数据BufferSize
	 */
	public static int BUFFER_SIZE = 8 * 1024 * 1024;

	/**
	 * 获取输出文件名
	 * @return 输出文件名
	 */
	public static String getFileName(){
		return fileName + ".txt";
	}
}
