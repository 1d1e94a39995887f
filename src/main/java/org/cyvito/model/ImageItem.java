/*
 * Pairs a Bitmap with a title and a URL string. Each field is null until set, and the bitmap is
 * held by reference, so it is shared with whoever passed it in.
 */
package org.cyvito.model;

import android.graphics.Bitmap;

public final class ImageItem {
    private Bitmap image;
    private String title;
    private String url;

    public final String getTitle()
    {
        return title;
    }

    public final void setImage(Bitmap bitmap)
    {
    	image = bitmap;
    }

    public final void setTitle(String s)
    {
    	title = s;
    }

    public final Bitmap getImage()
    {
        return image;
    }

    public final void setUrl(String s)
    {
    	url = s;
    }

    public final String getUrl()
    {
        return url;
    }

    public ImageItem()
    {
    }
}
