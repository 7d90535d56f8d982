package com.code.jupiter.php_pro;

/**
 * One row of a tutorial or program list: its title and whether the user has opened it.
 */
public  class AdvanceListBean {

    String title;
    boolean isreaded;

    public AdvanceListBean(String title, boolean isreaded) {
        this.title = title;
        this.isreaded = isreaded;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIsreaded() {
        return isreaded;
    }

    public void setIsreaded(boolean isreaded) {
        this.isreaded = isreaded;
    }
}
