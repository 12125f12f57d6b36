/*
 * Offers a single field mode, DEFAULT, for use with ProtoType.
 */
package unnamed;

public enum FieldMode {
  DEFAULT
}
