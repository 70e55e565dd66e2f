// Stand-in for the handheld's built-in printer service (android.device.PrinterManager), used by
// service/PrintTextCommonService and PrintChargeRecordService. It prints nothing: it records each page
// (size, text items with their position and size, bitmaps with their position) so a test can read back
// what would have been printed. printPage moves the current page into PRINTED.
package android.device;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrinterManager {

    /** Pages printed so far, in order, by every PrinterManager. */
    public static final List<Page> PRINTED = Collections.synchronizedList(new ArrayList<Page>());

    public static void reset() {
        PRINTED.clear();
    }

    /** A page: its size and what was drawn on it, in drawing order. */
    public static class Page {
        public final int width;
        public final int height;
        public final List<Text> texts = new ArrayList<Text>();
        public final List<Image> bitmaps = new ArrayList<Image>();

        Page(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** One drawTextEx call; flags are its last three int arguments as given. */
    public static class Text {
        public final String text;
        public final int x, y, width, height, size;
        public final String font;
        public final int[] flags;

        Text(String text, int x, int y, int width, int height, String font, int size, int[] flags) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.font = font;
            this.size = size;
            this.flags = flags;
        }
    }

    /** One drawBitmap call. */
    public static class Image {
        public final Bitmap bitmap;
        public final int x, y;

        Image(Bitmap bitmap, int x, int y) {
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
        }
    }

    private Page page;

    public int setupPage(int width, int height) {
        page = new Page(width, height);
        return 0;
    }

    public int prn_setupPage(int width, int height) {
        return setupPage(width, height);
    }

    public int drawTextEx(String text, int x, int y, int width, int height, String font, int size, int flag1, int flag2, int flag3) {
        page.texts.add(new Text(text, x, y, width, height, font, size, new int[]{flag1, flag2, flag3}));
        return 0;
    }

    public int drawBitmap(Bitmap bitmap, int x, int y) {
        page.bitmaps.add(new Image(bitmap, x, y));
        return 0;
    }

    /** Prints the current page: it goes to PRINTED and a blank page of the same size takes its place. */
    public int printPage(int option) {
        PRINTED.add(page);
        page = new Page(page.width, page.height);
        return 0;
    }

    public void clearPage() {
        page = new Page(page.width, page.height);
    }
}
