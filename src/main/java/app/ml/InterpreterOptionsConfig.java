/*
 * Contract for applying settings to TensorFlow Lite interpreter options and serializing them to
 * bytes.
 */
package app.ml;

import org.tensorflow.lite.InterpreterApi;

public interface InterpreterOptionsConfig {
    void apply(InterpreterApi.Options options);
    byte[] serialize();
}
