/*
 * Holds the int result of a search, together with the found flag inherited from Slot.
 */
package org.zalteno;

class IntSlot extends Slot {
	public int value;
}
