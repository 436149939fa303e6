package com.pridenix.sinoglobalstatistics.sdk.multi;

/**
 * Circular array queue; head is -1 when empty. size, enter and pop are synchronized, because the
 * work thread polls and pops while app threads enter. It grows by 10 slots when full and shrinks to size
 * + 10 when capacity is at least three times size.
 */
public class TaskQueue<E> implements SinogQueue<E>{

	
	private Object elements[];
	private int size = 0; //实际数据大小
	private int head = -1; //队列头
	private int rear = -1; //队列尾
	private int capacity = 10; //实际的队列容量
	
	public TaskQueue() {
		elements = new Object[capacity];
		size = 0;
		head = -1;
		rear = -1;
	}
	
	
	public TaskQueue(int newcapacity) {
		// Capacities below 10 are raised to 10.
		if(newcapacity > capacity){
			capacity = newcapacity;
		}
		elements = new Object[capacity];
		size = 0;
		head = -1;
		rear = -1;
	}
	
	public TaskQueue(TaskQueue<E> queue){
		// Copies the elements in order from head, so the new queue starts at index 0. An empty
		// queue has nothing to copy.
		Object  newElements[] = new Object[queue.size() + 10];
		if(queue.size() > 0){
			copyElements(queue, newElements);
		}
		this.elements = newElements;
		this.head = 0;
		this.rear = queue.size - 1;
		this.size = queue.size;
		this.capacity = queue.size + 10;
	}
	
	public boolean isEmpty() {
		return size == 0;
	}

	public synchronized int size() {
		return size;
	}

	@Override
	public synchronized void enter(E o) {
		//容量不足时扩大10个位置
		if(size == elements.length){
			Object[] newElements = new Object[size + 10];
			copyElements(this, newElements);
			this.elements = newElements;
			this.head = 0;
			this.rear = size - 1;
			this.capacity += 10;
		}
		// After the queue is empty (head -1), the next element goes to slot 0.
		if(head == -1){
			elements[0] = o;
			this.head = 0;
			this.rear = 0;
		}else{
			rear = (rear + 1)%capacity;  //循环
			elements[rear] = o;
		}
		size++;
	}

	public synchronized E pop() {
		if(size == 0){
			throw new RuntimeException();
		}else{
			Object o = elements[head];
			size--;
			if(size == 0){ //清空
				head = -1;
			}else{
				head = (head +1)%capacity; //循环
			}
			//当实际数据小于容量的1/3时开始缩容
			if(size > 0 && capacity/size >= 3){
				Object[] newElements = new Object[size + 10];
				copyElements(this, newElements);
				elements = newElements;
				this.head = 0;
				this.rear = size - 1;
				this.capacity = size + 10;
			}
			return (E) o;
		}
	}
	
	public void clear(){
		head = -1;
		size = 0;
	}

	@Override
	public E get() {
		if(head == -1){
			throw new RuntimeException();
		}
		return (E) elements[head];
	}
	
	@Override
	public String toString() {
		if(size == 0){
			return "[]";
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		// Walks from head, wrapping by capacity, up to rear, which is appended last without a
		// comma.
		for(int index = head ; index%capacity != rear ; index++){
			buffer.append(elements[index%capacity]+",");
		}
		buffer.append(elements[rear]);
		buffer.append("]");
		return buffer.toString() ;
	}
	
	
	public int getCapacity() {
		return capacity;
	}

	@SuppressWarnings("rawtypes")
	private void copyElements(TaskQueue queue,Object newElements[]){
		if(newElements.length < queue.size){
			throw new RuntimeException();
		}else{
			int index = queue.head;
			int newElementsindex = 0;
			for(;index%queue.capacity != queue.rear;index++){
				newElements[newElementsindex] = queue.elements[index%queue.capacity];
				newElementsindex++;
			}
			newElements[newElementsindex] = queue.elements[queue.rear];
		}
	}
	
}
