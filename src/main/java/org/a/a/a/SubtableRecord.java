/*
 * Pairs a CmapSubtable with a checksum, offset, flags and length; all are fixed at construction
 * and only read back through the getters.
 */
package org.a.a.a;

class SubtableRecord {

    /**
     * Stored as given, so the record and its caller share the same subtable object.
     */
    final CmapSubtable subtable;
    
    private final int checksum;
    private final int offset;
    private final short flags;
    private final int length;
    
    SubtableRecord(CmapSubtable subtable, int checksum, int offset, short flags, int length) {
        this.subtable = subtable;
        this.checksum = checksum;
        this.offset = offset;
        this.flags = flags;
        this.length = length;
    }

    final int getChecksum() {
        return checksum;
    }

    final int getOffset() {
        return offset;
    }

    final short getFlags() {
        return flags;
    }

    final int getLength() {
        return length;
    }
    
}
