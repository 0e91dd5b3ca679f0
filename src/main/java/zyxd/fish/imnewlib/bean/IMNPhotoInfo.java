/*
 * Holds a picked picture's pixel size and path as set, with no check that width and height match
 * the file at path; unset sizes stay 0.
 */
package zyxd.fish.imnewlib.bean;

/** A picked picture. */
public class IMNPhotoInfo {
    private int width;
    private int height;
    private String path;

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
