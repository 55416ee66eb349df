// Stand-in for the GPU image renderer library: the base filter (obfuscated name g). It keeps its
// shader sources, output size and the tasks queued for the draw thread; no shader is compiled or
// run here.
package jp.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.LinkedList;

public class g {
    public static final String VERTEX_SHADER = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n\nvarying vec2 textureCoordinate;\n\nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}";
    public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n\nuniform sampler2D inputImageTexture;\n\nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}";

    private final LinkedList<Runnable> pending = new LinkedList<Runnable>();
    final String vertexShader;
    final String fragmentShader;
    private int program;
    private boolean initialized;
    protected int outputWidth;
    protected int outputHeight;

    public g() {
        this(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public g(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /** Init: h() then i(). */
    public final void c() {
        h();
        initialized = true;
        i();
    }

    /** onInit: subclasses look up their uniforms here. */
    public void h() {
    }

    /** onInitialized: subclasses set their first uniform values here. */
    public void i() {
    }

    /** Destroy: marks the filter uninitialised, then l(). */
    public final void j() {
        initialized = false;
        l();
    }

    /** onDestroy. */
    public void l() {
    }

    /** Output size. */
    public void a(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    /** Draw: runs the queued tasks and m(); the stand-in draws nothing. */
    public void a(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        runPendingOnDrawTasks();
        m();
    }

    /** Called before the draw call: subclasses bind their extra textures here. */
    public void m() {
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

    /** Program id (0: the stand-in compiles no program). */
    public final int k() {
        return program;
    }

    /** Queues a task for the draw thread. */
    public final void a(Runnable task) {
        synchronized (pending) {
            pending.addLast(task);
        }
    }

    /** Sets a float uniform on the draw thread. */
    public final void a(final int location, final float value) {
        a(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1f(location, value);
            }
        });
    }
}
