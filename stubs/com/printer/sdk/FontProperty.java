// Stand-in for the serial printer SDK's canvas font (com.printer.sdk.FontProperty): the style and size
// CanvasPrint draws text with.
package com.printer.sdk;

import android.graphics.Typeface;

public class FontProperty {
    boolean bold;
    boolean italic;
    boolean underline;
    boolean strikeThru;
    int size;
    Typeface typeface;

    public void setFont(boolean bold, boolean italic, boolean underline, boolean strikeThru, int size, Typeface typeface) {
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikeThru = strikeThru;
        this.size = size;
        this.typeface = typeface;
    }
}
