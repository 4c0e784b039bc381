package com.taldalia.nra;

/**
 * 运算
 */ 


public enum Operation {
	/**
	 * AND运算
	 */
	AND, 
	/**
	 * OR运算
	 */
	OR,
	/**
	 * 带权值运算
	 */
	WEIGHT
}
