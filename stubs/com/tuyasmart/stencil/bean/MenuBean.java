package com.tuyasmart.stencil.bean;

/**
 * Stand-in for the vendor's menu row: its data plus the icon and switch. Switch modes: 0 no
 * switch (the subtitle shows), 1 on, 17 locked on, 18 locked off, other values off. A zero icon,
 * title size or title colour means the list's default.
 */
public class MenuBean implements IMenuBean {

    private final String tag;
    private final String title;
    private final String subTitle;
    private int subTitleColor = -1;
    private final boolean click;
    private int iconResId;
    private float titleSize;
    private int titleColor;
    private int switchMode;
    private String switchSubTitle;

    public MenuBean(String tag, String title, String subTitle, boolean click) {
        this.tag = tag;
        this.title = title;
        this.subTitle = subTitle;
        this.click = click;
    }

    public IMenuBean getData() {
        return this;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public int getSubTitleColor() {
        return subTitleColor;
    }

    @Override
    public boolean isClick() {
        return click;
    }

    public int getIconResId() {
        return iconResId;
    }

    public float getTitleSize() {
        return titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getSwitchMode() {
        return switchMode;
    }

    public void setSwitchMode(int switchMode) {
        this.switchMode = switchMode;
    }

    public String getSwitchSubTitle() {
        return switchSubTitle;
    }

    public String getItemContentDesc() {
        return tag;
    }

    public String getSubTitleContentDesc() {
        return tag + "_subtitle";
    }

    public String getSwitchBtnContentDesc() {
        return tag + "_switch";
    }
}
