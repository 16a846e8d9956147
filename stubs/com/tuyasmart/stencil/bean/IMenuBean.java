package com.tuyasmart.stencil.bean;

/**
 * Stand-in for the vendor's menu row data: title, subtitle, whether the row opens something and
 * the row's tag.
 */
public interface IMenuBean {
    String getTitle();

    String getSubTitle();

    /** A colour value, -1 for the list's own subtitle colour. */
    int getSubTitleColor();

    boolean isClick();

    String getTag();
}
