/*
 * Orders PointF objects by ascending x, returning -1, 0 or 1. y is ignored, so points with equal x
 * compare as equal.
 */
package com.Camera.Beauty.Plus.c;

import android.graphics.PointF;

import java.util.Comparator;

final class PointXComparator implements Comparator {
   final CurveLoader curveLoader;

   PointXComparator(CurveLoader curveLoader) {
      this.curveLoader = curveLoader;
   }

   @Override
   public final int compare(Object first, Object second) {
      PointF firstPoint = (PointF)first;
      PointF secondPoint = (PointF)second;
      byte result;
      // A NaN x fails both tests and compares equal to any point.
      if(firstPoint.x < secondPoint.x) {
         result = -1;
      } else if(firstPoint.x > secondPoint.x) {
         result = 1;
      } else {
         result = 0;
      }

      return result;
   }
}
