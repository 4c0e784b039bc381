/*
 * Runs ReadBigFileByBuffer on the IdFiles data after forcing the reader's static buffer size down,
 * and expects the same top 111 as the other readers produce.
 */
package com.taldalia.test3;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

import support.IdFiles;

public class ReadBigFileByBufferTest {

	@Test
	public void mainWritesTheTop111ReadInSmallChunks() throws Exception {
		// chunks of 100 bytes, so each reader's range is cut into many
		Field bufferSize = FileReadWorkRunnable.class.getDeclaredField("BUFFER_SIZE");
		bufferSize.setAccessible(true);
		// set(null, ...) writes the static field, so the smaller size stays in effect for any
		// later test in the same JVM.
		bufferSize.set(null, 100);
		String folder = IdFiles.folder();
		ReadBigFileByBuffer.main(new String[] { IdFiles.write().getPath(), folder });
		assertEquals(IdFiles.top(), IdFiles.readOnly(folder));
	}
}
