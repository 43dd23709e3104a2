/*
 * Contract with one abstract method mapping an untyped input to an untyped output.
 */
package util.functional;

public interface Transformer {
   Object transform(Object input);
}
