/*
 * Builds the settings rows from stored values and writes changes back through LocalCacheUtil.
 * loadMenus must run before getMenuList has any rows, and each rerun rebuilds the list from the
 * current stored values. The notification setting is stored inverted, as an off flag, so a key
 * that was never written means notifications are on. The language is stored as a string holding
 * the position in the am_personal_languages array.
 */
package com.tuya.smart.manager.personalcenter.model;

import android.content.Context;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuyasmart.stencil.bean.MenuBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.LocalCacheUtil;

/**
 * The settings kept in the key-value store (language, notifications), the app's cache and the
 * signed-in account's name, as the settings screen's rows.
 */
public class SettingModel implements ISettingModel {

    static final String KEY_LANGUAGE = "setting_language";
    static final String KEY_NOTIFICATION_OFF = "setting_notification_off";

    private final Context context;
    private final List<MenuBean> menuList = new ArrayList<>();

    public SettingModel(Context context) {
        this.context = context;
    }

    @Override
    public void loadMenus() {
        menuList.clear();
        MenuBean notify = new MenuBean("start_notify_message", context.getString(R.string.am_personal_notification), "", false);
        // Switch mode 2 when the off flag is set, otherwise 1.
        notify.setSwitchMode(LocalCacheUtil.getBoolean(KEY_NOTIFICATION_OFF) ? 2 : 1);
        menuList.add(notify);
        // The stored index picks the row's subtitle. For example, a stored "1" shows the array's
        // second entry, and nothing stored shows the first.
        menuList.add(new MenuBean("start_other_language", context.getString(R.string.am_personal_language),
                getLanguages()[getLanguageIndex()], true));
        menuList.add(new MenuBean("start_other_cache", context.getString(R.string.am_personal_clear_cache), "", true));
        menuList.add(new MenuBean("start_other_account", context.getString(R.string.am_personal_account), getAccountName(), false));
    }

    @Override
    public List<MenuBean> getMenuList() {
        // Returns the model's own list, which the next loadMenus clears and refills.
        return menuList;
    }

    @Override
    public String[] getLanguages() {
        return context.getResources().getStringArray(R.array.am_personal_languages);
    }

    @Override
    public void setLanguage(int position) {
        LocalCacheUtil.putString(KEY_LANGUAGE, String.valueOf(position));
    }

    @Override
    public int getLanguageIndex() {
        String index = LocalCacheUtil.getString(KEY_LANGUAGE);
        // An empty stored value, which is what reset writes, maps to 0, the first entry.
        return index.isEmpty() ? 0 : Integer.parseInt(index);
    }

    @Override
    public void clearCache() {
        // Only the contents of the cache directory are deleted, not the directory itself.
        // listFiles returns null when the directory cannot be listed.
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children are deleted first because File.delete fails on a directory that still has
        // entries. A failed delete is ignored.
        file.delete();
    }

    /** Back to the defaults: the system's language, notifications on. */
    @Override
    public void reset() {
        LocalCacheUtil.putString(KEY_LANGUAGE, "");
        LocalCacheUtil.putBoolean(KEY_NOTIFICATION_OFF, false);
    }

    @Override
    public void setNotificationEnabled(boolean value) {
        LocalCacheUtil.putBoolean(KEY_NOTIFICATION_OFF, !value);
    }

    @Override
    public String getAccountName() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        return user == null ? "" : user.getUsername();
    }
}
