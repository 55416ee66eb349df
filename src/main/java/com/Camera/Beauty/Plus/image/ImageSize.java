/*
 * Mutable width and height pair, in pixels, that callers fill from decoded image bounds and may
 * adjust in place through the setters.
 */
package com.Camera.Beauty.Plus.image;

/**
 * Width and height of an image, read without decoding its pixels.
 */
public final class ImageSize {
	private int width;
	private int height;

	public ImageSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
