/*
 * Hands out Integer objects, reusing cached instances for small non-negative values. The cache
 * starts with 0 to 50 and grows when a value is requested that lies within twice its length.
 */
package com.galtetia.appl;

final public class IntegerFactory {
	private static Integer[] array = new Integer[51];
		static {
			for (int i = 0; i < array.length; i++)
				array[i] = new Integer(i);
		}
private IntegerFactory() {
    super();
}
public static Integer getInteger(int value) {
		// With 51 slots, 51 to 102 grow the cache to 103 entries, while 103 and above, or a
		// negative value, get a fresh Integer that is not cached.
		if (value >= 0 && value < array.length)
			return array[value];
		else if (value < 0 || value > 2 * array.length)
			return new Integer(value);
		else {
			// Recalculer l'array
			Integer[] temp = new Integer[2 * array.length + 1];
			System.arraycopy(array, 0, temp, 0, array.length);
			for (int i = array.length; i < temp.length; i++)
				temp[i] = new Integer(i);
			array = temp;
			return array[value];
		}
}
}
