// Stand-in for Facebook's shared photo.
package com.facebook.share.model;

import android.graphics.Bitmap;

public class SharePhoto {

	private Bitmap bitmap;
	private String caption;

	@Override
	public String toString() {
		return "SharePhoto{caption=" + caption + ", bitmap=" + bitmap + "}";
	}

	public static class Builder {

		private final SharePhoto photo = new SharePhoto();

		public Builder setBitmap(Bitmap bitmap) {
			photo.bitmap = bitmap;
			return this;
		}

		public Builder setCaption(String caption) {
			photo.caption = caption;
			return this;
		}

		/**
		 * Returns one shared object; Facebook's makes a new one.
		 */
		public SharePhoto build() {
			return photo;
		}
	}
}
