// Stand-in for the GPU image renderer library: the two-input filter. It keeps the second input (a
// bitmap or a texture id) and that input's rotation and flip; no shader runs.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    public static final String VERTEX_SHADER = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nattribute vec4 inputTextureCoordinate2;\n \nvarying vec2 textureCoordinate;\nvarying vec2 textureCoordinate2;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n    textureCoordinate2 = inputTextureCoordinate2.xy;\n}";

    Bitmap bitmap;
    int secondTexture = -1;
    boolean flipTexture;
    Rotation rotation = Rotation.NORMAL;
    boolean flipVertical;

    public GPUImageTwoInputFilter() {
        this(NO_FILTER_FRAGMENT_SHADER);
    }

    public GPUImageTwoInputFilter(String fragmentShader) {
        super(VERTEX_SHADER, fragmentShader);
    }

    /** Second input as a bitmap. */
    public void setBitmap(Bitmap bitmap) {
        // The bitmap is only kept here, whereas the real filter ignores a recycled bitmap and
        // uploads the others as a texture on the draw thread.
        this.bitmap = bitmap;
    }

    /** Second input as a texture id; flipTexture when its rows are stored upside down. */
    public void setTexture(int textureId, boolean flipTexture) {
        this.secondTexture = textureId;
        this.flipTexture = flipTexture;
    }

    /** Rotation and vertical flip of the second input's coordinates. */
    public void setRotation(Rotation rotation, boolean flipVertical) {
        this.rotation = rotation;
        this.flipVertical = flipVertical;
    }
}
