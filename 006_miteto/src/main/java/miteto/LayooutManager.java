/*
 * Declares an empty package-private class with no fields or methods.
 */
package miteto;

class LayooutManager
{
}
