/*
 * Holds three public static int arrays of three, three and five ids; the eleven values run on
 * consecutively from one array into the next.
 */
package com.seltavio.labelplus;

// Groups of attribute resource ids
public final class AttrIds
{
	public static final int[] attrIdsOne = { 2130771968, 2130771969,
			2130771970 };
	public static final int[] attrIdsTwo = { 2130771971, 2130771972,
			2130771973 };
	public static final int[] attrIdsThree = { 2130771974, 2130771975,
			2130771976, 2130771977, 2130771978 };
}
