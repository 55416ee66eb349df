/*
 * Packs a CurveLoader's four curves into a 256 by 2 RGBA texture on texture unit 3. It is a
 * Runnable because the GL calls need the thread that holds the GL context. Each stored curve value
 * is an offset added to its input index and clamped to 0..255. Nothing is uploaded unless all four
 * curves hold at least 256 entries.
 */
package com.Camera.Beauty.Plus.c;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

final class CurveTextureUploader implements Runnable {
   final CurveLoader curveLoader;

   CurveTextureUploader(CurveLoader curveLoader) {
      this.curveLoader = curveLoader;
   }

   @Override
   public final void run() {
      GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.curveLoader.curveTexture[0]);
      // The texture is bound before this check, so when a curve is short the texture stays bound
      // with its earlier contents.
      if(this.curveLoader.redCurve.size() >= 256 && this.curveLoader.greenCurve.size() >= 256 && this.curveLoader.blueCurve.size() >= 256 && this.curveLoader.rgbCompositeCurve.size() >= 256) {
         // Row 0 holds the composite curve on every channel, row 1 the per-channel curves.
         byte[] bytes = new byte[2048];

         for(int index = 0; index < 256; ++index) {
            // Example: at index 100 an offset of 30 gives 130; an offset of 200 gives 300, clamped
            // to 255; an offset of -150 gives 0.
            bytes[index * 4 + 2] = (byte)((int)Math.min(Math.max(this.curveLoader.rgbCompositeCurve.get(index) + index, 0.0F), 255.0F) & 255);
            bytes[index * 4 + 1] = (byte)((int)Math.min(Math.max(this.curveLoader.rgbCompositeCurve.get(index) + index, 0.0F), 255.0F) & 255);
            bytes[index * 4 + 0] = (byte)((int)Math.min(Math.max(this.curveLoader.rgbCompositeCurve.get(index) + index, 0.0F), 255.0F) & 255);
            // Alpha is the byte -1, which is 0xFF, so every texel is opaque.
            bytes[index * 4 + 3] = -1;
            // Adding 1024 moves to row 1, because row 0 is 256 texels of 4 bytes. Offsets 0, 1 and
            // 2 are the R, G and B slots.
            bytes[index * 4 + 2 + 1024] = (byte)((int)Math.min(Math.max(this.curveLoader.blueCurve.get(index) + index, 0.0F), 255.0F) & 255);
            bytes[index * 4 + 1 + 1024] = (byte)((int)Math.min(Math.max(this.curveLoader.greenCurve.get(index) + index, 0.0F), 255.0F) & 255);
            bytes[index * 4 + 0 + 1024] = (byte)((int)Math.min(Math.max(this.curveLoader.redCurve.get(index) + index, 0.0F), 255.0F) & 255);
            bytes[index * 4 + 3 + 1024] = -1;
         }

         // 256 * 2 texels of 4 bytes = 2048 bytes matches the buffer.
         GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 2, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(bytes));
      }

   }
}
