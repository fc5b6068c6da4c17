/*
 * A share dialog built from dialog_show_qq_wx, offering QQ, QQ zone, WX, WX circle and an optional
 * circle button. WXTool binds those buttons inside a root view. For QQ and WX targets it checks
 * that the matching app is installed before forwarding a type code, and it reports root or cancel
 * taps through a separate callback. The dialog wraps WXTool, dismisses itself on that background
 * callback, and passes type codes, together with itself, to OnQQWXDialogClickListener.
 */
package com.cyrevel.wisdom.structure.normal.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevik.utils.ToastUtils;
import com.cyrevel.wisdom.structure.base.BaseDialog;
import com.cyrevel.wisdom.structure.utils.ShareWXQQTool;
import com.cyrevel.wisdom.zxxy.R;

public class ShowQQWXDialog extends BaseDialog {
    private OnQQWXDialogClickListener onQQWXDialogClickListener;

    public ShowQQWXDialog setOnQQWXClickListener(OnQQWXDialogClickListener onQQWXDialogClickListener) {
        this.onQQWXDialogClickListener = onQQWXDialogClickListener;
        return this;
    }


    /**
     * Exposed so callers can change button visibility, for example with showQQZone or
     * showShareText, after the dialog has been built.
     */
    private WXTool wxTool;


    public WXTool getWxTool() {
        return wxTool;
    }


    public ShowQQWXDialog(Context context) {
        this(context, false);
    }

    /**
     * WXTool looks up its buttons in mRootView straight away, so the BaseDialog constructor must
     * already have set that view. showCircle decides whether img_circle stays visible.
     */
    public ShowQQWXDialog(Context context, boolean showCircle) {
        super(context, R.layout.dialog_show_qq_wx);
        wxTool = new WXTool(context, mRootView, showCircle)
                .setOnQQWXClickListener(new WXTool.OnQQWXClickListener() {
                    @Override
                    public void onQQWXClick(int type) {
                        // The dialog listener is called without a null check, so set it through
                        // setOnQQWXClickListener before the user can tap a share target.
                        onQQWXDialogClickListener.onQQWXClick(ShowQQWXDialog.this, type);
                    }

                    @Override
                    public void onBGClick() {
                        dismiss();
                    }
                });

    }

    /**
     * Handles clicks for a share panel inside any root view. It turns button ids into TYPE_ codes
     * and reports root or cancel taps through onBGClick.
     */
    public static class WXTool implements View.OnClickListener {
        /**
         * The type codes passed to onQQWXClick. Only TYPE_CIRCLE is forwarded without checking
         * that an app is installed.
         */
        public static final int TYPE_QQ = 0;
        public static final int TYPE_QQ_ZONE = 1;
        public static final int TYPE_WX = 2;
        public static final int TYPE_WX_CIRCLE = 3;
        public static final int TYPE_CIRCLE = 4;
        private View rootView;
        private Context activity;
        private TextView mTVShareTitle, mTVCancel;
        private LinearLayout mIVQQ, mIVQQZone, mIVWX, mIVWXCircle, mIVCircle;
        private final boolean showCircle;
        private OnQQWXClickListener onQQWXClickListener;

        /**
         * init runs in the constructor, so rootView must already contain every id that findView
         * looks up, or the later setOnClickListener calls will fail.
         */
        public WXTool(Context activity, View rootView, boolean showCircle) {
            this.rootView = rootView;
            this.activity = activity;
            this.showCircle = showCircle;
            init();
        }

        private void init() {

            findView();
            initView();
            initData();

        }


        public WXTool setOnQQWXClickListener(OnQQWXClickListener onQQWXClickListener) {
            this.onQQWXClickListener = onQQWXClickListener;
            return this;
        }


        /**
         * Despite its name, this toggles the QQ zone and WX circle buttons together. It leaves
         * img_circle alone, and only the constructor flag controls that button.
         */
        public WXTool showCircle(boolean showCircle) {
            if (!showCircle) {
                mIVQQZone.setVisibility(View.GONE);
                mIVWXCircle.setVisibility(View.GONE);
            } else {
                mIVQQZone.setVisibility(View.VISIBLE);
                mIVWXCircle.setVisibility(View.VISIBLE);
            }
            return this;
        }

