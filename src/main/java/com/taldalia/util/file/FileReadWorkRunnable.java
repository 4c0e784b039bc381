package com.taldalia.util.file;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

/**
 * Reads chunks of up to SIZE bytes from a shared channel into a shared list until end of file.
 */
class FileReadWorkRunnable implements Runnable {
	
	private static final int SIZE = 2449408;
	
	private FileChannel fc;
	
	private List<String> list;

	public FileReadWorkRunnable(FileChannel fc, List<String> list) {
		this.fc = fc;
		this.list = list;
	}


	@Override
	public void run() {
		// Locked on the shared channel, so each read and its add go together and chunks stay in
		// file order.
		synchronized (fc) {
		byte[] barray = new byte[SIZE];
		ByteBuffer bb = ByteBuffer.wrap(barray);
		String t = null;
		try {
			while(fc.read(bb) != -1 ) {
				// only the bytes filled by this read
				t = new String(barray, 0, bb.position());
				list.add(t);
				bb.clear();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			t = null;
			barray = null;
			bb.clear();
			bb = null;
		}
		}
	}

}
