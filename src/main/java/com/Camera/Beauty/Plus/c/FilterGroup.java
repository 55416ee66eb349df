/*
 * Chains GPU filters so that each one's output feeds the next, with offscreen framebuffers between
 * the passes. Children are added with addFilter, initialised together in onInit, sized and given
 * framebuffers in onOutputSizeChanged, and drawn in order in onDraw. onDestroy frees the
 * framebuffers and every child. Nothing is drawn until onOutputSizeChanged has made the
 * framebuffers, so that call must come after init and before the first draw.
 */
package com.Camera.Beauty.Plus.c;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Children drawn one after another. Each child but the last draws into its own framebuffer, whose
 * texture is the next child's input; the last draws into the framebuffer bound on entry.
 * mergedFilters is the draw list: the children as of the last addFilter or init, so a child
 * swapped in with getFilters().set is drawn once the group is initialised again.
 */
public class FilterGroup extends GPUImageFilter {
   /**
    * A full-screen quad in strip order: (-1,-1), (1,-1), (-1,1), (1,1).
    */
   static final float[] CUBE = new float[]{-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F};
   /**
    * These coordinates match CUBE corner for corner; TEXTURE_FLIPPED is the same with t mirrored
    * to 1 - t.
    */
   static final float[] TEXTURE = new float[]{0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F};
   static final float[] TEXTURE_FLIPPED = new float[]{0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F};
   /**
    * This is the live list that getFilters returns.
    */
   private final List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();
   /**
    * This is the snapshot that init, destroy, sizing and drawing all iterate over.
    */
   protected List<GPUImageFilter> mergedFilters = new ArrayList<GPUImageFilter>();
   protected int[] framebuffers;
   protected int[] textures;
   protected final FloatBuffer glCubeBuffer = floatBuffer(CUBE);
   protected final FloatBuffer glTextureBuffer = floatBuffer(TEXTURE);
   protected final FloatBuffer glTextureFlipBuffer = floatBuffer(TEXTURE_FLIPPED);

   private static FloatBuffer floatBuffer(float[] values) {
      // GL reads the buffer outside the Java heap, so it is direct, in native order and 4 bytes
      // per float; the position is reset so reads start at the first value.
      FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
      buffer.put(values).position(0);
      return buffer;
   }

   public final void addFilter(GPUImageFilter filter) {
      this.filters.add(filter);
      // The snapshot is rebuilt on each add; after any add, onOutputSizeChanged has to run again,
      // because the framebuffer arrays are sized from the snapshot.
      this.mergedFilters = new ArrayList<GPUImageFilter>(this.filters);
   }

   /**
    * This is the live list, not a copy, and changes to it reach the draw list only through onInit.
    */
   public final List<GPUImageFilter> getFilters() {
      return this.filters;
   }

   @Override
   public void onInit() {
      super.onInit();
      // The list is copied again here so swaps made through getFilters take effect, and each child
      // is initialised once per group init.
      this.mergedFilters = new ArrayList<GPUImageFilter>(this.filters);
      for(GPUImageFilter filter : this.mergedFilters) {
         filter.init();
      }
   }

   @Override
   public void onDestroy() {
      // Framebuffers go first, then every child in the snapshot; a child added only through
      // getFilters is not in it.
      this.destroyFramebuffers();
      for(GPUImageFilter filter : this.mergedFilters) {
         filter.destroy();
      }
      super.onDestroy();
   }

   protected final void destroyFramebuffers() {
      // Both arrays are null before the first size change and after a destroy, which these checks
      // allow for.
      if(this.textures != null) {
         GLES20.glDeleteTextures(this.textures.length, this.textures, 0);
         this.textures = null;
      }
      if(this.framebuffers != null) {
         GLES20.glDeleteFramebuffers(this.framebuffers.length, this.framebuffers, 0);
         this.framebuffers = null;
      }
   }

   /**
    * Passes the size to every child and makes one framebuffer/texture pair per child but the last.
    */
   @Override
   public void onOutputSizeChanged(int width, int height) {
      super.onOutputSizeChanged(width, height);
      // The old pairs are freed first, so a resize does not leave unused GL objects behind.
      if(this.framebuffers != null) {
         this.destroyFramebuffers();
      }
      int size = this.mergedFilters.size();
      for(int index = 0; index < size; ++index) {
         this.mergedFilters.get(index).onOutputSizeChanged(width, height);
      }
      // For example, three children get two pairs: child 0 draws into pair 0, child 1 into pair 1
      // and child 2 into the caller's target.
      this.framebuffers = new int[size - 1];
      this.textures = new int[size - 1];
      for(int index = 0; index < size - 1; ++index) {
         GLES20.glGenFramebuffers(1, this.framebuffers, index);
         GLES20.glGenTextures(1, this.textures, index);
         GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textures[index]);
         // null data only reserves width x height of RGBA storage, which the pass then draws into.
         GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
         GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
         GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
         GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
         GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffers[index]);
         GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.textures[index], 0);
         // Unbinding restores the default bindings, so this setup does not redirect later draws.
         GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
      }
   }

   /**
    * Textures drawn into a framebuffer come out upside down, so the last child samples with the
    * flipped coordinates after an odd number of passes.
    */
   @Override
   public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
      // Queued tasks run first, even when the group is not yet ready to draw.
      this.runPendingOnDrawTasks();
      if(this.isInitialized() && this.framebuffers != null && this.textures != null) {
         IntBuffer boundFramebuffer = IntBuffer.allocate(1);
         // The caller's framebuffer is read back so the last child can draw into it, whether that
         // is the screen or an outer group's pass.
         GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, boundFramebuffer);
         int size = this.mergedFilters.size();
         int previousTexture = textureId;
         for(int index = 0; index < size; ++index) {
            GPUImageFilter filter = this.mergedFilters.get(index);
            boolean last = index == size - 1;
            if(!last) {
               GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffers[index]);
               // Each pass is cleared to transparent, so nothing from the previous frame shows
               // through.
               GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
               GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            } else {
               GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, boundFramebuffer.get(0));
            }
            if(index == 0) {
               // The first child reads the caller's image with the caller's texture coordinates;
               // it uses the group's own quad unless it is the only child, which then draws
               // exactly as the caller asked.
               filter.onDraw(previousTexture, last ? cubeBuffer : this.glCubeBuffer, textureBuffer);
            } else if(last) {
               // For example, two children make one framebuffer pass, so size 2 is even and the
               // flipped coordinates are used; three children make two passes and use the plain
               // ones.
               filter.onDraw(previousTexture, cubeBuffer, size % 2 == 0 ? this.glTextureFlipBuffer : this.glTextureBuffer);
            } else {
               // Middle children read the previous pass with plain coordinates and draw into their
               // own framebuffer.
               filter.onDraw(previousTexture, this.glCubeBuffer, this.glTextureBuffer);
            }
            if(!last) {
               // The texture just drawn becomes the next child's input.
               previousTexture = this.textures[index];
            }
         }
      }
   }
}
