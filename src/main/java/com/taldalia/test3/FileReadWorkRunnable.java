package com.taldalia.test3;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

/**
 * This runnable maps the region [position, position + size) and appends its text to the shared
 * list in chunks of at most BUFFER_SIZE bytes. Each chunk but the region's last ends at a line
 * break, so no token is cut.
 */
class FileReadWorkRunnable implements Runnable
{
	private static int BUFFER_SIZE = ReadBigFileByBuffer.BUFFER_SIZE;
	
	private File file;
	private long position;
	private long size;
	private List<String> list;
	
	public FileReadWorkRunnable(File file,
			long position,
			long size,
			List<String> list)
	{
		this.file = file;
		this.position = position;
		this.size = size;
		this.list = list;
	}

	@Override
	public void run() 
	{
		try 
		{
			RandomAccessFile raf = new RandomAccessFile(file, "r");
			MappedByteBuffer inputBuffer = raf
					.getChannel()
					.map(FileChannel.MapMode.READ_ONLY,
							position, size);
			// The mapping stays valid once the file is closed.
			raf.close();
			byte[] dst = new byte[BUFFER_SIZE];
			String lineTxt = null;
			for (int offset = 0; offset < inputBuffer.capacity(); )
			{
	             
	            if (inputBuffer.capacity() - offset >= BUFFER_SIZE)
	            {
	                for (int i = 0; i < BUFFER_SIZE; i++)
	                	dst[i] = inputBuffer.get(offset + i);
	            }
	            else
	            {
	                for (int i = 0; i < inputBuffer.capacity() - offset; i++)
	                	dst[i] = inputBuffer.get(offset + i);
	            }
	            
	            //本次实际读取的字节数
	            int length = Math.min(BUFFER_SIZE, inputBuffer.capacity() - offset);
	            // 截到最后一个换行符，其后部分作为下一块的开头
	            if (offset + length < inputBuffer.capacity())
	            {
	                while (dst[length - 1] != '\n')
	                	length--;
	            }
	            offset += length;
	            // The bytes are decoded with the platform default charset. The length limits
	            // decoding to the bytes read this round, so stale bytes from a longer earlier
	            // chunk are ignored.
	            lineTxt = new String(dst, 0, length);
	            
	            // Empty chunks are never added, so consumers never see "".
	            if(lineTxt!=null && !lineTxt.equals(""))
	            {
	            	synchronized (list) 
		            {
	            		list.add(lineTxt);
		            }
	            }
			}
			inputBuffer.clear();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
