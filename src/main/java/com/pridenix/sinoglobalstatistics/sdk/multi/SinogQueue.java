package com.pridenix.sinoglobalstatistics.sdk.multi;

/**
 * <p>Title: SinogQueue.java</p>
 * <p>Description: 实现Sdk的请求队列，用于缓存</p>
 *
 */
public interface SinogQueue<E> {
	 
	/** 
	* @Title: isEmpty 
	* @Description: 判断队列是否为空
	 */
	public boolean isEmpty() ;
	/** 
	* @Title: size 
	* @Description: 队列的实际大小
	 */
	public int size() ;
	/** 
	* @Title: enter 
	* @Description: 将元素放入队列
	 */
	public void enter(E o) ;
	/** 
	* @Title: pop 
	* @Description: 出列
	 */
	public E pop() ;
	/** 
	* @Title: clear 
	* @Description: 清空所有元素
	 */
	public void clear() ;
	/** 
	* @Title: getCapacity 
	* @Description: 获取队列的实际容量
	 */
	public int getCapacity() ;
	
	
	/** 
	* @Title: get 
	* @Description: 获取第一个元素
	 */
	public E get() ;
	
}
