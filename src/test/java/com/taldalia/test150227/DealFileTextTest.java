/*
 * Points Config at an IdFiles input and a fresh output folder, runs the program's main, and
 * expects the only file written there to equal the known top 111.
 */
package com.taldalia.test150227;

import static org.junit.Assert.assertEquals;

import com.taldalia.constant.Config;

import org.junit.Test;

import support.IdFiles;

public class DealFileTextTest {

	@Test
	public void mainWritesTheTop111OfTheConfigFile() throws Exception {
		Config.sourceFilePath = IdFiles.write().getPath();
		String folder = IdFiles.folder();
		Config.outputFilePath = folder + Config.getFileName();
		// Fully qualified because the imported JUnit annotation already takes the simple name
		// Test.
		com.taldalia.test150227.Test.main(new String[0]);
		assertEquals(IdFiles.top(), IdFiles.readOnly(folder));
	}
}