        public WXTool showQQZone(boolean show) {
            if (!show) {
                mIVQQZone.setVisibility(View.GONE);
            } else {
                mIVQQZone.setVisibility(View.VISIBLE);
            }
            return this;
        }


        public WXTool showWXCircle(boolean show) {
            if (!show) {
                mIVWXCircle.setVisibility(View.GONE);
            } else {
                mIVWXCircle.setVisibility(View.VISIBLE);
            }
            return this;
        }


        public WXTool showShareText(boolean show) {
            if (show) {
                mTVShareTitle.setVisibility(View.VISIBLE);
            } else {
                mTVShareTitle.setVisibility(View.GONE);
            }
            return this;
        }


        public WXTool showCancelButton(boolean show) {
            if (show) {
                rootView.findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            }
            return this;
        }

        private void initView() {
            mIVQQ.setOnClickListener(this);
            mIVQQZone.setOnClickListener(this);
            mIVWX.setOnClickListener(this);
            mIVWXCircle.setOnClickListener(this);
            mTVCancel.setOnClickListener(this);
            // The root also listens, so taps outside the buttons reach onClick. They are treated
            // as background taps only when the root's id is R.id.root_view.
            rootView.setOnClickListener(this);

            mIVCircle.setOnClickListener(this);
            // img_circle is hidden here only when the flag is false. No later method shows it
            // again.
            if (!showCircle) {
                mIVCircle.setVisibility(View.GONE);
            }
        }

        private void initData() {

        }

        private void findView() {
            mIVQQ = rootView.findViewById(R.id.img_qq);
            mTVShareTitle = rootView.findViewById(R.id.tv_share_title);
            mIVQQZone = rootView.findViewById(R.id.img_qq_zone);
            mIVWX = rootView.findViewById(R.id.img_wx);
            mIVWXCircle = rootView.findViewById(R.id.img_wx_circle);
            mIVCircle = rootView.findViewById(R.id.img_circle);
            mTVCancel = rootView.findViewById(R.id.tv_cancel);
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_qq:
                    // When the package is missing, the user gets a toast and no callback fires.
                    // The QQ and QQ zone checks use the same package, as do the two WX checks.
                    if (!ShareWXQQTool.isApplicationAvailable2(activity, "com.tencent.mobileqq")) {
                        ToastUtils.show("还没有安装QQ!");
                    } else {
                        if (onQQWXClickListener != null) {
                            onQQWXClickListener.onQQWXClick(TYPE_QQ);
                        }
                    }
                    break;
                case R.id.img_qq_zone:
                    if (!ShareWXQQTool.isApplicationAvailable2(activity, "com.tencent.mobileqq")) {
                        ToastUtils.show("还没有安装QQ!");
                    } else {
                        if (onQQWXClickListener != null) {
                            onQQWXClickListener.onQQWXClick(TYPE_QQ_ZONE);
                        }
                    }
                    break;
                case R.id.img_wx:
                    if (!ShareWXQQTool.isApplicationAvailable2(activity, "com.tencent.mm")) {
                        ToastUtils.show("还没有安装微信!");
                    } else {
                        if (onQQWXClickListener != null) {
                            onQQWXClickListener.onQQWXClick(TYPE_WX);
                        }
                    }
                    break;
                case R.id.img_wx_circle:
                    if (!ShareWXQQTool.isApplicationAvailable2(activity, "com.tencent.mm")) {
                        ToastUtils.show("还没有安装微信!");
                    } else {
                        if (onQQWXClickListener != null) {
                            onQQWXClickListener.onQQWXClick(TYPE_WX_CIRCLE);
                        }
                    }
                    break;

                // The circle target is forwarded without any install check.
                case R.id.img_circle:
                    if (onQQWXClickListener != null) {
                        onQQWXClickListener.onQQWXClick(TYPE_CIRCLE);
                    }
                    break;
                // Root and cancel taps share one callback, which ShowQQWXDialog turns into
                // dismiss().
                case R.id.root_view:
                case R.id.tv_cancel:
                    if (onQQWXClickListener != null) {
                        onQQWXClickListener.onBGClick();
                    }
                    break;

            }
        }


        public interface OnQQWXClickListener {
            /**
             * 4 圈子
             */
            void onQQWXClick(int type);

            void onBGClick();
        }

    }


    public interface OnQQWXDialogClickListener {
        void onQQWXClick(ShowQQWXDialog dialog, int type);
    }
}
