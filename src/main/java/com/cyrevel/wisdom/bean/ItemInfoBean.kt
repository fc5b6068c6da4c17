/*
 * Holds the display data for one list row: a code, an optional icon, title, content, input hint, a
 * top value and flags for the arrow and bottom divider. It implements the adapter's marker
 * interface so it can sit in a DataBindingAdapter list, whose row layouts bind it and can read the
 * derived hintString and isShowIcon. Each constructor fills only the fields it takes, and every
 * other field keeps its declared default.
 */
package com.cyrevel.wisdom.bean

import com.cyrevel.wisdom.structure.base.DataBindingAdapter

class ItemInfoBean : DataBindingAdapter.ItemBeanInt {
    var itemCode: String? = null
    var icon: Int? = null

    var title: String? = null
    var content: String? = null
    var hint: String? = null

    var top: Int? = null
    /**
     * Defaults to true, and only the two constructors that take an isShowArrow parameter can
     * change it at construction.
     */
    var isShowArrow: Boolean = true
    var isShowBottomLine: Boolean = true

    /**
     * Built from a fixed prompt prefix followed by the title, and recomputed on every read, so it
     * follows later changes to title.
     */
    val hintString: String
        get() = "请输入" + title

    /**
     * Treats both null and 0 as no icon: icon = 0 gives false, and any nonzero resource id gives
     * true.
     */
    val isShowIcon: Boolean
        get() = icon != null && icon != 0

    constructor(itemCode: String?, icon: Int?, title: String?, top: Int?, isShowBottomLine: Boolean) {
        this.itemCode = itemCode
        this.icon = icon
        this.title = title
        this.top = top
        this.isShowBottomLine = isShowBottomLine
    }

    constructor(itemCode: String?, icon: Int?, title: String?, isShowBottomLine: Boolean) {
        this.itemCode = itemCode
        this.icon = icon
        this.title = title
        this.isShowBottomLine = isShowBottomLine
    }

    /**
     * Leaves icon null, so rows built through this constructor always report isShowIcon as false.
     */
    constructor(itemCode: String?, title: String?, top: Int?, isShowBottomLine: Boolean) {
        this.itemCode = itemCode
        this.title = title
        this.top = top
        this.isShowBottomLine = isShowBottomLine
    }

    constructor(itemCode: String?, title: String?, top: Int?, isShowBottomLine: Boolean, isShowArrow: Boolean) {
        this.itemCode = itemCode
        this.title = title
        this.top = top
        this.isShowBottomLine = isShowBottomLine
        this.isShowArrow = isShowArrow
    }

    /**
     * @param title          标题
     * @param content        内容
     * @param hint           输入提示
     * @param isShowArrow    是否显示箭头
     * @param isShowBottomLine 是否显示分割线
     */
    constructor(itemCode: String?, title: String?, content: String?, hint: String?, top: Int?, isShowArrow: Boolean, isShowBottomLine: Boolean) {
        this.itemCode = itemCode
        this.title = title
        this.content = content
        this.hint = hint
        this.top = top
        this.isShowArrow = isShowArrow
        this.isShowBottomLine = isShowBottomLine
    }
}
