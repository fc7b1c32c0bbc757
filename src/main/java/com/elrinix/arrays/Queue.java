/*
 * Fixed-capacity ring buffer. push writes at last and pop reads at first, and each index wraps to
 * 0 when it reaches capacity. size keeps the count, so a full queue and an empty one can be told
 * apart even when first equals last. Every change to this state is synchronized on the queue.
 */
package com.elrinix.arrays;

import com.core.Debug;

public class Queue<T>
{
    private int capacity;
    private Object[] events;

    private int size = 0;
    private int first = 0; 
    private int last = 0;

    public Queue(int capacity) 
    {    	
        this.capacity = capacity;
        this.events = new Object[capacity];
    }   
    
    public synchronized void clear()
    {
    	size = 0;
    	first = 0;
    	last = 0;
    }    

    /**
     * Returns e once it is stored, or null when size has reached capacity. With capacity 3 and
     * three pushes, last wraps back to 0.
     */
    public T push(T e) 
    {
    	Debug.log("Queue.push(Ljava/lang/Object;)Ljava/lang/Object; entered...");    	
    	synchronized (this) 
    	{
            if (size < capacity) 
            {
                events[last] = e;
                size++;
                last++;
                if (last >= capacity) 
                	last = 0;
            } 
            else 
            	e = null;
        }
        return e;
    }

    @SuppressWarnings("unchecked")
	public T pop()
    {
        Debug.log("Queue.pop()Ljava/lang/Object; entered...");
    	T res = null;
        synchronized (this)
        {
        	if (size > 0)
        	{
        		res = (T) events[first];
        		size--;
        		first++;
        		if (first >= capacity) 
            	first = 0;
        	} 
        	else 
        		res = null;
        }
        return res;
    }

	public synchronized int getCapacity()
	{
		return capacity;
	}
	
	public synchronized int getSize() 
	{
		return size;
	}

	public synchronized boolean isEmpty()
	{
		return (size==0);
	}	
}
