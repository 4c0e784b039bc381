/*
 * Tests FileOperater: main must copy a multi-chunk file from Config.sourceFilePath to
 * Config.outputFilePath byte for byte, and outPutToFile must write at most 111 words that
 * readToString reads back.
 */
package com.taldalia.util.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.taldalia.constant.Config;
import com.taldalia.word.Word;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;

import support.IdFiles;

public class FileOperaterTest {

	@Test
	public void mainCopiesAFileOfSeveralChunksInOrder() throws Exception {
		// ten chunks of 2,449,408 bytes of random ids
		StringBuilder sb = new StringBuilder();
		Random random = new Random(3);
		// The loop stops at the first line that reaches the length, so the file ends up to one
		// line past ten full chunks.
		while (sb.length() < 10 * 2449408) {
			sb.append(random.nextInt(300000)).append('\n');
		}
		File source = IdFiles.write(sb.toString());
		Config.sourceFilePath = source.getPath();
		String folder = IdFiles.folder();
		Config.outputFilePath = folder + Config.getFileName();
		FileOperater.main(new String[0]);
		assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(new File(Config.outputFilePath).toPath()));
		// The copy is about 24 MB, so it is deleted right away rather than left until exit.
		new File(Config.outputFilePath).delete();
	}

	@Test
	public void outPutToFileWritesAtMost111WordsThatReadToStringReadsBack() throws Exception {
		Word[] words = new Word[120];
		StringBuilder expected = new StringBuilder();
		for (int i = 0; i < words.length; i++) {
			// Counts fall as i rises (200 down to 81); only the first 111 words, in array order,
			// are expected in the file.
			words[i] = new Word(i, 200 - i);
			if (i < 111) {
				expected.append(i).append("\t\t").append(200 - i).append('\n');
			}
		}
		File out = File.createTempFile("top", ".txt");
		out.deleteOnExit();
		FileOperater.outPutToFile(words, out.getPath());
		assertEquals(expected.toString(), FileOperater.readToString(out.getPath()));
	}
}
