// Stand-in for ML Kit's TextRecognition. The text-recognition model (native code for Android
// devices) cannot run here, so each process() fails with MlKitException UNAVAILABLE.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

public class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TextRecognizer() {
            @Override
            public Task<Text> process(InputImage image) {
                return Tasks.forException(new MlKitException(
                        "The text recognition model is not available here.", MlKitException.UNAVAILABLE));
            }

            @Override
            public void close() {
            }
        };
    }
}
