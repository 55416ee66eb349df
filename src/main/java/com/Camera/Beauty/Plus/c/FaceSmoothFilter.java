/*
 * Smooths the frame with an eight-child pipeline that draws in its own order instead of as a
 * straight chain. onOutputSizeChanged must run first. It passes the size to every merged child and
 * creates five framebuffers, each with a texture of the output size. onDraw moves results between
 * those five targets and reuses some merged children with different second inputs. The last merged
 * child draws into whatever framebuffer was bound when onDraw began.
 */
package com.Camera.Beauty.Plus.c;

import android.opengl.GLES20;
import android.os.Looper;
import android.util.Log;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import jp.co.cyberagent.android.gpuimage.Rotation;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

public final class FaceSmoothFilter extends FilterGroup {
   public FaceSmoothFilter(int radius, float level, int width, int height) {
      this.addFilter(new ToneFilter());
      this.addFilter(new GaussianBlurFilter(radius, width, height));
      this.addFilter(new ContrastFilter());
      this.addFilter(new SmoothingFilter(level));
      this.addFilter(new GPUImageSubtractBlendFilter());
      this.addFilter(new MeanFilter());
      this.addFilter(new ToneCurveFilter());
      this.addFilter(new GPUImageFilter());
   }

   @Override
   public final void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
      // Logs on each frame whether the draw runs on the main looper; a GL thread without a Looper
      // reports "sub".
      Log.e("Filter", "FaceSmoothFilter begain on thread:" + (Looper.myLooper() == Looper.getMainLooper()?"main":"sub"));
      double startTime = (double)System.currentTimeMillis();
      // Queued tasks run before any pass, so parameter changes made since the last frame are in
      // place when drawing starts.
      this.runPendingOnDrawTasks();
      if(this.isInitialized() && this.framebuffers != null && this.textures != null) {
         IntBuffer boundFramebuffer = IntBuffer.allocate(1);
         // 36006 is GL_FRAMEBUFFER_BINDING. The caller's target is saved so the last pass can draw
         // back into it rather than into the default framebuffer.
         GLES20.glGetIntegerv(36006, boundFramebuffer);
         int previousFramebuffer = boundFramebuffer.get(0);
         // 36160 is GL_FRAMEBUFFER, and 16640 clears the color and depth bits together. Each pass
         // clears its target to transparent black before it draws.
         GLES20.glBindFramebuffer(36160, this.framebuffers[0]);
         GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
         GLES20.glClear(16640);
         // Merged child 0 reads the input texture and writes textures[0]; merged child 1 then
         // writes textures[1] from it.
         this.mergedFilters.get(0).onDraw(textureId, this.glCubeBuffer, this.glTextureBuffer);
         GLES20.glBindFramebuffer(36160, this.framebuffers[1]);
         GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
         GLES20.glClear(16640);
         this.mergedFilters.get(1).onDraw(this.textures[0], this.glCubeBuffer, this.glTextureBuffer);
         GLES20.glBindFramebuffer(36160, this.framebuffers[2]);
         GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
         GLES20.glClear(16640);
         // Merged child 2 is a two-input filter with textures[0] as both inputs and writes
         // textures[2]. Rule for every pass: no pass reads the texture attached to its own target,
         // so any reordering must keep that.
         GPUImageFilter filter = this.mergedFilters.get(2);
         ((GPUImageTwoInputFilter)filter).setTexture(this.textures[0], false);
         ((GPUImageTwoInputFilter)filter).setRotation(Rotation.NORMAL, false);
         filter.onDraw(this.textures[0], this.glCubeBuffer, this.glTextureBuffer);
         GLES20.glBindFramebuffer(36160, this.framebuffers[3]);
         GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
         GLES20.glClear(16640);
         // From here the passes sample framebuffer textures through glTextureFlipBuffer. Merged
         // child 1 runs again, from textures[2] into textures[3].
         this.mergedFilters.get(1).onDraw(this.textures[2], this.glCubeBuffer, this.glTextureFlipBuffer);
         GLES20.glBindFramebuffer(36160, this.framebuffers[2]);
         GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
         GLES20.glClear(16640);
         // Merged child 3 combines textures[1] with textures[3] as its second input and writes
         // textures[2]. The setRotation flag is false only when the second input is textures[0].
         filter = this.mergedFilters.get(3);
         ((GPUImageTwoInputFilter)filter).setTexture(this.textures[3], false);
         ((GPUImageTwoInputFilter)filter).setRotation(Rotation.NORMAL, true);
         filter.onDraw(this.textures[1], this.glCubeBuffer, this.glTextureFlipBuffer);
         GLES20.glBindFramebuffer(36160, this.framebuffers[3]);
         GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
         GLES20.glClear(16640);
         // Merged child 2 is reused, so setTexture must come before each of its draws. Here its
         // second input is textures[2] and it writes textures[3].
         filter = this.mergedFilters.get(2);
         ((GPUImageTwoInputFilter)filter).setTexture(this.textures[2], false);
         ((GPUImageTwoInputFilter)filter).setRotation(Rotation.NORMAL, true);
         filter.onDraw(this.textures[1], this.glCubeBuffer, this.glTextureFlipBuffer);
         GLES20.glBindFramebuffer(36160, this.framebuffers[4]);
         GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
         GLES20.glClear(16640);
         // Merged child 4 combines textures[1] and textures[3] into textures[4], which child 1
         // reads again two passes later.
         filter = this.mergedFilters.get(4);
         ((GPUImageTwoInputFilter)filter).setTexture(this.textures[3], false);
         ((GPUImageTwoInputFilter)filter).setRotation(Rotation.NORMAL, true);
         filter.onDraw(this.textures[1], this.glCubeBuffer, this.glTextureFlipBuffer);
         GLES20.glBindFramebuffer(36160, this.framebuffers[1]);
         GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
         GLES20.glClear(16640);
         // Merged child 1 runs twice more: textures[2] into textures[1], then textures[4] into
         // textures[2].
         this.mergedFilters.get(1).onDraw(this.textures[2], this.glCubeBuffer, this.glTextureFlipBuffer);
         GLES20.glBindFramebuffer(36160, this.framebuffers[2]);
         GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
         GLES20.glClear(16640);
         this.mergedFilters.get(1).onDraw(this.textures[4], this.glCubeBuffer, this.glTextureFlipBuffer);
         GLES20.glBindFramebuffer(36160, this.framebuffers[3]);
         GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
         GLES20.glClear(16640);
         // Merged child 2 takes textures[0] as second input again, with the false flag that goes
         // with it, and writes textures[3].
         filter = this.mergedFilters.get(2);
         ((GPUImageTwoInputFilter)filter).setTexture(this.textures[0], false);
         ((GPUImageTwoInputFilter)filter).setRotation(Rotation.NORMAL, false);
         filter.onDraw(this.textures[1], this.glCubeBuffer, this.glTextureFlipBuffer);
         GLES20.glBindFramebuffer(36160, this.framebuffers[1]);
         GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
         GLES20.glClear(16640);
         // Merged child 5 mixes textures[3] with textures[2] into textures[1].
         filter = this.mergedFilters.get(5);
         ((GPUImageTwoInputFilter)filter).setTexture(this.textures[2], false);
         ((GPUImageTwoInputFilter)filter).setRotation(Rotation.NORMAL, true);
         filter.onDraw(this.textures[3], this.glCubeBuffer, this.glTextureFlipBuffer);
         GLES20.glBindFramebuffer(36160, this.framebuffers[4]);
         GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
         GLES20.glClear(16640);
         // Merged child 6 gets the untouched input textureId as its second input, so textures[4]
         // joins the processed result with the original frame.
         filter = this.mergedFilters.get(6);
         ((GPUImageTwoInputFilter)filter).setTexture(textureId, true);
         ((GPUImageTwoInputFilter)filter).setRotation(Rotation.NORMAL, true);
         filter.onDraw(this.textures[1], this.glCubeBuffer, this.glTextureFlipBuffer);
         GLES20.glBindFramebuffer(36160, previousFramebuffer);
         // The caller's target is cleared to a fixed opaque color, not to the transparent black
         // the offscreen passes use.
         GLES20.glClearColor(0.8156863F, 0.8392157F, 0.84705883F, 1.0F);
         GLES20.glClear(16640);
         // Only this draw uses the caller's cube and texture buffers; all earlier passes use the
         // group's own.
         this.mergedFilters.get(this.mergedFilters.size() - 1).onDraw(this.textures[4], cubeBuffer, textureBuffer);
         // Elapsed time is logged in seconds, so 25 ms shows as 0.025.
         Log.e("GuideFilter", "guideFilter:" + ((double)System.currentTimeMillis() - startTime) / 1000.0D);
      }
   }

   @Override
   public final void onOutputSizeChanged(int width, int height) {
      this.outputWidth = width;
      this.outputHeight = height;
      // Existing framebuffers are destroyed before the arrays are replaced by new ones.
      if(this.framebuffers != null) {
         this.destroyFramebuffers();
      }

      int size = this.mergedFilters.size();

      // Every merged child gets the same size, because all five intermediate textures are
      // allocated at the output size.
      for(int index = 0; index < size; ++index) {
         this.mergedFilters.get(index).onOutputSizeChanged(width, height);
      }

      // Five pairs match indices 0 to 4 used in onDraw.
      this.framebuffers = new int[5];
      this.textures = new int[5];

      for(int index = 0; index < 5; ++index) {
         GLES20.glGenFramebuffers(1, this.framebuffers, index);
         GLES20.glGenTextures(1, this.textures, index);
         GLES20.glBindTexture(3553, this.textures[index]);
         // 3553 is GL_TEXTURE_2D, 6408 is GL_RGBA and 5121 is GL_UNSIGNED_BYTE. The null data
         // allocates storage without filling it.
         GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, null);
         // 10240 and 10241 set the magnify and minify filters to 9729, GL_LINEAR. 10242 and 10243
         // clamp S and T with 33071, GL_CLAMP_TO_EDGE, so samples past the border repeat the edge
         // pixel.
         GLES20.glTexParameterf(3553, 10240, 9729.0F);
         GLES20.glTexParameterf(3553, 10241, 9729.0F);
         GLES20.glTexParameterf(3553, 10242, 33071.0F);
         GLES20.glTexParameterf(3553, 10243, 33071.0F);
         GLES20.glBindFramebuffer(36160, this.framebuffers[index]);
         // 36064 is GL_COLOR_ATTACHMENT0, which makes the texture the render target of its
         // framebuffer.
         GLES20.glFramebufferTexture2D(36160, 36064, 3553, this.textures[index], 0);
         // Both bindings are reset to 0 after each pair, so the loop leaves nothing bound.
         GLES20.glBindTexture(3553, 0);
         GLES20.glBindFramebuffer(36160, 0);
      }

   }
}
