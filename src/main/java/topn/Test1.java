/*
 * Reads one integer id per line, counts the occurrences of each id in a HashMap, and writes up to
 * N of the most frequent ids with their counts, one per line, to a second file. The counts are
 * inverted into a TreeMap keyed by count, which keeps at most N distinct counts by evicting the
 * smallest. That map is then drained from the highest key until N lines are written. The invert
 * method builds the same bounded map from a given frequency map and returns it.
 */
package topn;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Test1 {
	
	public static final int N = 111;
	
	public static void main(String[] args) throws IOException {
		
		long t1 = System.currentTimeMillis();
		
		String idFile = args[0];
		String topnFile = args[1];
		
		HashMap<Integer, Integer> frequency = new HashMap<Integer, Integer>();
		
		FileReader fr = new FileReader(idFile);
		BufferedReader br = new BufferedReader(fr);
		
		long statT1 = System.currentTimeMillis();
		
		String line = null;
		while ((line = br.readLine()) != null) {
			int id = Integer.parseInt(line);
			// A missing entry marks the first sighting, so the count starts at 1.
			Integer n = frequency.get(id);
			if (n == null) {
				n = 1;
			} else {
				n++;
			}
			frequency.put(id, n);
		}
		
		long statT2 = System.currentTimeMillis();
		
		br.close();
		fr.close();
		
		long invertT1 = System.currentTimeMillis();
		
		TreeMap<Integer, List<Integer>> invertMap = new TreeMap<Integer, List<Integer>>();
		
		for (Map.Entry<Integer, Integer> e : frequency.entrySet()) {
			Integer n = e.getValue();
			Integer i = e.getKey();
			// With N = 111 and 111 keys whose smallest is 5: an id seen 4 times is skipped; one
			// seen 5 times joins key 5's list; one seen 7 times adds key 7, which pushes the size
			// to 112 and drops key 5 with all its ids.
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
		
		long invertT2 = System.currentTimeMillis();
		
		StringBuilder sb = new StringBuilder();
		int count = 0;
		
		// Draining from lastKey yields descending counts, and the labelled break stops partway
		// through a list once N lines are written. Ids with equal counts follow HashMap iteration
		// order.
		loop:
		while (!invertMap.isEmpty()) {
			Integer k = invertMap.lastKey();
			List<Integer> v = invertMap.get(k);
			invertMap.remove(k);
			
			for (Integer id : v) {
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
	
	/**
	 * Returns at most N count keys, each mapped to the ids having that count, using the same
	 * skip-and-evict rule as main.
	 */
	public static TreeMap<Integer, List<Integer>> invert(HashMap<Integer, Integer> frequency) {
		TreeMap<Integer, List<Integer>> invertMap = new TreeMap<Integer, List<Integer>>();
		
		for (Map.Entry<Integer, Integer> e : frequency.entrySet()) {
			Integer n = e.getValue();
			Integer i = e.getKey();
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
		
		return invertMap;
	}
}
