/*
 * Stands for any tag the parser does not read; such a table is listed in the font but never
 * parsed.
 */
package org.a.a.a;

public class UnknownTable extends TTFTable {

}
