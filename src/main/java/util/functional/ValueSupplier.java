/*
 * Contract with one abstract method returning an untyped object and taking no arguments.
 */
package util.functional;

public interface ValueSupplier {
   Object get();
}
