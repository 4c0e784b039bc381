/*
 * Merges several ranked result lists into the top k words by reading row j of every list in turn
 * and never looking a word up directly. execute keeps one Node per word in a map, each with a
 * worst and a best score bound and a BitSet of the lists that have shown it, and narrows these
 * bounds after each row read in a way that depends on the Operation. The first topk distinct words
 * fill top and later ones go to candidate, with one swap allowed per read when a candidate's worst
 * beats top's lowest worst. Reading stops when every list runs out or no candidate's best can
 * still reach top's lowest worst. test builds three ten-row lists and runs a weighted merge for k
 * = 6.
 */
package com.taldalia.nra;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.junit.Test;

public class TestNRA {
	/**
	 * 结果集每一行的节点类
	 */
	class Node implements Comparable<Node> {
		/**
		 * 文档ID
		 */
		private String word;
		/**
		 * 最坏情况下得分
		 */
		private int worst;
		/**
		 * 最好情况下得分
		 */
		private int best;

		/**
		 * 标志位，每一比特位标志当前节点是否从第n个结果集中抽到。
		 */
		private BitSet visited;

		public Node(String id) {
			this(id, 0, 0);
		}

		public Node(String word, int worst, int best) {
			this.word = word;
			this.worst = worst;
			this.best = best;
			visited = new BitSet();
		}

		/**
		 * Both bounds start at the row's count; execute then overrides them for the chosen
		 * Operation.
		 */
		public Node(Result r) {
			this(r.getWord(), r.getCount(), r.getCount());
		}

		/**
		 * 设置指定结果集已访问
		 * 
		 * @param i
		 */
		public void setVisit(int i) {
			// Bit i stands for resultSet[i], the list index used throughout execute.
			visited.set(i, true);
		}

		/**
		 * 判断指定结果集是否被访问过
		 * 
		 * @param i
		 * @return
		 */
		public boolean getVisit(int i) {
			return visited.get(i);
		}

		/**
		 * 获取访问标志
		 * @return 访问标志
		 */
		public BitSet getVisits(){
			// Returns the node's own BitSet, so execute reads its cardinality and findMax/findMin
			// use it as a mask of lists to skip.
			return visited;
		}
		/**
		 * id
		 * 
		 * @return
		 */
		public String getWord() {
			return word;
		}

		/**
		 * 设置id
		 * 
		 * @param word
		 */
		public void setWord(String word) {
			this.word = word;
		}

		/**
		 * 获取最坏得分
		 * 
		 * @return
		 */
		public int getWorst() {
			return worst;
		}

		/**
		 * 设置最坏得分
		 * 
		 * @param worst
		 */
		public void setWorst(int worst) {
			this.worst = worst;
		}

		/**
		 * 获取最好得分
		 * 
		 * @return
		 */
		public int getBest() {
			return best;
		}

		/**
		 * 设置最好得分
		 * 
		 * @param best
		 */
		public void setBest(int best) {
			this.best = best;
		}

		

		@Override
		public int compareTo(Node node) {
			// Orders by worst ascending and breaks ties by word; findWorstNode tests for exactly 1
			// or -1, so on equal worst scores it moves only when the word comparison yields
			// exactly that value.
			if (this.getWorst() > node.getWorst()) {
				return 1;
			} else if (this.getWorst() == node.getWorst()) {
				return this.getWord().compareTo(node.getWord());
			} else {
				return -1;
			}
		}
		
		@Override
		public boolean equals(Object o){
			// Equality looks only at the word, and a Node also equals a Result with the same word,
			// which lets the WEIGHT loop in execute match map nodes to the row just read.
			if(o instanceof Node){
				if(Objects.equals(this.word, ((Node) o).word)){
					return true;
				}else{
					return false;
				}
			}else if(o instanceof Result){
				if(Objects.equals(this.word, ((Result) o).getWord())){
					return true;
				}else{
					return false;
				}
			}else{
				return false;
			}
		}

		@Override
		public String toString() {
			return word + "=[" + worst + "," + best + "] : " + visited;
		}
	}

