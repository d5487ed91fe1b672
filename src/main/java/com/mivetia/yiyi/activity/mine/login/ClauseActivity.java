/*
 * Picks the web page and title for DesignerServiceClauseWebActivity from the "tag" extra, and
 * leaves any other tag to the inherited defaults.
 */
package com.mivetia.yiyi.activity.mine.login;

import android.os.Bundle;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.mine.designer.authentication.DesignerServiceClauseWebActivity;

/**
 * 按tag打开的网页：30为商学院，20为设计师作品，其余为服务条款
 */
public class ClauseActivity extends DesignerServiceClauseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // url is assigned before super.onCreate so the inherited setup already sees it, and the
        // titles are set afterwards so they replace any title set during that setup.
        int tag = getIntent().getIntExtra("tag", 0);
        if (tag == 30) {
            url = getString(R.string.clause_url_business_school);
        } else if (tag == 20) {
            url = getString(R.string.clause_url_designer_product);
        }
        super.onCreate(savedInstanceState);
        if (tag == 30) {
            setTitle("商学院");
        } else if (tag == 20) {
            setTitle("设计师作品");
        }
    }
}
