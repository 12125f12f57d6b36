/*
 * A MethodResult under another name that adds no members.
 */
package unnamed;

public interface Result extends MethodResult {}
