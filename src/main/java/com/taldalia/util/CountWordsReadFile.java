package com.taldalia.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.List;

/**
 * 读文件内容
 *
 */
class CountWordsReadFile implements Runnable {
    private FileChannel fc;
    private MappedByteBuffer mbBuf;
    private List<String> list;

    public CountWordsReadFile(List<String> list,File src,long start,long size){
        try {
            fc = new RandomAccessFile(src, "r").getChannel();
            mbBuf = fc.map(FileChannel.MapMode.READ_ONLY, start, size);
            // The mapping stays valid once the channel is closed.
            fc.close();
            this.list = list;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void run() {
        String str="";
        // This locks only this reader instance; concurrent adds to the shared list rely on the
        // list being synchronized.
        synchronized (this) {
            // Decodes only the bytes of this chunk, which starts and ends at a line break.
            str = Charset.forName("UTF-8").decode(mbBuf).toString();
            list.add(str);
        }
    }
}
