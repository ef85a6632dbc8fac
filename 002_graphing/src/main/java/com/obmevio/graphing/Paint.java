/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.obmevio.graphing;

class Paint {
}
