/*
 * Holds the title and image resource id of one entry in the panel list built by PancelAdapter.
 */
package cn.beldelin.acc.Pancel;

public class Pancel {

    private String mTitle;

    private int mImgid;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public int getImgid() {
        return mImgid;
    }

    public void setImgid(int mImgid) {
        this.mImgid = mImgid;
    }

    public Pancel(String title, int imgid) {
        this.mTitle = title;
        this.mImgid = imgid;
    }
}
