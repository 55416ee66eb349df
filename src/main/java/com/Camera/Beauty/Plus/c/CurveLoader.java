/*
 * Parses a curve file into four 256-entry offset tables and draws the image through them as a
 * tone-curve lookup. loadCurves reads the file, builds each table with makeCurve and queues
 * CurveTextureUploader for the GL thread. onInit creates the texture that the uploader fills,
 * onDrawArraysPre binds it for every draw and onDestroy frees it. The tables stay empty, and no
 * upload is queued, until loadCurves succeeds.
 */
package com.Camera.Beauty.Plus.c;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Tone curves from a Photoshop curve file (.acv): the composite curve, then red, green and blue.
 * Each curve becomes 256 offsets (curve value minus input level), which CurveTextureUploader
 * writes into the curve texture; the shader applies the channel curves, then the composite one.
 */
public final class CurveLoader extends GPUImageFilter {
   /**
    * The texture is read at two fixed heights: the first lookup for each channel uses 0.75 and its
    * result is looked up again at 0.25, while alpha passes through unchanged.
    */
   static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n\nuniform sampler2D inputImageTexture;\nuniform sampler2D toneCurveTexture;\n\nvoid main()\n{\n   lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n   lowp float red = texture2D(toneCurveTexture, vec2(color.r, 0.75)).r;\n   lowp float green = texture2D(toneCurveTexture, vec2(color.g, 0.75)).g;\n   lowp float blue = texture2D(toneCurveTexture, vec2(color.b, 0.75)).b;\n   gl_FragColor = vec4(texture2D(toneCurveTexture, vec2(red, 0.25)).r, texture2D(toneCurveTexture, vec2(green, 0.25)).g, texture2D(toneCurveTexture, vec2(blue, 0.25)).b, color.a);\n}\n";
   /**
    * -1 means no texture; it is a one-element array so glGenTextures can write the name into it.
    */
   final int[] curveTexture = new int[]{-1};
   private int curveTextureLocation;
   /**
    * These stay empty until loadCurves replaces them; after that, each holds 256 offsets indexed
    * by input level.
    */
   ArrayList<Float> rgbCompositeCurve = new ArrayList<Float>();
   ArrayList<Float> redCurve = new ArrayList<Float>();
   ArrayList<Float> greenCurve = new ArrayList<Float>();
   ArrayList<Float> blueCurve = new ArrayList<Float>();

   public CurveLoader() {
      super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
   }

   /**
    * The file holds big-endian shorts: version, curve count, then per curve its point count and
    * (output, input) pairs on the 0..255 scale.
    */
   public final void loadCurves(InputStream input) {
      try {
         DataInputStream data = new DataInputStream(input);
         // The leading short is read and discarded.
         data.readShort();
         int count = data.readShort();
         List<List<PointF>> curves = new ArrayList<List<PointF>>();
         for(int curve = 0; curve < count; ++curve) {
            int pointCount = data.readShort();
            List<PointF> points = new ArrayList<PointF>();
            for(int point = 0; point < pointCount; ++point) {
               // Output comes before input in each pair, so it is held in a local and the PointF
               // gets input as x and output as y.
               float output = data.readShort();
               points.add(new PointF(data.readShort(), output));
            }
            curves.add(points);
         }
         // Closing the DataInputStream also closes the caller's stream.
         data.close();
         // Only the first four curves are used, in the order composite, red, green, blue; any
         // further curves are read and ignored.
         this.rgbCompositeCurve = this.makeCurve(curves.get(0));
         this.redCurve = this.makeCurve(curves.get(1));
         this.greenCurve = this.makeCurve(curves.get(2));
         this.blueCurve = this.makeCurve(curves.get(3));
         // The upload is queued because GL calls must run on the render thread; it happens at the
         // next draw.
         this.runOnDraw(new CurveTextureUploader(this));
      } catch (IOException e) {
         // The fields are assigned only after the whole file has been parsed, so a read error
         // leaves the earlier curves in place.
         Log.e("CurveLoader", "curve file unreadable", e);
      }
   }

