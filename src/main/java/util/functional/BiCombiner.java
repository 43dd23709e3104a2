/*
 * Contract with one abstract method that merges two untyped objects into one result.
 */
package util.functional;

public interface BiCombiner {
   Object combine(Object first, Object second);
}
