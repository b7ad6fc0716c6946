/*
 * Records one visited web address, a long visit time and a collect flag as a LitePal row; each
 * getter and setter reads or writes the public field of the same name.
 */
package bridazo.tv.cast.screen.mirroring.remote.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 网页浏览实体类
 **/
public class WebsiteBean extends LitePalSupport {


    /**
     * 网页浏览地址
     */
    public String address;

    /**
     * 网页浏览时间
     */
    public long time;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getTime() {
        return time;
    }

    /**
     * The value is stored as given; nothing here converts or checks its units.
     */
    public void setTime(long time) {
        this.time = time;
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
