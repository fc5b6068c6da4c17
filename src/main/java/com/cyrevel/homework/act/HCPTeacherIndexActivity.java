/*
 * Has no layout of its own. onCreate asks the server for the current user's assessment report link
 * and, if one comes back, opens it in WebViewActivity under the title 课堂评价. The activity finishes
 * as soon as the call returns, on success or failure, so it works only as a launcher.
 */
package com.cyrevel.homework.act;

import android.content.Intent;
import android.os.Bundle;

import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.zxxy.WebViewActivity;

/**
 * 老师的课堂评价面板：向服务器取老师的评价页面地址，用 WebViewActivity 打开（学生端在 MineFragment 里同样打开报告）。
 */
public class HCPTeacherIndexActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RetrofitRequest.getInstance().getYflNormalRetrofit().getAssessReportLink(getUser_Bean().getUserId()).enqueue(new BaseCallback<BaseResponseNew>() {
            @Override
            public void onSuccess(BaseResponseNew baseResponseNew) {
                // Any non-null data is turned into text with toString and used as the link; null
                // data just closes the screen.
                Object url = baseResponseNew.getData();
                if (url != null) {
                    ResourceBean resourceBean = new ResourceBean();
                    resourceBean.setLinkUrl(url.toString());
                    resourceBean.setProductName("课堂评价");
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ResourceBean", resourceBean);
                    // The link travels inside a ResourceBean together with a LoadRequestUrl flag
                    // set to false; these key names must match the ones WebViewActivity looks up.
                    bundle.putBoolean("LoadRequestUrl", false);
                    Intent intent = new Intent(HCPTeacherIndexActivity.this, WebViewActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                finish();
            }
        });
    }
}
