/*
 * Trie node holding a count and 26 child links, all empty at first.
 */
package com.taldalia.word;

class CharTreeNode {
	int cnt = 0;
	CharTreeNode[] children = new CharTreeNode[26];
	
}
