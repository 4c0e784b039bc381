/*
 * Tests StringUtil: main must print every line value that shares the highest count, and
 * maxCountOfCharacters must trim lines, skip blank ones and reject a null path.
 */
package com.taldalia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldalia.constant.Config;

import java.util.Collections;

import org.junit.Test;

import support.IdFiles;

public class StringUtilTest {

	@Test
	public void mainPrintsEveryLineSharingTheTopCount() throws Exception {
		// 5 and 7 each occur twice and 3 only once, so both tied values must be printed and 3 must
		// not.
		Config.sourceFilePath = IdFiles.write("5\n7\n5\n3\n7\n").getPath();
		String out = IdFiles.out(() -> StringUtil.main(new String[0]));
		assertTrue(out, out.contains("出现最多是：5\n出现次数为：2\n") && out.contains("出现最多是：7\n出现次数为：2\n"));
		assertTrue(out, !out.contains("出现最多是：3"));
	}

	@Test
	public void maxCountOfCharactersTrimsLinesSkipsBlankOnesAndRefusesNull() throws Exception {
		// " 5 " trims to 5 and joins the later 5, and the empty and space-only lines add nothing,
		// giving a count of 2; 7, with one, is left out.
		String path = IdFiles.write(" 5 \n\n \n5\n7\n").getPath();
		assertEquals(Collections.singletonMap("5", 2), StringUtil.maxCountOfCharacters(path));
		try {
			StringUtil.maxCountOfCharacters(null);
		} catch (NullPointerException e) {
			assertEquals("path", e.getMessage());
			return;
		}
		// Reached only if the null path threw no NullPointerException.
		throw new AssertionError("no NullPointerException");
	}
}
