/*
 * Writes text, or each Word's toString, to a file through a FileChannel, splits a file into byte
 * ranges that end at line breaks, and reads a whole file into a String. main starts four
 * FileReadWorkRunnable threads on one shared channel and one synchronized list, waits for them,
 * joins the collected parts in list order, writes the result to Config.outputFilePath and prints
 * the elapsed milliseconds.
 */
package com.taldalia.util.file;

import com.taldalia.constant.Config;
import com.taldalia.word.Word;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileOperater {
	
	/**
	 * Encodes content with the platform default charset and writes it in one channel write;
	 * FileOutputStream creates or truncates the file, and I/O errors are rethrown unchecked.
	 */
	public static void outPutToFile(String content, String filePath) {
		try {
			FileChannel fcout = new FileOutputStream(new File(filePath)).getChannel();
			ByteBuffer bBuf = ByteBuffer.wrap(content.getBytes());
			fcout.write(bBuf);
			bBuf.clear();
			fcout.close();
			fcout = null;
		} catch (FileNotFoundException e) {

			throw new RuntimeException("outPutToFile:", e);
		} catch (IOException e) {
			throw new RuntimeException("outPutToFile:", e);
		}
	}
	
	/**
	 * Writes word strings back to back with no separator; n is counted after each write and the
	 * loop breaks once n reaches 111, so at most 111 words are written.
	 */
	public static void outPutToFile(Word[] words, String filePath) {
		try {
			FileChannel fcout = new FileOutputStream(new File(filePath)).getChannel();
			int n = 0;
			for(Word word : words) {
			    ByteBuffer bBuf = ByteBuffer.wrap(word.toString().getBytes());
				fcout.write(bBuf);
				bBuf.clear();
				n++;
				if(n > 110) break;
			}
			fcout.close();
			fcout = null;
		} catch (FileNotFoundException e) {
			throw new RuntimeException("outPutToFile:", e);
		} catch (IOException e) {
			throw new RuntimeException("outPutToFile:", e);
		}
	}
	
	/**
	 * Cuts the file into num byte ranges that start and end at line breaks and together cover the
	 * whole file, so no number is cut: range i runs from bounds[i] to bounds[i + 1].
	 */
	public static long[] splitAtLineBreaks(File file, int num) throws IOException {
		// bounds[0] keeps its default 0, and the file length is the last bound because the scan
		// below stops at length.
		long[] bounds = new long[num + 1];
		RandomAccessFile raf = new RandomAccessFile(file, "r");
		long length = raf.length();
		for (int i = 1; i <= num; i++) {
			// The target cut is the proportional offset, raised to the previous bound so that
			// ranges never overlap; with length 100 and num 4, the cut for i = 1 starts at 25.
			long end = Math.max(bounds[i - 1], length * i / num);
			if (end > 0) {
				// move the cut forward until the byte before it is a line break
				raf.seek(end - 1);
				// The first read returns the byte at end - 1, and each read moves the file pointer
				// on, so every loop pass checks the byte just before the new end.
				while (end < length && raf.read() != '\n') {
					end++;
				}
			}
			bounds[i] = end;
		}
		raf.close();
		return bounds;
	}
	
	public static String readToString(String fileName) {  
        File file = new File(fileName);  
        Long filelength = file.length();   
        // The array is sized from the file length cast to int; if reading fails, the stack trace
        // is printed and whatever the array holds is still decoded.
        byte[] filecontent = new byte[filelength.intValue()];  
        try {  
            FileInputStream in = new FileInputStream(file);  
            new DataInputStream(in).readFully(filecontent);  
            in.close();  
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
        return new String(filecontent);  
    } 
	
	
	public static void main(String[] args) {
		long startTime = System.currentTimeMillis();
		// The list is wrapped as synchronized because four threads add to it.
		List<String> list = Collections.synchronizedList(new ArrayList<String>());
		
		FileInputStream fin = null;
		FileChannel fc = null;
		
		try {
			fin = new FileInputStream(Config.sourceFilePath);
			fc = fin.getChannel();
			List<Thread> readThreadPool = new ArrayList<Thread>();
			int readThreadNum = 4;
			for(int i = 0; i < readThreadNum; i++) {
				// Every worker gets the same channel, whose position is shared, so each byte is
				// read by only one thread.
				FileReadWorkRunnable frwr = new FileReadWorkRunnable(fc, list);
				Thread thread = new Thread(frwr);
				thread.start();
				readThreadPool.add(thread);
			}
			
			//等待线程执行完毕
	    	try{  
	    		// Joining each thread guarantees that the list is complete before it is
	    		// concatenated.
	    		for(Thread t : readThreadPool) {
	    			t.join();  
	    		}
	                  
	        }catch (InterruptedException e) {  
	        	  e.printStackTrace();  
	        }
	    		StringBuffer buffer = new StringBuffer();
			for(String part: list) {
				buffer.append(part);
			}
			
			list.clear();
			
			FileOperater.outPutToFile(buffer.toString(), Config.outputFilePath);
			list.clear();
			fc.close();
			fc = null;
			fin.close();
			fin = null;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
		
		long endTime = System.currentTimeMillis();
		System.out.println((endTime - startTime) + "ms");
	}
	
}
