/*
 * Orders Integer keys ascending by value, so a TreeMap built with it iterates child ids lowest
 * first.
 */
package com.seltavio.labelplus;

import java.util.Comparator;

final class ChildIdComparator implements Comparator
{
	LabelLayout layout; 
	
	ChildIdComparator(LabelLayout alayout)
	{
		layout = alayout;
	}

	public int compare(Object o1, Object o2) 
	{
		Integer id1 = (Integer)o1;
		Integer id2 = (Integer)o2;
		if (id1 > id2) return 1;
		if (id1 < id2) return -1;
		return 0;
	}
}
