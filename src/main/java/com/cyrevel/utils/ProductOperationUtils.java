/*
 * Routes a ResourceBean to the screen or app that opens it, chosen by product type and by whether
 * the file is on local storage or in the user's own resources. openProductResource records browse
 * history, builds one intent carrying the bean under "ResourceBean", and starts it at the end,
 * through BaseActivity when possible; the sound and installed-app cases start their own targets
 * and return early. openProductApplication launches another installed app with this app's package
 * name and user data as extras.
 */
package com.cyrevel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.artifex.mupdf.PDFViewActivity;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.course.activity.LocalMircoVideoActivity;
import com.cyrevel.wisdom.course.activity.LocalSoundBookActivity;
import com.cyrevel.wisdom.course.activity.ReadingDetailActivity;
import com.cyrevel.wisdom.course.activity.ResourceIntroduceActivity;
import com.cyrevel.wisdom.course.activity.ResourcePackageIntroduceActivity;
import com.cyrevel.wisdom.course.activity.ResourcePackageKwIntroActivity;
import com.cyrevel.wisdom.course.activity.StraightANoteDetailActivity;
import com.cyrevel.wisdom.course.activity.TeacherCourseMircoVideoActivity;
import com.cyrevel.wisdom.course.activity.TeacherCourseSoundBookActivity;
import com.cyrevel.wisdom.preferences.AccountLoginPreferences;
import com.cyrevel.wisdom.preferences.BrowseHistorySharedPreferences;
import com.cyrevel.wisdom.preferences.UserSharedPreferences;
import com.cyrevel.wisdom.student.activity.StudentSelfTestingActivity;
import com.cyrevel.wisdom.structure.utils.ConstantsUtils;
import com.cyrevel.wisdom.zxxy.ActiveIntroduceActivity;
import com.cyrevel.wisdom.zxxy.ReadTextActivity;
import com.cyrevel.wisdom.zxxy.WebViewActivity;

