/*
 * A ResultCallback that adds no members of its own.
 */
package unnamed;

public interface ResultHandler extends ResultCallback {}
