/*
 * Declares an empty final class with no fields or methods.
 */
package dormerix.gameplay;

public final class Placeholder
{
}
