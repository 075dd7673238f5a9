// Stands for Retrofit's Converter (retrofit2.Converter) under the short name f_2 the first commit's
// code implements; it is the real Converter, so Retrofit can use it as one.
package nu;

public interface f_2 extends retrofit2.Converter<Object, Object> {
}