	/**
	 * 寻找worst最小或最大的节点
	 * 
	 * @param list
	 *            节点ArrayList
	 * @param direction
	 * 			  true寻找最小值，false寻找最大值
	 * @return worst最小或最大的节点
	 */
	public Node findWorstNode(ArrayList<Node> list, boolean direction) {
		// Returns null for an empty list; direction true keeps the lowest worst, false the
		// highest, and the earlier node wins when compareTo gives any other value.
		Node node = null;
		if (list.size() > 0) {
			node = list.get(0);
		}
		for (int i = 1; i < list.size(); i++) {
			if(direction){
				if (1 == node.compareTo(list.get(i))) {
					node = list.get(i);
				}
			}else{
				if (-1 == node.compareTo(list.get(i))) {
					node = list.get(i);
				}
			}

		}
		return node;
	}

	/**
	 * 寻找最大得分最大（是否第一大）的节点
	 * 
	 * @param list
	 *            节点ArrayList
	 * @return 最大得分最大的节点
	 */
	public Node findBestNode(ArrayList<Node> list) {
		// Returns null for an empty list; on equal best scores the earliest node is kept.
		Node node = null;
		if (list.size() > 0) {
			node = list.get(0);
		}
		for (int i = 1; i < list.size(); i++) {
			if (node.getBest() < list.get(i).getBest()) {
				node = list.get(i);
			}
		}
		return node;
	}

	/**
	 * 查询ArrayList中的最大值
	 * 
	 * @param list
	 *            List
	 * @param visited
	 * 			  是否被访问标志
	 * @return 最大值
	 */
	private int findMax(ArrayList<Integer> list, BitSet visited) {
		// Starting at 0 means the result is 0 when the list is empty or every index is flagged;
		// e.g. limits [80,75,93] with bit 2 set gives 80.
		int max = 0;
		for (int i = 0; i < list.size(); i++) {
			if (max < list.get(i) && !visited.get(i)) {
				max = list.get(i);
			}
		}
		return max;
	}

	/**
	 * 查询ArrayList中的最小值
	 * 
	 * @param list
	 *            List
	 * @param visited
	 * 			  是否被访问标志
	 * @return 最小值
	 */
	private int findMin(ArrayList<Integer> list, BitSet visited) {
		// Returns Integer.MAX_VALUE when the list is empty or every index is flagged.
		int min = Integer.MAX_VALUE;
		for (int i = 0; i < list.size(); i++) {
			if (min > list.get(i) && !visited.get(i)) {
				min = list.get(i);
			}
		}
		return min;
	}

