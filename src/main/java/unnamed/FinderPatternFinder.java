/*
 * Confirms candidate square patterns in a scanned bit matrix and collects them. A caller that has
 * found a horizontal run of three pixel counts around (row, col) passes them to
 * checkPossibleCenter. That method rescans the same column vertically and checks that the vertical
 * run agrees in size and proportion. It then either merges the point with a nearby earlier
 * candidate or records it. possibleCenters and crossCheckStateCount persist across calls, so calls
 * on one instance share that state.
 */
package unnamed;

import java.util.ArrayList;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;

public final class FinderPatternFinder {

  public final BitMatrix bitMatrix;
  public final ArrayList<FinderPattern> possibleCenters;
  public final int startX;
  public final int startY;
  public final int width;
  public final int height;
  public final float moduleSize;
  public final int[] crossCheckStateCount;
  public final ResultPointCallback resultPointCallback;

  public FinderPatternFinder(BitMatrix image,
                             int startX,
                             int startY,
                             int width,
                             int height,
                             float moduleSize,
                             ResultPointCallback resultPointCallback) {
    this.bitMatrix = image;
    this.possibleCenters = new ArrayList<>(5);
    this.startX = startX;
    this.startY = startY;
    this.width = width;
    this.height = height;
    this.moduleSize = moduleSize;
    this.crossCheckStateCount = new int[3];
    this.resultPointCallback = resultPointCallback;
  }

  /**
   * Each of the three counts must lie strictly within half a module of moduleSize: with moduleSize
   * 4 only counts 3, 4 and 5 pass, because 2 or 6 is off by exactly 2 and fails.
   */
  public final boolean isModuleRatioValid(int[] stateCount) {
    float maxVariance = moduleSize / 2.0f;
    for (int i = 0; i < 3; i++) {
      if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
        return false;
      }
    }
    return true;
  }

  public final FinderPattern checkPossibleCenter(int row, int col, int[] stateCount) {
    int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
    // Finds the center of the middle run by measuring back from the end of the scan: col 20 with
    // counts {3,4,3} gives 20 - 3 - 2 = 15.
    float centerY = col - stateCount[2] - stateCount[1] / 2.0f;
    int centerXInt = (int) centerY;
    // No vertical run may grow beyond twice the horizontal middle count, which bounds each scan
    // and rejects shapes much taller than they are wide.
    int maxCount = stateCount[1] * 2;
    BitMatrix image = this.bitMatrix;
    int max = bitMatrix.getHeight();
    int[] crossCheckStateCount = this.crossCheckStateCount;
    crossCheckStateCount[0] = 0;
    crossCheckStateCount[1] = 0;
    crossCheckStateCount[2] = 0;

    int y = row;
    // Walks up from row through set pixels into the middle count; running off the top edge rejects
    // the candidate.
    while (y >= 0 && image.get(centerXInt, y)) {
      if (crossCheckStateCount[1] <= maxCount) {
        crossCheckStateCount[1]++;
        y--;
      } else {
        break;
      }
    }
    if (y < 0 || crossCheckStateCount[1] > maxCount) {
      return null;
    }

    // Then counts the unset pixels above the middle run; this run may reach the top edge without
    // rejection.
    while (y >= 0 && !image.get(centerXInt, y)) {
      if (crossCheckStateCount[0] <= maxCount) {
        crossCheckStateCount[0]++;
        y--;
      } else {
        return null;
      }
    }
    if (crossCheckStateCount[0] > maxCount) {
      return null;
    }

    // Restarts just below row and adds set pixels to the same middle count, so the middle run
    // spans both directions; reaching the bottom edge rejects.
    y = row + 1;
    while (y < max && image.get(centerXInt, y)) {
      if (crossCheckStateCount[1] <= maxCount) {
        crossCheckStateCount[1]++;
        y++;
      } else {
        break;
      }
    }
    if (y == max || crossCheckStateCount[1] > maxCount) {
      return null;
    }

    while (y < max && !image.get(centerXInt, y)) {
      if (crossCheckStateCount[2] <= maxCount) {
        crossCheckStateCount[2]++;
        y++;
      } else {
        return null;
      }
    }
    if (crossCheckStateCount[2] > maxCount) {
      return null;
    }

    int crossCheckStateCountTotal = crossCheckStateCount[0] +
        crossCheckStateCount[1] +
        crossCheckStateCount[2];
    // Rejects when the totals differ by 40% or more of the horizontal total: with a horizontal
    // total of 15, a vertical total of 20 passes (25 < 30) but 21 fails (30 >= 30).
    if (5 * Math.abs(crossCheckStateCountTotal - stateCountTotal) >= 2 * stateCountTotal) {
      return null;
    }

    if (!isModuleRatioValid(crossCheckStateCount)) {
      return null;
    }

    // y now sits just past the lower unset run, so subtracting that run and half of the middle run
    // gives the vertical center.
    float estimatedCenterY =
        (float) (y - crossCheckStateCount[2] - crossCheckStateCount[1] / 2.0f);

    float estimatedModuleSize;

    if (Float.isNaN(estimatedCenterY)) {
      return null;
    }

    estimatedModuleSize = (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f;
    for (FinderPattern center : possibleCenters) {

      // A candidate matches an earlier one when both coordinates lie within one estimated module
      // and the sizes differ by at most 1 or by at most the earlier size.
      boolean found = Math.abs(estimatedCenterY - center.y) <= estimatedModuleSize &&
          Math.abs(centerY - center.x) <= estimatedModuleSize &&
          (Math.abs(estimatedModuleSize - center.estimatedModuleSize) <= 1.0f ||
          Math.abs(estimatedModuleSize - center.estimatedModuleSize) <= center.estimatedModuleSize);
      if (found) {

        // On a match, returns the average of the two points and their sizes and leaves the stored
        // list unchanged.
        float combinedX = (center.x + centerY) / 2.0f;
        float combinedY = (center.y + estimatedCenterY) / 2.0f;
        float combinedModuleSize = (center.estimatedModuleSize + estimatedModuleSize) / 2.0f;

        return new FinderPattern(combinedX, combinedY, combinedModuleSize);
      }
    }

    // An unmatched point is stored and reported to the callback, and null is returned, so only a
    // second sighting near the same spot yields a pattern.
    FinderPattern point = new FinderPattern(centerY, estimatedCenterY, estimatedModuleSize);

    this.possibleCenters.add(point);
    ResultPointCallback resultPointCallback = this.resultPointCallback;
    if (resultPointCallback != null) {
      resultPointCallback.foundPossibleResultPoint(point);
    }
    return null;
  }
}
