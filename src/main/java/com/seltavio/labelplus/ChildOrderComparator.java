/*
 * Orders Integer keys ascending by numeric value: compare(3, 7) returns -1, compare(7, 3) returns
 * 1, and equal values return 0.
 */
package com.seltavio.labelplus;

import java.util.Comparator;

final class ChildOrderComparator implements Comparator
{
	LabelLayout layout; 
	
	ChildOrderComparator(LabelLayout alayout)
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
