/*
 * Holds the state of one door-opening method: its password type, title and icon values, status,
 * checked and enabled flags, authorization ids, door card name, id card and a list of app types.
 * Apart from accessors, its only behaviour is clone, which gives each copy its own app-type list
 * while sharing every other reference. A new bean starts with an empty app-type list and null in
 * the other object fields.
 */
package com.tuya.smart.manager.bean;

import com.tuya.smart.apartment.merchant.api.bean.AuthTypeResultBean;

import java.util.ArrayList;
import java.util.Map;

public class OpenModeBean implements Cloneable {
    private int pwdType;
    private int title;
    private int icon;
    /**
     * Set only through its setter, and shared rather than copied by clone.
     */
    private Map<Integer, String> authPwdIdMap;
    private int pwdStatus;
    private boolean pwdChecked;
    private String authPwdId;
    /**
     * Like the map, this list is shared between a bean and its clones.
     */
    private ArrayList<AuthTypeResultBean> authPwdIds;
    private String doorCardName;
    private String mIdCard;
    /**
     * Created eagerly so a fresh bean can be cloned; clone calls clone() on this list, so it must
     * not be null at that point.
     */
    private ArrayList<Integer> pwdAppTypes = new ArrayList<>();
    private boolean pwdEnable;

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getPwdType() {
        return pwdType;
    }

    public void setPwdType(int pwdType) {
        this.pwdType = pwdType;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getPwdStatus() {
        return pwdStatus;
    }

    public void setPwdStatus(int pwdStatus) {
        this.pwdStatus = pwdStatus;
    }

    public boolean isPwdChecked() {
        return pwdChecked;
    }

    public void setPwdChecked(boolean pwdChecked) {
        this.pwdChecked = pwdChecked;
    }

    public String getAuthPwdId() {
        return authPwdId;
    }

    public void setAuthPwdId(String authPwdId) {
        this.authPwdId = authPwdId;
    }

    public Map<Integer, String> getAuthPwdIdMap() {
        return authPwdIdMap;
    }

    public void setAuthPwdIdMap(Map<Integer, String> authPwdIdMap) {
        this.authPwdIdMap = authPwdIdMap;
    }

    public ArrayList<Integer> getPwdAppTypes() {
        return pwdAppTypes;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes show through this bean
     * until it is cloned.
     */
    public void setPwdAppTypes(ArrayList<Integer> pwdAppTypes) {
        this.pwdAppTypes = pwdAppTypes;
    }

    /**
     * super.clone copies every field by value, so without the second step the original and the
     * copy would share one pwdAppTypes list, and adding a type to one would add it to both.
     * Integer elements are immutable, so copying the list is enough; the map and authPwdIds stay
     * shared.
     */
    @Override
    public OpenModeBean clone() throws CloneNotSupportedException {
        OpenModeBean openModeBean = (OpenModeBean) super.clone();
        openModeBean.pwdAppTypes = (ArrayList<Integer>) pwdAppTypes.clone();
        return openModeBean;
    }

    public boolean isPwdEnable() {
        return pwdEnable;
    }

    public void setPwdEnable(boolean pwdEnable) {
        this.pwdEnable = pwdEnable;
    }

    public ArrayList<AuthTypeResultBean> getAuthPwdIds() {
        return authPwdIds;
    }

    public void setAuthPwdIds(ArrayList<AuthTypeResultBean> authPwdIds) {
        this.authPwdIds = authPwdIds;
    }

    public String getDoorCardName() {
        return doorCardName;
    }

    public void setDoorCardName(String doorCardName) {
        this.doorCardName = doorCardName;
    }

    public String getIdCard() {
        return mIdCard;
    }

    public void setIdCard(String idCard) {
        this.mIdCard = idCard;
    }

}
