/*
 * Declares an empty package-private class with no members or behavior.
 */
package world.india.bhavnagardiary;

class PlaceholderStub {}
