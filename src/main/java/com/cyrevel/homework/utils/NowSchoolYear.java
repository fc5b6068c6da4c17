package com.cyrevel.homework.utils;

import java.io.Serializable;

/**
 * 当前学年学期（接口 getCurrentSemester 的返回，整体以json缓存在 ShareUtils 中）
 */
public class NowSchoolYear implements Serializable {
}