	/**
	 * 利用NRA算法实现N个结果集的TopK合并
	 * 
	 * @param resultSet
	 *            结果集
	 * @param op
	 *            运算类型
	 * @param topk
	 *            要查找的topk个数
	 * @return 合并后的结果集
	 */
	public ResultList execute(ResultList[] resultSet, Operation op, int topk) {

		// Each list needs at least one row, because row 0 of every list is read before the main
		// loop.
		int colNum = resultSet.length;
		// 生成返回结果
		ResultList result = new ResultList(topk);
		// 全体节点map
		HashMap<String, Node> source = new HashMap<String, Node>();
		// topK集合
		ArrayList<Node> top = new ArrayList<Node>();
		// 非topK集合
		ArrayList<Node> candidate = new ArrayList<Node>();
		// 用来记录每个领域各自当前行结果
		ArrayList<Integer> limits = new ArrayList<Integer>(colNum);
		// 中间值
		Result r = null;
		Node node = null;
		Node tnode = null;
		Node topWorstNode = null;
		Node canWorstNode = null;
		Node canBestNode = null;
		int best = 0;
		int max = 0;
		int min = 0;
		// 初始化最好情况总得分与各域首行的值
		for (int i = 0; i < colNum; i++) {
			// best starts as the weighted sum of first-row counts, the highest total an unseen
			// word could reach; in test it is 100 + 80 + 93 = 273.
			best += resultSet[i].getResult(0).getCount() * resultSet[i].getWeight();
			// limits holds one last-read count per list; for WEIGHT it is refreshed only after
			// each full round.
			limits.add(resultSet[i].getResult(0).getCount());
		}
		boolean stop = true;
		// j is the row index shared by all lists; the loop ends only through the break below.
		for (int j = 0;; j++) {
			// stop stays true only when every list has run out in this round.
			stop = true;
			// 遍历每一个域
			for (int i = 0; i < colNum; i++) {	
			
				// 某域数据已经被读完
				if (j >= resultSet[i].getSize()) {
					continue;
				} else {
					stop = false;
					// 读取每行数据
					r = resultSet[i].getResult(j);
					// In WEIGHT, best drops by how far list i fell since the last round; in test
					// at j = 1 the lists fall by 2, 5 and 23, so best goes 273, 271, 266, 243.
					if (op == Operation.WEIGHT) {
						// 计算最好情况下总得分
						best -= (limits.get(i) - r.getCount()) * resultSet[i].getWeight();
					} else {
						// 记录最后一次读的值
						limits.set(i, r.getCount());
					}
					// A word seen before is marked for list i before its bounds change, so the
					// loops below treat it as already shown by this list.
					if (source.containsKey(r.getWord())) {
						node = source.get(r.getWord());
						node.setVisit(i);
						if (op == Operation.OR) {
							// For OR, both bounds track the highest count seen for the word across
							// the lists.
							if (node.getBest() < r.getCount()) {
								// i域迄今为止最大的
								node.setBest(r.getCount());
								node.setWorst(r.getCount());
							} else if (node.getWorst() < r.getCount()) {
								// i域不是当前最大
								node.setWorst(r.getCount());
							}
						} else if (op == Operation.AND) {
							// For AND, best is the smallest count seen so far.
							if (node.getBest() > r.getCount()) {
								// 短板效应
								node.setBest(r.getCount());
							}
							// The worst score is fixed once every list has shown the word.
							if (node.getVisits().cardinality() == colNum) {
								node.setWorst(node.getBest());
							}
						} else {
							// 计算最坏情况下的总得分
							node.setWorst(node.getWorst() + r.getCount()
									* resultSet[i].getWeight());
						}
					} else {
						// 构造新节点
						node = new Node(r);
						if(op == Operation.WEIGHT){
							// A newly seen word starts with its weighted count as its worst score
							// and the current total upper bound as its best score.
							node.setWorst(r.getCount() * resultSet[i].getWeight());
							node.setBest(best);
						}else if (op == Operation.OR) {
							// visited is still empty here, so max is the largest last-read count
							// over all lists, list i included; best is raised only if that exceeds
							// this row's count.
							max = findMax(limits, node.getVisits());
							if(max > r.getCount()){
								node.setBest(max);
							}
						} else {
							// For AND, best is capped by the smallest last-read count over all
							// lists, and worst stays 0 until every list has shown the word.
							min = findMin(limits, node.getVisits());
							node.setWorst(0);
							node.setBest(min);
						}
						node.setVisit(i);
						source.put(r.getWord(), node);
						// top未满则加入top，否则加入候选集
						if (top.size() < topk) {
							top.add(node);
						} else {
							candidate.add(node);
						}
					}

					if (op == Operation.OR) {
						// 当前域未读的元素中，与当前节点相同的得分提升至当前节点的最坏得分，
						// 其他元素的最好得分降至当前节点的最好得分
						Iterator<Map.Entry<String, Node>> it = source.entrySet()
								.iterator();
						while (it.hasNext()) {
							Map.Entry<String, Node> pairs = it.next();
							tnode = pairs.getValue();
							// Each row read walks every node in the map, so the cost of a read
							// grows with the number of distinct words seen.
							if (!tnode.getVisit(i)) {
								if (tnode.equals(node)) {
									if (tnode.getBest() < node.getWorst()) {
										tnode.setBest(node.getWorst());
									}
									if (tnode.getWorst() < node.getWorst()) {
										tnode.setWorst(node.getWorst());
									}
								} else {
									if (tnode.getBest() > node.getBest()
											&& tnode.getWorst() < node.getBest()
											) {
										tnode.setBest(node.getBest());
									}
								}
							}
						}
					} else if (op == Operation.AND) {
						Iterator<Map.Entry<String, Node>> it = source.entrySet().iterator();
						while (it.hasNext()) {
							Map.Entry<String, Node> pairs = it.next();
							tnode = pairs.getValue();
							if (!tnode.getVisit(i)) {
								// List i can give it at most its current count.
								if (tnode.getBest() > r.getCount()) {
									tnode.setBest(r.getCount());
									// Worst is reset to 0 whenever best is cut.
									tnode.setWorst(0);
								}
							}
						}
					} else {
						// node is reused as the loop variable here, so after this loop it no
						// longer refers to the word just read.
						Iterator<Map.Entry<String, Node>> it = source.entrySet().iterator();
						while (it.hasNext()) {
							Map.Entry<String, Node> pairs = it.next();
							node = pairs.getValue();
							// 当前元素的某个属性中没有值。
							if (!node.getVisit(i)) {
								// A node not yet shown by list i loses the weighted drop of list i
								// from its best; e.g. at j = 1 list 2 falls 93 to 70, taking 23
								// off every word list 2 has not shown.
								if (node.equals(r)) {
									// 元素和当前元素相同,最坏情况直接计算
									node.setWorst(node.getWorst() + r.getCount() * resultSet[i].getWeight());
								} else {
									// 元素和当前元素不同，属于当前行的未读参数属性参与最好情况得分计算
									node.setBest(node.getBest()
											- (limits.get(i) - r.getCount())
											* resultSet[i].getWeight());
								}
							} else {
								// Nodes already shown by list i are skipped, except the word just
								// read, whose best is cut by the same drop unless list i is the
								// only list that has shown it.
								if (node.equals(r) && node.getVisits().cardinality() != 1) {
									// 两个元素相同
									// 属于当前行的当前参数已经参与最坏情况得分计算,最好得分减去上次参与最好得分计算的值
									node.setBest(node.getBest()
											- (limits.get(i) - r.getCount())
											* resultSet[i].getWeight());
								}
							}
						}
					}
					// 将新插入的节点和top中最小的节点（或者在candidate中比top中最小节点还大的节点）交换
					if (candidate.size() > 0) {
						// canBestNode and topWorstNode are also read by the stop test after the
						// round, so they hold the values from the last read's check, taken before
						// any swap it made.
						topWorstNode = findWorstNode(top,true);
						canWorstNode = findWorstNode(candidate,false);
						canBestNode = findBestNode(candidate);
						if (topWorstNode.getWorst() < canWorstNode.getWorst()) {
							top.remove(topWorstNode);
							top.add(canWorstNode);
							candidate.remove(canWorstNode);
							candidate.add(topWorstNode);
						}
					}
				}
			}
			if (stop == false) {
				if (op == Operation.WEIGHT) {
					// 记录每个域当前行的值
					limits.clear();
					// Refreshing limits once per round makes the next round measure each list's
					// drop from this row.
					for (int k = 0; k < colNum; k++) {
						// A list that has run out keeps its last row's value.
						limits.add(resultSet[k].getResult(Math.min(j, resultSet[k].getSize() - 1)).getCount());
					}
				}
				// 候选集为空，或候选集中最大值不小于topK中的最小值时，继续读取下一行
				if (candidate.size() == 0 || canBestNode.getBest() >= topWorstNode.getWorst()) {
					// Keep reading while there are no candidates or the best candidate could still
					// reach top's lowest worst score.
					continue;
				}
				// Prints the two sets and the stopping row when the result is fixed before the
				// lists run out.
				System.out.println("top : " + top);
				System.out.println("candidate: " + candidate);
				System.out.println("===================================================");
				System.out.println("execute at the line : " + j);
			}
			// Reached when every list has run out, or when the top-k result is fixed.
			break;
		}
		// Results follow top's list order, not sorted by score, and carry each word's worst score
		// as the count.
		Iterator<Node> it = top.iterator();
		while (it.hasNext()) {
			Node tn = it.next();
			Result rr = new Result(tn.getWord(), tn.getWorst());
			result.addResult(rr);
		}
		return result;
	}

