package com.galtetia.appl;

/**
 * Growable array of primitive int values.
 */
public class IntegerArray {

	/**
	 * Index of the last stored value; -1 means empty, so size is offset + 1.
	 */
	protected int offset = -1;
	protected int[] values;

/**
 * Construit un Vecteur vide.
 */
public IntegerArray() {
    this(20);
}
/**
 * Construit un Vecteur de capacité spécifiée.
 */
public IntegerArray(int initialCapacity) {
    values = new int[initialCapacity];
}
/**
 * Add in the top of vector a value.
 */
public boolean add(int value) {
    offset++;
	if (offset >= values.length) {
		// Capacity grows to 2n+1, so even a zero capacity grows: 0, 1, 3, 7.
		int[] temp = new int[2 * values.length + 1];
		System.arraycopy(values, 0, temp, 0, values.length);
		values = temp;
	}
	values[offset] = value;
	return true;
}
/**
 * Clears the vector.
 */
public void clear() {
    // Old values stay in the array; only the count is reset.
    offset = -1;
}
/**
 * Returns element at position index, without removing it.
 */
public int get(int index) {
    // Only the upper bound is checked. A negative index fails at the array access.
    if (index > offset)
         throw new ArrayIndexOutOfBoundsException(index);
    return values[index];
}
/**
 * Tests whether the vector is empty or not.
 */
public boolean isEmpty() {
    if (offset == -1)
        return true;
    else
        return false;
}
/**
 * Size.
 */
public int size() {
    return offset+1;
}
/**
 * Returns internal array of values objects.
 */
public int[] toArray() {
    // This is the backing array itself. Its length is the capacity, and slots past size()-1 hold
    // stale values or zeros.
    return values;
}
}
