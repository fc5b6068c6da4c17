/*
 * Shows a resource's introduction as HTML in a WebView that the fragment builds in code. The
 * resource comes from the arguments and can later be replaced through setResourceBean. Both paths
 * end in showIntroduction, which renders only once the view exists. getIntroduction picks the
 * text. onDestroyView destroys the WebView and clears the field, so later updates only store the
 * bean until a new view is created.
 */
package com.cyrevel.wisdom.course.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ResourceBean;

/**
 * 资源简介页（网页形式）：把资源的介绍文字（productDesc，没有时用 remark，可含 html）显示在 WebView 里。
 * 资源详情更新后由页面调用 setResourceBean 重新显示。
 */
public class ResourceIntroductionWebFragment extends BaseFragment {
    private ResourceBean resourceBean;
    private WebView webView;

    public static ResourceIntroductionWebFragment newInstance(ResourceBean resourceBean) {
        ResourceIntroductionWebFragment fragment = new ResourceIntroductionWebFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ResourceBean", resourceBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resourceBean = getArguments().getParcelable("ResourceBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showIntroduction();
        return webView;
    }

    /**
     * Called before the view exists, this only stores the bean, and onCreateView renders it later.
     */
    public void setResourceBean(ResourceBean resourceBean) {
        this.resourceBean = resourceBean;
        showIntroduction();
    }

    /** 当前显示的介绍文字 */
    public String getIntroduction() {
        if (resourceBean == null) {
            return "";
        }
        // A null or empty productDesc falls back to remark. A null remark or a missing bean gives
        // an empty string, so the WebView never gets null.
        String text = resourceBean.getProductDesc();
        if (TextUtils.isEmpty(text)) {
            text = resourceBean.getRemark();
        }
        return text == null ? "" : text;
    }

    private void showIntroduction() {
        if (webView == null) {
            return;
        }
        webView.loadDataWithBaseURL(null, getIntroduction(), "text/html", "UTF-8", null);
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
