package com.cyrevel.wisdom.course.activity;

/**
 * 课外（kw）资源包介绍页：与课本资源包介绍页相同，调用方在 "SourceType" 中传入 "kw"，
 * 由 TeacherResourcePackageIntroduceFragment 按来源读取包详情。
 */
public class ResourcePackageKwIntroActivity extends ResourcePackageIntroduceActivity {
}
