// Stand-in for ML Kit's Text: recognised text and its blocks (no recognition model here, so none is made).
package com.google.mlkit.vision.text;

import java.util.List;

public abstract class Text {
    public abstract String getText();

    public abstract List<TextBlock> getTextBlocks();

    public abstract static class TextBlock {
        public abstract String getText();
    }
}
