package com.Camera.Beauty.Plus.c;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

/**
 * Writes the loader's four curves into its curve texture as a 256x2 RGBA lookup table. It issues
 * GL calls, so it must run on the thread holding the GL context.
 */
final class CurveTextureUploader implements Runnable {
   final CurveLoader curveLoader;

   CurveTextureUploader(CurveLoader curveLoader) {
      this.curveLoader = curveLoader;
   }

   @Override
   public final void run() {
      // 33987 is GL_TEXTURE3 and 3553 is GL_TEXTURE_2D.
      GLES20.glActiveTexture(33987);
      GLES20.glBindTexture(3553, this.curveLoader.curveTexture[0]);
      // If any curve has fewer than 256 entries, nothing is uploaded and the texture keeps its
      // previous contents.
      if(this.curveLoader.redCurve.size() >= 256 && this.curveLoader.greenCurve.size() >= 256 && this.curveLoader.blueCurve.size() >= 256 && this.curveLoader.rgbCompositeCurve.size() >= 256) {
         // Row 0 holds the composite curve on every channel, row 1 the per-channel curves.
         byte[] bytes = new byte[2048];

         for(int index = 0; index < 256; ++index) {
            // Each curve entry is an offset added to the input level, then clamped to 0..255. For
            // example, 10.5 at index 250 gives 255.
            bytes[index * 4 + 2] = (byte)((int)Math.min(Math.max(((Float)this.curveLoader.rgbCompositeCurve.get(index)).floatValue() + index, 0.0F), 255.0F) & 255);
            bytes[index * 4 + 1] = (byte)((int)Math.min(Math.max(((Float)this.curveLoader.rgbCompositeCurve.get(index)).floatValue() + index, 0.0F), 255.0F) & 255);
            bytes[index * 4 + 0] = (byte)((int)Math.min(Math.max(((Float)this.curveLoader.rgbCompositeCurve.get(index)).floatValue() + index, 0.0F), 255.0F) & 255);
            // -1 writes 0xFF, so alpha is always opaque. Row 1 starts at byte 1024 (256 texels * 4
            // bytes).
            bytes[index * 4 + 3] = -1;
            bytes[index * 4 + 2 + 1024] = (byte)((int)Math.min(Math.max(((Float)this.curveLoader.blueCurve.get(index)).floatValue() + index, 0.0F), 255.0F) & 255);
            bytes[index * 4 + 1 + 1024] = (byte)((int)Math.min(Math.max(((Float)this.curveLoader.greenCurve.get(index)).floatValue() + index, 0.0F), 255.0F) & 255);
            bytes[index * 4 + 0 + 1024] = (byte)((int)Math.min(Math.max(((Float)this.curveLoader.redCurve.get(index)).floatValue() + index, 0.0F), 255.0F) & 255);
            bytes[index * 4 + 3 + 1024] = -1;
         }

         // 6408 is GL_RGBA and 5121 is GL_UNSIGNED_BYTE; 256 * 2 * 4 = 2048 bytes matches the
         // buffer.
         GLES20.glTexImage2D(3553, 0, 6408, 256, 2, 0, 6408, 5121, ByteBuffer.wrap(bytes));
      }

   }
}
