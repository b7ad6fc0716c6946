/*
 * Holds one bookmarked web address and its collect flag as a LitePal row; each getter and setter
 * reads or writes the public field of the same name.
 */
package bridazo.tv.cast.screen.mirroring.remote.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 网页收藏
 **/
public class BookMarkBean extends LitePalSupport {

    /**
     * 网页收藏地址
     */
    public String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    /**
     * 是否收藏
     */
    public boolean collect;


}
