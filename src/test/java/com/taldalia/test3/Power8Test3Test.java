/*
 * Passes the input path, the output folder and the thread count "2" to main, then expects the
 * folder's only file to hold exactly the known top-111 lines.
 */
package com.taldalia.test3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import support.IdFiles;

public class Power8Test3Test {

	@Test
	public void mainWritesTheTop111WithTwoThreads() throws Exception {
		String folder = IdFiles.folder();
		Power8Test3.main(new String[] { IdFiles.write().getPath(), folder, "2" });
		assertEquals(IdFiles.top(), IdFiles.readOnly(folder));
	}
}
