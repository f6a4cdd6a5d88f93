/*
 * Empty class with no fields or methods, so it has no behavior.
 */
package unnamed;

public class FillerHolder
{
}
