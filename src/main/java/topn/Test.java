/*
 * Reads a file of one integer id per line, counts how often each id occurs, and writes up to N of
 * the most frequent ids with their counts to a second file. The input is loaded into memory and
 * tallied in an array indexed by id. The tallies are then folded into a TreeMap from count to ids
 * that holds at most N distinct counts, and that map is drained from the highest count to build
 * the output. Times for the whole run and for the counting and inverting phases are printed.
 */
package topn;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Test {
	
	/**
	 * Both the number of output lines and the cap on distinct counts kept in the inverted map.
	 */
	public static final int N = 111;
	
	public static void main(String[] args) throws IOException {
		
		long t1 = System.currentTimeMillis();
		
		String idFile = args[0];
		String topnFile = args[1];
		
		FileInputStream fis = new FileInputStream(idFile);
		byte[] data = new byte[fis.available()];
		fis.read(data);
		fis.close();
		ByteArrayInputStream bis = new ByteArrayInputStream(data);
		InputStreamReader isr = new InputStreamReader(bis);
		BufferedReader br = new BufferedReader(isr);
		
		long statT1 = System.currentTimeMillis();
		
		String line = null;
		// Counts are indexed directly by id, so each id must lie in 0..299999; maxId bounds the
		// later scan.
		int[] freq = new int[300000];
		int maxId = 0;
		while ((line = br.readLine()) != null) {
			int id = Integer.parseInt(line);
			freq[id] ++;
			if (maxId < id) {
				maxId = id;
			}
		}
		
		long statT2 = System.currentTimeMillis();
		
		br.close();
		isr.close();
		bis.close();
		
		long invertT1 = System.currentTimeMillis();
		
		TreeMap<Integer, List<Integer>> invertMap = new TreeMap<Integer, List<Integer>>();
		
		for (int i = 0; i <= maxId; i++) {
			Integer n = freq[i];
			if (n > 0) {
				// Once N distinct counts are held, a count below the smallest key cannot reach the
				// top N and is skipped; an equal count joins that key's list.
				if (invertMap.size() >= N) {
					Integer firstKey = invertMap.firstKey();
					if (firstKey > n) {
						continue;
					}
				}
				
				List<Integer> ids = invertMap.get(n);
				if (ids == null) {
					ids = new ArrayList<Integer>();
					invertMap.put(n, ids);
				}
				
				ids.add(i);
				
				if (invertMap.size() > N) {
					invertMap.remove(invertMap.firstKey());
				}
			}
		}
		
		long invertT2 = System.currentTimeMillis();
		
		StringBuilder sb = new StringBuilder();
		int count = 0;
		
		loop:
		while (!invertMap.isEmpty()) {
			Integer k = invertMap.lastKey();
			List<Integer> v = invertMap.get(k);
			invertMap.remove(k);
			
			for (Integer id : v) {
				// Each line is the id, two tabs, then its count; because the scan ran upward, ids
				// sharing a count come out in ascending order.
				sb.append(id).append("\t\t").append(k).append("\n");
				
				count++;
				
				if (count >= N) {
					break loop;
				}
			}
		}
		
		FileWriter fw = new FileWriter(topnFile);
		BufferedWriter bw = new BufferedWriter(fw);
		
		fw.write(sb.toString());
		
		bw.close();
		fw.close();
		
		long t2 = System.currentTimeMillis();
		
		System.out.println("total millis: " + (t2 - t1));
		
		System.out.println("stat: " + (statT2 - statT1));
		System.out.println("invert: " + (invertT2 - invertT1));
	}
}
