/*
 * Base result holder; found stays false until a search records a match.
 */
package org.zalteno;

class Slot {
    public boolean found = false;
}
