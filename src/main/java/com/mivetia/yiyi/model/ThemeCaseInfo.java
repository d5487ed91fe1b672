/*
 * Pairs a list of theme cases with the designer who made them, and copies that designer into every
 * case whenever the list is read.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 主题案例详情
 *
 */
public class ThemeCaseInfo implements Serializable {

    private List<ThemeInfoData> caseLists;
    private CaseDesignerData odesigner;

    /**
     * Each call sets odesigner on every element and returns the same list, not a copy. It returns
     * null when no list was set, and a null element would throw NullPointerException. If
     * setOdesigner is called after a read, the cases keep the old designer until this is called
     * again.
     */
    public List<ThemeInfoData> getCaseLists() {
        if (caseLists == null) {
            return null;
        }
        for (ThemeInfoData newInfoData : caseLists) {
            newInfoData.setDesignerData(odesigner);
        }

        return caseLists;
    }

    public CaseDesignerData getOdesigner() {
        return odesigner;
    }

    public void setCaseLists(List<ThemeInfoData> caseLists) {
        this.caseLists = caseLists;
    }

    public void setOdesigner(CaseDesignerData odesigner) {
        this.odesigner = odesigner;
    }
}
