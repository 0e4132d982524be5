/*
 * Declares an empty package-private class with no fields or methods.
 */
package org.a.a.a;

class b_2 {}