	@Test
	public void test(){
		System.out.println("===============================================");
		long startTime = System.currentTimeMillis();
		ResultList[] resultSet = new ResultList[3];
		// Three lists of ten words, each list's counts falling down the rows.
		String[][] idList = { { "a", "b", "c", "d", "e", "f", "g", "h", "i",
				"j" }, { "e", "f", "g", "h", "i", "j", "a", "b", "c", "d" },
				{ "h", "i", "e", "f", "c", "d", "a", "b", "g", "j" } };
		int[][] score = { { 100, 98, 82, 73, 45, 32, 21, 14, 11, 6 },
				{ 80, 75, 62, 55, 53, 45, 39, 37, 26, 19 },
				{ 93, 70, 61, 57, 44, 36, 26, 19, 17, 3 } };
		
		for (int i = 0; i < 3; i++) {
			resultSet[i] = new ResultList();
			for (int j = 0; j < 10; j++) {
				Result r = new Result(idList[i][j], score[i][j]);
				resultSet[i].addResult(r);
			}
			resultSet[i].setWeight(1);
		}
		System.out.println("resultSet[0]" + resultSet[0]);
		// A weighted merge with every weight 1, keeping the top 6 words.
		ResultList rl = execute(resultSet, Operation.WEIGHT, 6);
		System.out.println(rl);
		
		
		long endTime = System.currentTimeMillis();
		System.out.println("耗时:" + (endTime - startTime) + "毫秒");
	}
	
}
