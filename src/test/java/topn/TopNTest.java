/*
 * Runs topn.Test and Test1, each of which reads an id file and writes a top-N file, and compares
 * their output with the expected lines. It also checks Test1.invert, which groups ids by count and
 * keeps only the N highest counts.
 */
package topn;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.junit.Test;

import support.IdFiles;

public class TopNTest {

	private static String run(boolean map, String idFile) throws Exception {
		File out = File.createTempFile("top", ".txt");
		out.deleteOnExit();
		String[] args = { idFile, out.getPath() };
		if (map) {
			Test1.main(args);
		} else {
			// Fully qualified because the imported JUnit annotation already takes the simple name
			// Test.
			topn.Test.main(args);
		}
		return IdFiles.read(out);
	}

	@Test
	public void testWritesTheTop111() throws Exception {
		assertEquals(IdFiles.top(), run(false, IdFiles.write().getPath()));
	}

	@Test
	public void testKeepsOnlyNLinesWhenCountsTieSmallestIdsFirst() throws Exception {
		StringBuilder ids = new StringBuilder();
		StringBuilder expected = new StringBuilder();
		// 120 ids written once each, in descending order; the output must keep only 111 lines, the
		// ids 0 to 110, so ties are broken by the smallest id.
		for (int id = 119; id >= 0; id--) {
			ids.append(id).append('\n');
		}
		for (int id = 0; id < 111; id++) {
			expected.append(id).append("\t\t1\n");
		}
		assertEquals(expected.toString(), run(false, IdFiles.write(ids.toString()).getPath()));
	}

	@Test
	public void test1WritesTheTop111() throws Exception {
		assertEquals(IdFiles.top(), run(true, IdFiles.write().getPath()));
	}

	@Test
	public void invertKeepsTheNHighestCountsWithTiesGrouped() {
		HashMap<Integer, Integer> frequency = new HashMap<Integer, Integer>();
		// Ids 0 to 114 get counts 1 to 115, and id 500 also gets 115, so count 115 holds two ids.
		for (int id = 0; id < 115; id++) {
			frequency.put(id, id + 1);
		}
		frequency.put(500, 115);
		TreeMap<Integer, List<Integer>> invert = Test1.invert(frequency);
		assertEquals(Test1.N, invert.size());
		// With the size equal to N and the first key 5, the kept keys run from 5 to 115, which is
		// 111 counts.
		assertEquals(Integer.valueOf(5), invert.firstKey());
		List<Integer> top = invert.get(115);
		// Sorted first because the order of ids within a count group is not fixed.
		top.sort(null);
		assertEquals(Arrays.asList(114, 500), top);
	}
}
