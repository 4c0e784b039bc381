package com.taldalia.nra;

import java.util.ArrayList;
import java.util.List;

/**
 * 结果List封装
 */ 

public class ResultList implements Cloneable{

	/**
	 * 结果集、查询词
	 */
	private List<Result> resultList;
	
	/**
	 * 查询权值
	 */
	private int weight;
	
	/**
	 * Default weight of 1 leaves each score unscaled in weighted merges.
	 */
	public ResultList(){
		resultList = new ArrayList<Result>();
		weight = 1;
	}
	
	public ResultList(int num){
		this(num, 1);
	}
	
	public ResultList(int num, int weight){
		resultList = new ArrayList<Result>(num);
		this.weight = weight;
	}
	
	/**
	 * 获取result数组
	 * @return List<Result> 结果集
	 */
	public List<Result> getResultList(){
		return this.resultList;
	}
	/**
	 * 获取result数组中的指定项
	 * @param i
	 * @return
	 */
	public Result getResult(int i){
		return this.resultList.get(i);
	}
	
	/**
	 * 获取权值
	 * @return
	 */
	public int getWeight(){
		return this.weight;
	}
	
	/**
	 * 设置权值
	 * @param weight 权值
	 */
	public void setWeight(int weight){
		this.weight = weight;
	}
	
	/**
	 * 设置result数组中的指定项
	 * @param result 结果集
	 * @param i result数组中的第几项
	 */
	public void setResult(Result result, int i){
		// Copies word and count into the stored Result rather than replacing it, so the index must
		// already exist.
		Result temp = resultList.get(i);
		temp.setWord(result.getWord());
		temp.setCount(result.getCount());
	}
	/**
	 * 在result末尾添加一个结果集
	 * @param result 结果集
	 */
	public void addResult(Result result){
		this.resultList.add(result);
	}
	
	/**
	 * 返回result数组大小
	 * @return result数组大小
	 */
	public int getSize(){
		return this.resultList.size();
	}
	
	@Override
	public boolean equals(Object obj){
		if(obj instanceof ResultList){
			ResultList other = (ResultList) obj;
			boolean flags = true;
			// Compares only the overlapping prefix; the size check below then rejects lists of
			// different length.
			for(int i = 0; i < resultList.size() && i < other.resultList.size(); i++){
				flags = flags && resultList.get(i).equals(other.resultList.get(i));
			}
			if(flags && resultList.size() == other.resultList.size()){
				return true;
			}else{
				return false;
			}
		}else{
			// Non-ResultList arguments fall back to identity comparison.
			return super.equals(obj);
		}
	}
	
	@Override
	protected Object clone() throws CloneNotSupportedException{
		ResultList resultListCloneList = null;
		if(this.resultList != null){
			// The clone gets the default weight of 1, not this list's weight, while each Result is
			// cloned deeply.
			resultListCloneList = new ResultList();
			for(Result result : this.resultList){
				resultListCloneList.resultList.add((Result) result.clone());
			}
			return resultListCloneList;
		}else{
			return resultListCloneList;
		}
	}
	
	@Override
	public String toString(){
		return resultList + " weight:" + weight;
	}
}
