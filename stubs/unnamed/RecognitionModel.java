package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the on-device text model of the Firebase ML vision SDK (native, served by no
 * registry the build reaches), which MlKitTextRecognizer's runner runs on a frame. It reads only
 * text printed in its own 5x7 pixel font (FONT: digits, capital letters, the MRZ filler '<', '.' and '/', at any whole scale, dark
 * on light, one line per band of rows, a blank glyph cell for a space) and gives each line as a
 * text block; any other image gives no blocks.
 */
public final class RecognitionModel {
    /** The glyphs of "0-9A-Z<./", seven rows of five columns each ('#' dark). */
    public static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ<./";
    public static final String[] FONT = {
            ".###.#...##..###.#.###..##...#.###.", "..#...##....#....#....#....#...###.", ".###.#...#....#...#...#...#...#####",
            "#####...#...#.....#.....##...#.###.", "...#...##..#.#.#..#.#####...#....#.", "######....####.....#....##...#.###.",
            "..##..#...#....####.#...##...#.###.", "#####....#...#...#...#....#....#...", ".###.#...##...#.###.#...##...#.###.",
            ".###.#...##...#.####....#...#..##..", ".###.#...##...#######...##...##...#", "####.#...##...#####.#...##...#####.",
            ".###.#...##....#....#....#...#.###.", "####.#...##...##...##...##...#####.", "######....#....####.#....#....#####",
            "######....#....####.#....#....#....", ".###.#...##....#.####...##...#.####", "#...##...##...#######...##...##...#",
            ".###...#....#....#....#....#...###.", "..###...#....#....#....#.#..#..##..", "#...##..#.#.#..##...#.#..#..#.#...#",
            "#....#....#....#....#....#....#####", "#...###.###.#.##.#.##...##...##...#", "#...##...###..##.#.##..###...##...#",
            ".###.#...##...##...##...##...#.###.", "####.#...##...#####.#....#....#....", ".###.#...##...##...##.#.##..#..##.#",
            "####.#...##...#####.#.#..#..#.#...#", ".#####....#.....###.....#....#####.", "#####..#....#....#....#....#....#..",
            "#...##...##...##...##...##...#.###.", "#...##...##...##...##...#.#.#...#..", "#...##...##...##.#.##.#.##.#.#.#.#.",
            "#...##...#.#.#...#...#.#.#...##...#", "#...##...#.#.#...#....#....#....#..", "#####....#...#...#...#...#....#####",
            "...#...#...#...#.....#.....#.....#.", "................................#..", "....#....#...#...#...#...#....#...."};

    public RecognitionModel(Context context) {
    }

    /** Whether the pixel is dark (luminance below half). */
    private static boolean dark(Bitmap bitmap, int x, int y) {
        int c = bitmap.getPixel(x, y);
        return Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114 < 128000;
    }

    private static boolean darkRow(Bitmap bitmap, int y) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            if (dark(bitmap, x, y)) return true;
        }
        return false;
    }

    private static boolean darkColumn(Bitmap bitmap, int x, int top, int bottom) {
        for (int y = top; y < bottom; y++) {
            if (dark(bitmap, x, y)) return true;
        }
        return false;
    }

    public List<String> recognize(Bitmap bitmap) {
        List<String> blocks = new ArrayList<>();
        for (android.util.Pair<String, Rect> line : recognizeLines(bitmap)) blocks.add(line.first);
        return blocks;
    }

    /** The lines read, top-down, each with its box in the bitmap (from its first to its last dark column). */
    public List<android.util.Pair<String, Rect>> recognizeLines(Bitmap bitmap) {
        List<android.util.Pair<String, Rect>> lines = new ArrayList<>();
        int y = 0;
        while (y < bitmap.getHeight()) {
            if (!darkRow(bitmap, y)) { y++; continue; }
            int top = y;
            while (y < bitmap.getHeight() && darkRow(bitmap, y)) y++;
            int scale = Math.round((y - top) / 7f);
            String line = scale > 0 ? readLine(bitmap, top, y, scale) : "";
            if (line.isEmpty()) continue;
            int left = 0, right = bitmap.getWidth();
            while (!darkColumn(bitmap, left, top, y)) left++;
            while (!darkColumn(bitmap, right - 1, top, y)) right--;
            lines.add(android.util.Pair.create(line, new Rect(left, top, right, y)));
        }
        return lines;
    }

    private static String readLine(Bitmap bitmap, int top, int bottom, int scale) {
        StringBuilder line = new StringBuilder();
        int lastEnd = -1;
        int x = 0;
        while (x < bitmap.getWidth()) {
            if (!darkColumn(bitmap, x, top, bottom)) { x++; continue; }
            int start = x;
            while (x < bitmap.getWidth() && darkColumn(bitmap, x, top, bottom)) x++;
            if (lastEnd >= 0 && (start - lastEnd) / scale >= 5) line.append(' ');
            line.append(glyph(bitmap, start, top, Math.round((x - start) / (float) scale), scale));
            lastEnd = x;
        }
        return line.toString();
    }

    /** The glyph of that trimmed width whose cells differ least from the segment's; '?' if none is that wide. */
    private static char glyph(Bitmap bitmap, int left, int top, int width, int scale) {
        char best = '?';
        int bestMisses = Integer.MAX_VALUE;
        for (int g = 0; g < FONT.length; g++) {
            int first = 5, last = -1;
            for (int i = 0; i < 35; i++) {
                if (FONT[g].charAt(i) == '#') { first = Math.min(first, i % 5); last = Math.max(last, i % 5); }
            }
            if (last - first + 1 != width) continue;
            int misses = 0;
            for (int r = 0; r < 7; r++) {
                for (int c = 0; c < width; c++) {
                    boolean on = FONT[g].charAt(r * 5 + first + c) == '#';
                    if (on != dark(bitmap, Math.min(left + c * scale + scale / 2, bitmap.getWidth() - 1), top + r * scale + scale / 2)) misses++;
                }
            }
            if (misses < bestMisses) { bestMisses = misses; best = CHARS.charAt(g); }
        }
        return best;
    }
}
