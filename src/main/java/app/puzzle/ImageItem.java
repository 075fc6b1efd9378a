/*
 * Holds the image path that ThumbnailAdapter hands to Glide for each slide.
 */
package app.puzzle;

public class ImageItem {
    public String path;

    public ImageItem(String path, String name) {
        this.path = path;
    }
}
