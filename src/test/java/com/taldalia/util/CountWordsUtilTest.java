/*
 * Points Config at an IdFiles input and a fresh output folder, runs CountWordsUtil.main, and
 * expects its single output file to equal the known top 111.
 */
package com.taldalia.util;

import static org.junit.Assert.assertEquals;

import com.taldalia.constant.Config;

import org.junit.Test;

import support.IdFiles;

public class CountWordsUtilTest {

	@Test
	public void mainWritesTheTop111OfTheConfigFile() throws Exception {
		Config.sourceFilePath = IdFiles.write().getPath();
		String folder = IdFiles.folder();
		Config.outputFilePath = folder + Config.getFileName();
		CountWordsUtil.main(new String[0]);
		assertEquals(IdFiles.top(), IdFiles.readOnly(folder));
	}
}
