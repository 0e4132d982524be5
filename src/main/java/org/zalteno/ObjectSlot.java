/*
 * Holds the object result of a search, together with the found flag inherited from Slot.
 */
package org.zalteno;

class ObjectSlot<T> extends Slot {
	public T value;
}