   /**
    * Sorts the points by input and runs a natural cubic spline through them. Levels before the
    * first point or after the last keep that point's output; outputs are clamped to 0..255.
    */
   final ArrayList<Float> makeCurve(List<PointF> points) {
      ArrayList<Float> curve = new ArrayList<Float>();
      int n = points.size();
      // No points gives an empty list rather than 256 entries.
      if(n == 0) {
         return curve;
      }
      // The caller's list is sorted in place.
      Collections.sort(points, new PointXComparator(this));
      // Both arrays start at zero, which sets the end second derivatives to zero (the natural end
      // condition) and seeds the recurrence at index 0.
      double[] secondDerivatives = new double[n];
      double[] work = new double[n];
      // This is the forward pass of the tridiagonal system for the inner points; with two points
      // it does nothing and the curve is a straight line.
      for(int i = 1; i < n - 1; ++i) {
         PointF previous = points.get(i - 1);
         PointF point = points.get(i);
         PointF next = points.get(i + 1);
         double sig = (point.x - previous.x) / (next.x - previous.x);
         double p = sig * secondDerivatives[i - 1] + 2.0D;
         secondDerivatives[i] = (sig - 1.0D) / p;
         double slopeChange = (next.y - point.y) / (next.x - point.x) - (point.y - previous.y) / (point.x - previous.x);
         work[i] = (6.0D * slopeChange / (next.x - previous.x) - sig * work[i - 1]) / p;
      }
      // Back substitution takes each second derivative from the next one; index n-1 stays zero,
      // and index 0 stays zero because work[0] is zero.
      for(int i = n - 2; i >= 0; --i) {
         secondDerivatives[i] = secondDerivatives[i] * secondDerivatives[i + 1] + work[i];
      }
      // segment only moves forward because level only grows, so one walk over the sorted points
      // serves all 256 levels.
      int segment = 0;
      for(int level = 0; level < 256; ++level) {
         double value;
         // For example, with points (64, 32) and (192, 224), levels 0..64 give 32 and levels
         // 192..255 give 224.
         if(level <= points.get(0).x) {
            value = points.get(0).y;
         } else if(level >= points.get(n - 1).x) {
            value = points.get(n - 1).y;
         } else {
            while(points.get(segment + 1).x < level) {
               ++segment;
            }
            PointF low = points.get(segment);
            PointF high = points.get(segment + 1);
            double h = high.x - low.x;
            double a = (high.x - level) / h;
            double b = (level - low.x) / h;
            // This is a linear blend plus a curvature term, where a runs from 1 to 0 and b from 0
            // to 1 across the segment; with the two points above, level 128 gives a = b = 0.5 and
            // 0.5*32 + 0.5*224 = 128.
            value = a * low.y + b * high.y + ((a * a * a - a) * secondDerivatives[segment] + (b * b * b - b) * secondDerivatives[segment + 1]) * h * h / 6.0D;
         }
         // The value is stored as an offset from the level: a straight line from (0,0) to
         // (255,255) stores 0 everywhere, and the example above stores 32 at level 0 and 224 - 255
         // = -31 at level 255.
         curve.add((float)(Math.min(Math.max(value, 0.0D), 255.0D) - level));
      }
      return curve;
   }

   @Override
   public final void onInit() {
      super.onInit();
      // One texture is made per init; CurveTextureUploader fills it later.
      GLES20.glGenTextures(1, this.curveTexture, 0);
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.curveTexture[0]);
      // Linear filtering blends neighbouring entries for colours that fall between the 256
      // samples, and clamping stops 0 and 1 from wrapping to the far end.
      GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
      GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
      GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
      GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
      this.curveTextureLocation = GLES20.glGetUniformLocation(this.getProgram(), "toneCurveTexture");
   }

   @Override
   public final void onDestroy() {
      // Resetting to -1 after the delete stops onDrawArraysPre from binding a freed name.
      GLES20.glDeleteTextures(1, this.curveTexture, 0);
      this.curveTexture[0] = -1;
      super.onDestroy();
   }

   /**
    * Binds the curve texture to unit 3, where CurveTextureUploader writes it.
    */
   @Override
   public final void onDrawArraysPre() {
      if(this.curveTexture[0] != -1) {
         // Unit 3 keeps the curves off unit 0, where GPUImageFilter binds the input image.
         GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
         GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.curveTexture[0]);
         GLES20.glUniform1i(this.curveTextureLocation, 3);
      }
   }
}
