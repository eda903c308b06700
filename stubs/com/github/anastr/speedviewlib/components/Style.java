// Stand-in for speedviewlib's Style (the library is not served): how a gauge section's ends are drawn.
package com.github.anastr.speedviewlib.components;

public enum Style {
    ROUND,
    BUTT
}
