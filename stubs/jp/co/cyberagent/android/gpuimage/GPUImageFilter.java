// Stand-in for the GPU image renderer library: the base filter. It keeps its shader sources,
// output size and the tasks queued for the draw thread; no shader is compiled or run here.
package jp.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.LinkedList;

public class GPUImageFilter {
    public static final String NO_FILTER_VERTEX_SHADER = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n\nvarying vec2 textureCoordinate;\n\nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}";
    public static final String NO_FILTER_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n\nuniform sampler2D inputImageTexture;\n\nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}";

    private final LinkedList<Runnable> pending = new LinkedList<Runnable>();
    final String vertexShader;
    final String fragmentShader;
    private int program;
    private boolean initialized;
    protected int outputWidth;
    protected int outputHeight;

    public GPUImageFilter() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /** onInit(), then onInitialized(). */
    public final void init() {
        onInit();
        initialized = true;
        onInitialized();
    }

    /** Subclasses look up their uniforms here. */
    public void onInit() {
    }

    /** Subclasses set their first uniform values here. */
    public void onInitialized() {
    }

    /** Marks the filter uninitialised, then onDestroy(). */
    public final void destroy() {
        // No program is deleted here, whereas the real filter's destroy() calls glDeleteProgram
        // before onDestroy().
        initialized = false;
        onDestroy();
    }

    public void onDestroy() {
    }

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    /** Runs the queued tasks and onDrawArraysPre(); the stand-in draws nothing. */
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        runPendingOnDrawTasks();
        // Here onDrawArraysPre() runs even before init(), whereas the real filter returns after
        // the queued tasks while uninitialised, and it also uses its program and draws.
        onDrawArraysPre();
    }

    /** Called before the draw call: subclasses bind their extra textures here. */
    public void onDrawArraysPre() {
    }

    protected final void runPendingOnDrawTasks() {
        synchronized (pending) {
            while (!pending.isEmpty()) {
                pending.removeFirst().run();
            }
        }
    }

    public final boolean isInitialized() {
        return initialized;
    }

    /** 0: the stand-in compiles no program. */
    public final int getProgram() {
        return program;
    }

    /** Queues a task for the draw thread. */
    public final void runOnDraw(Runnable task) {
        synchronized (pending) {
            pending.addLast(task);
        }
    }

    /** Sets a float uniform on the draw thread. */
    public final void setFloat(final int location, final float value) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1f(location, value);
            }
        });
    }
}
