/*
 * Here z appears only on the first line, four times, so reporting z with 4 shows that the first
 * line is counted too.
 */
package com.taldalia.util;

import static org.junit.Assert.assertTrue;

import com.taldalia.constant.Config;

import org.junit.Test;

import support.IdFiles;

public class SearchMaxCountStringTest {

	@Test
	public void mainCountsTheFirstLineToo() throws Exception {
		Config.sourceFilePath = IdFiles.write("zzzz\na\nab\n").getPath();
		String out = IdFiles.out(() -> SearchMaxCountString.main(new String[0]));
		assertTrue(out, out.contains("出现次数最多的字符是z，") && out.contains("它一共出现了4次."));
	}
}
