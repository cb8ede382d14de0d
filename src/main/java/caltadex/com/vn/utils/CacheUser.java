/*
 * Caches the logged-in user and the support types in static fields, backed by JSON strings in
 * PrefUtils. The JSON is parsed and serialized with LoganSquare. The getters parse stored JSON
 * only when needed and never return null. The set methods change memory only and the save methods
 * change storage only, so keeping both in step takes one call of each. getToken picks the user's
 * token first, then a separately stored token, then an empty string.
 */
package caltadex.com.vn.utils;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;

import caltadex.com.vn.model.LoginItem;
import caltadex.com.vn.model.TypeSupport;

import java.io.IOException;

public class CacheUser {

    private static TypeSupport typeSupport;
    private static LoginItem mUserInfo;

    public static LoginItem getUserInfo() {
        // The user is re-read from storage whenever the cached one has no token. A user saved with
        // a token after a logged-out call is therefore picked up on the next call, while a user
        // that already has a token is served from memory.
        if (mUserInfo == null || mUserInfo.getLogin_token() == null || mUserInfo.getLogin_token().isEmpty()) {
            try {
                mUserInfo = LoganSquare.parse(PrefUtils.getInstance().getString("CACHE_USER_INFO"),
                        LoginItem.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (mUserInfo == null) {
            // When stored data is missing or unparseable, a blank LoginItem is cached and
            // returned. Its null token makes the next call try storage again.
            mUserInfo = new LoginItem();
        }
        return mUserInfo;
    }


    public static TypeSupport getTypeSupport() {
        // Unlike getUserInfo, this re-parses only while the field is null. Once a blank
        // TypeSupport is cached, storage is not read again until setTypeSupport replaces it.
        if (typeSupport == null) {
            try {
                typeSupport = LoganSquare.parse(PrefUtils.getInstance().getString("TYPE_SUPPOR"),
                        TypeSupport.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (typeSupport == null) {
            typeSupport = new TypeSupport();
        }
        return typeSupport;
    }


    public static void setUserInfo(LoginItem loginItem) {
        // Memory only; saveUserInfo is needed for the value to survive a restart.
        mUserInfo = loginItem;
    }

    public static void setTypeSupport(TypeSupport newTypeSupport) {
        typeSupport = newTypeSupport;
    }

    public static boolean isLogin() {
        // Any exception while reading the user, such as one from storage access, is reported as
        // not logged in.
        try {

            if (getUserInfo() != null && getUserInfo().getLogin_token() != null
                    && !getUserInfo().getLogin_token().isEmpty()) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static void saveUserInfo(LoginItem user) {
        try {
            if (user != null) {
                PrefUtils.getInstance()
                        .putString("CACHE_USER_INFO",
                                LoganSquare.serialize(user));
            } else {
                // A null user is stored as an empty string rather than by removing the key.
                PrefUtils.getInstance().putString("CACHE_USER_INFO", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveTypeSupport(TypeSupport user) {
        try {
            if (user != null) {
                PrefUtils.getInstance()
                        .putString("TYPE_SUPPOR",
                                LoganSquare.serialize(user));
            } else {
                PrefUtils.getInstance().putString("TYPE_SUPPOR", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the logged-in user's token, then the "CACHE_TOKEN" preference when it is not empty,
     * and otherwise returns "".
     */
    public static String getToken() {
        if (isLogin()) {
            return getUserInfo().getLogin_token();
        } else if (!TextUtils.isEmpty(PrefUtils.getInstance().getString("CACHE_TOKEN"))) {
            return PrefUtils.getInstance().getString("CACHE_TOKEN");
        } else {
            return "";
        }
    }
}
