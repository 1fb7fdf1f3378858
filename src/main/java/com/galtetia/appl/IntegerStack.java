package com.galtetia.appl;

import java.util.EmptyStackException;

/**
 * Uses the inherited offset and values; the top of the stack is values[offset].
 */
public class IntegerStack extends IntegerArray {

/**
 * Construit une Pile vide.
 */
public IntegerStack() {
    this(20);
}
/**
 * Construit une Pile de capacité spécifiée.
 */
public IntegerStack(int initialCapacity) {
    super(initialCapacity);
}
/**
 * Indique si la pile est vide ou non.
 */
public boolean empty() {
	return isEmpty();
}
/**
 * Retourne sans le retirer l'élément au sommet de la pile.
 * 
 * @exception EmptyStackException si la pile est vide.
 */
public int peek() {
	// Reads the top without changing offset.
	if (offset == -1)
		throw new EmptyStackException();
	else
		return values[offset];
}
/**
 * Retourne et retire l'élément au sommet de la pile.
 * 
 * @exception EmptyStackException si la pile est vide.
 */
public int pop() {
	// Returns the top, then lowers offset; the slot keeps its old value.
	if (offset == -1)
		throw new EmptyStackException();
	else
		return values[offset--];
}
/**
 * Ajoute un élément au sommet de la pile et le retourne.
 */
public int push(int value) {
    // Same 2n+1 growth as IntegerArray.add, but returns the pushed value instead of true.
    offset++;
	if (offset >= values.length) {
		// Recalculer l'array
		int[] temp = new int[2 * values.length + 1];
		System.arraycopy(values, 0, temp, 0, values.length);
		values = temp;
	}
	values[offset] = value;
	return value;
}
/**
 * Elagage...
 */
public void removeAllElements() {
	// Only the count is reset; capacity is kept.
	clear();
}
}
