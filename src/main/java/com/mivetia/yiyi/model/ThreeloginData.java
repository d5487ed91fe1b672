/*
 * Serializable holder of five private String fields reached only through plain getters and
 * setters, which store and return values without any checks.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class ThreeloginData implements Serializable {
    private String gender;
    private String openid;
    private String logo;
    private String loginType;
    private String screen_name;

    public String getGender() {
        return gender;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getLogo() {
        return logo;
    }

    public String getOpenid() {
        return openid;
    }

    public String getScreen_name() {
        return screen_name;
    }

    /**
     * Setters accept null and return nothing; each call overwrites the stored value.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    /**
     * Keeping this value unchanged lets instances serialized earlier still deserialize after
     * compatible edits to the class.
     */
    private static final long serialVersionUID = -1119533002600291792L;
}
