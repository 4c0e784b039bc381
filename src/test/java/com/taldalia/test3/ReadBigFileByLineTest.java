/*
 * Runs ReadBigFileByLine on an id file with added empty and whitespace-only lines, and expects the
 * output to be unchanged, so such lines must add no counts.
 */
package com.taldalia.test3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import support.IdFiles;

public class ReadBigFileByLineTest {

	@Test
	public void mainWritesTheTop111OfTheGivenFileSkippingBlankLines() throws Exception {
		String folder = IdFiles.folder();
		// Every line holding just 7 that follows another line gets an empty line and a line of two
		// spaces in front of it.
		String text = IdFiles.read(IdFiles.write()).replace("\n7\n", "\n\n  \n7\n");
		ReadBigFileByLine.main(new String[] { IdFiles.write(text).getPath(), folder });
		assertEquals(IdFiles.top(), IdFiles.readOnly(folder));
	}
}