public class ProductOperationUtils {
    /**
     * isExistInSd selects the local-storage paths for apk, ebook and reading items; isMyResource
     * only affects microclass and sound.
     */
    public static void openProductResource(Activity activity, ResourceBean resourceBean, boolean isExistInSd, boolean isMyResource) {
        // Browse history records every type except link and package, keyed by the bean id as a
        // string.
        if (!"link".equals(resourceBean.getProductType()) &&
                !"package".equals(resourceBean.getProductType())) {
            BrowseHistorySharedPreferences.catchProductResourceId(activity, resourceBean.getId() + "");
        }
        LogUtil.i("ProductOpenUtils", resourceBean.getProductName() + " : " + resourceBean.getProductType());
        SDFileManager sdFileManager = WisDomApplication.getInstance().getSDFileManager();
        Intent intent = null;
        Bundle bundle = new Bundle();
        bundle.putParcelable("ResourceBean", resourceBean);
        // A type with no case leaves intent null, so nothing opens.
        switch (resourceBean.getProductType()) {
            case "link":
            case "tool":
                intent = new Intent(activity, WebViewActivity.class);
                intent.putExtras(bundle);
                break;
            case "microclass":
                // isMyResource picks the local player; otherwise the online course screen opens.
                if(isMyResource){
                    intent = new Intent(activity, LocalMircoVideoActivity.class);
                }else{
                    intent = new Intent(activity, TeacherCourseMircoVideoActivity.class);
                }
                intent.putExtras(bundle);
                break;
            // Homework and topic items share the activity intro screen; oral items open the
            // student self-test.
            case "hmwk":
            case "topic":
                intent = new Intent(activity, ActiveIntroduceActivity.class);
                intent.putExtras(bundle);
                break;
            case "oral":
                intent = new Intent(activity, StudentSelfTestingActivity.class);
                intent.putExtras(bundle);
                break;
            // Sound opens for a result with REQUEST_OPEN_SOURCE and returns here, skipping the
            // shared start at the end; BaseActivity's own openActivityForResult is used when
            // available.
            case "sound":
                Intent soundIntent;
                if(isMyResource){
                    soundIntent = new Intent(activity, LocalSoundBookActivity.class);
                }else{
                    soundIntent = new Intent(activity, TeacherCourseSoundBookActivity.class);
                }
                soundIntent.putExtras(bundle);
                if (activity instanceof BaseActivity){
                    ((BaseActivity)activity).openActivityForResult(soundIntent, ConstantsUtils.REQUEST_OPEN_SOURCE);
                }else {
                    activity.startActivityForResult(soundIntent, ConstantsUtils.REQUEST_OPEN_SOURCE);
                }
                return;
            case "apk":
                // For apk items found locally, an empty package name stops with a toast, an
                // installed app is launched, and a downloaded apk file is installed; only if none
                // of these apply does the intro page open.
                if (isExistInSd) {
                    if (TextUtils.isEmpty(resourceBean.getPackageName())) {
                        CommonUtils.showShortToast(activity, "应用包名为空");
                        return;
                    }
                    if (CommonUtils.checkAPPExist(activity, resourceBean.getPackageName())) {
                        openProductApplication(activity, resourceBean.getPackageName());
                        return;
                    } else {
                        // The local path is derived from the product URL by SDFileManager.
                        String resourceFilePath = sdFileManager.getResourceFilePath(resourceBean.getProductUrl());
                        if (FileUtils.fileExists(resourceFilePath)) {
                            CommonUtils.installApk(activity, resourceFilePath);
                            return;
                        }
                        intent = new Intent(activity, ResourceIntroduceActivity.class);
                        intent.putExtras(bundle);
                    }
                } else {
                    intent = new Intent(activity, ResourceIntroduceActivity.class);
                    intent.putExtras(bundle);
                }
                break;
            case "ebook":
                // Ebooks are read from local storage when found: txt files open in
                // ReadTextActivity and pdf files in PDFViewActivity, both in a new task with name,
                // path and id added to the bundle.
                if (isExistInSd) {
                    String eBooKSoundPath = sdFileManager.getEBooKSoundPath("", resourceBean.getProductUrl());
                    if (FileUtils.fileExists(eBooKSoundPath)) {
                        String fileSuffix = FileUtils.getFileSuffix(eBooKSoundPath);
                        // Any other suffix leaves intent null, so nothing opens.
                        if (fileSuffix.equals("txt")) {
                            intent = new Intent(activity, ReadTextActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            bundle.putString("filename", resourceBean.getProductName());
                            bundle.putString("filepath", eBooKSoundPath);
                            bundle.putString("fileid", resourceBean.getId() + "");
                            intent.putExtras(bundle);
                        } else if (fileSuffix.equals("pdf")) {
                            intent = new Intent(activity, PDFViewActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            bundle.putString("filename", resourceBean.getProductName());
                            bundle.putString("filepath", eBooKSoundPath);
                            bundle.putString("fileid", resourceBean.getId() + "");
                            intent.putExtras(bundle);
                        }
                    } else {
                        // A missing local file falls back to the intro page, as a non-local ebook
                        // does.
                        intent = new Intent(activity, ResourceIntroduceActivity.class);
                        intent.putExtras(bundle);
                    }
                } else {
                    intent = new Intent(activity, ResourceIntroduceActivity.class);
                    intent.putExtras(bundle);
                }
                break;
            case "savant":
                intent = new Intent(activity, StraightANoteDetailActivity.class);
                intent.putExtras(bundle);
                break;
            case "reading":
                // A local reading item breaks out with a null intent, so nothing opens for it.
                if (isExistInSd) {
                    break;
                }
                intent = new Intent(activity, ReadingDetailActivity.class);
                intent.putExtras(bundle);
                break;
            case "package":
                // Only a source type of exactly "kb" opens the package intro; every other value,
                // including null, is recorded as "kw" and opens the kw intro.
                if (resourceBean.getSourceType() != null && resourceBean.getSourceType().equals("kb")) {
                    bundle.putString("SourceType", resourceBean.getSourceType());
                    intent = new Intent(activity, ResourcePackageIntroduceActivity.class);
                    intent.putExtras(bundle);
                } else {
                    bundle.putString("SourceType", "kw");
                    intent = new Intent(activity, ResourcePackageKwIntroActivity.class);
                    intent.putExtras(bundle);
                }
                break;
        }

        // A null intent means no case produced a target, and the call ends silently.
        if (intent != null) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).openActivity(intent);
            } else {
                activity.startActivity(intent);
            }
        }
    }

    public static void openProductApplication(Context context, String packageName) {
        try {
            // For an app that is not installed this returns null, and the later putExtra throws;
            // the catch then shows the not-installed toast.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            Bundle bundle = new Bundle();
            // Both "pt" here and "package" below carry the value of CommonUtils.getPackageName.
            bundle.putString("pt", CommonUtils.getPackageName(context));
            bundle.putString("userJson", UserSharedPreferences.getUserModuleJsonStr(context));
            // The stored account and password are added only when the target app's signature
            // matches this app's.
            if (context.getPackageManager().checkSignatures(context.getPackageName(), packageName) == PackageManager.SIGNATURE_MATCH) {
                String account = AccountLoginPreferences.getAccount(context);
                String password = AccountLoginPreferences.getPassword(context);
                bundle.putString("userAccount", account);
                bundle.putString("userPassword", password);
            }
            intent.putExtra("package", CommonUtils.getPackageName(context));
            // The bundle extras merge into the launch intent alongside the "package" extra before
            // the app starts.
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showShortToast(context, "应用尚未安装");
        }
    }
}
