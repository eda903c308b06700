// Stand-in for ML Kit's TextRecognizerOptionsInterface: options of a text recognizer.
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
}
