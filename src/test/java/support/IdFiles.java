package support;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Test data: an id file whose counts the tests know, the top lines that topn.Test writes for
 * them, and the capture of what a program prints.
 */
public final class IdFiles {

	/** 112 ids of 1 to 6 digits; ID[k] occurs k + 1 times, so the top 111 has no tie. */
	public static final int[] ID = new int[112];

	static {
		// 111 * 2689 + 7 is 298486, so the modulus never wraps and the ids are distinct and
		// ascending. For example, ID[0] is 7 and ID[1] is 2696.
		for (int k = 0; k < ID.length; k++) {
			ID[k] = (k * 2689 + 7) % 300000;
		}
	}

	private IdFiles() {
	}

	/** Writes ID[k] count(k) times, the ids interleaved round by round. */
	public static File write() throws IOException {
		StringBuilder sb = new StringBuilder();
		// Round r writes ID[r] through ID[111], so ID[k] appears in rounds 0 to k. That gives 112
		// * 113 / 2 = 6328 lines in all.
		for (int round = 0; round < ID.length; round++) {
			for (int k = round; k < ID.length; k++) {
				sb.append(ID[k]).append('\n');
			}
		}
		return write(sb.toString());
	}

	public static File write(String text) throws IOException {
		File file = File.createTempFile("ids", ".txt");
		file.deleteOnExit();
		// Ids are digits only, so US-ASCII holds them byte for byte.
		Files.write(file.toPath(), text.getBytes(StandardCharsets.US_ASCII));
		return file;
	}

	/** The top 111 lines of the file that write() makes, highest count first. */
	public static String top() {
		StringBuilder sb = new StringBuilder();
		// k stops at 1, so ID[0], with count 1, is left out. That leaves 111 lines, starting with
		// ID[111] at count 112.
		for (int k = ID.length - 1; k > 0; k--) {
			sb.append(ID[k]).append("\t\t").append(k + 1).append('\n');
		}
		return sb.toString();
	}

	public static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII);
	}

	/** A new empty folder, its path ending in a separator. */
	public static String folder() throws IOException {
		File dir = Files.createTempDirectory("out").toFile();
		dir.deleteOnExit();
		// The trailing separator lets callers append a file name directly.
		return dir.getPath() + File.separator;
	}

	/** The one file that a program wrote into folder. */
	public static String readOnly(String folder) throws IOException {
		File[] files = new File(folder).listFiles();
		// Exactly one file must be present, so a program that writes a second file fails here.
		if (files.length != 1) {
			throw new AssertionError("expected one output file, found " + files.length);
		}
		files[0].deleteOnExit();
		return read(files[0]);
	}

	public interface Body {
		void run() throws Exception;
	}

	/** Runs body and returns what it printed to System.out. */
	public static String out(Body body) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// UTF-8 with autoflush, so the Chinese labels survive the round trip through bytes.
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			body.run();
		} finally {
			System.setOut(old);
		}
		return bytes.toString("UTF-8");
	}

	/** The lines of text that hold "\t\t", the output lines of a top-k program. */
	public static List<String> wordLines(String text) {
		List<String> lines = new ArrayList<String>();
		for (String line : text.split("\n")) {
			if (line.contains("\t\t")) {
				lines.add(line);
			}
		}
		return lines;
	}
}
