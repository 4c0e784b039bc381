/*
 * Digit trie node: cnt counts the numbers that end here, and children is indexed by digit.
 */
package com.taldalia.word;

class NumberTreeNode {
	int cnt = 0;
    	NumberTreeNode[] children = new NumberTreeNode[10];
}
