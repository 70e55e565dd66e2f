// Stand-in for the serial printer SDK's table (com.printer.sdk.Table): title, column header, column
// proportions and rows; the stand-in PrinterInstance records it as text.
package com.printer.sdk;

import java.util.ArrayList;
import java.util.List;

public class Table {
    public final String title;
    public final String header;
    public final int[] format;
    public final List<String> rows = new ArrayList<String>();

    public Table(String title, String header, int[] format) {
        this.title = title;
        this.header = header;
        this.format = format;
    }

    public void addRow(String row) {
        rows.add(row);
    }
}
