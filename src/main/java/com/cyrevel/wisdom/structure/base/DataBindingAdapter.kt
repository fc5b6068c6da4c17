/*
 * Adapts an ArrayList of items to a RecyclerView, inflating each row and handing its item to a
 * data-binding layout through variable id 8. Row layouts come from the fixed layRes when one is
 * given; otherwise getItemViewType asks each item for a view type or a layout resource, and
 * onCreateViewHolder inflates from that. On each bind the adapter wires row click and long-click
 * listeners, plus per-view listeners kept in maps keyed by view id. Callbacks receive the position
 * at event time and the item captured at bind time. Assigning dataList or listeners sends no
 * change notification, so only rows bound afterwards pick them up.
 */
package com.cyrevel.wisdom.structure.base

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

/**
 * RecyclerView 通用适配器
 */

open class DataBindingAdapter<T>(val context: Context, val layRes: Int?,
                                 @get:JvmName("dataListValue") @set:JvmName("dataListValue") var dataList: ArrayList<T>?) : RecyclerView.Adapter<DataBindingAdapter.ViewHolder>() {
    /**
     * The renamed setters keep the generated property setters from clashing on the JVM with the
     * explicit setX methods below, which take the same parameter types.
     */
    @set:JvmName("onItemClickListenerValue")
    var onItemClickListener: OnItemClickListener<T>? = null
    @set:JvmName("partOnClickListenersValue")
    var partOnClickListeners: HashMap<Int, OnClickListener<T>>? = null
    @set:JvmName("onItemLongClickListenerValue")
    var onItemLongClickListener: OnItemLongClickListener<T>? = null

    /*CheckedChangeListener*/
    @set:JvmName("partOnCheckedChangeListenersValue")
    var partOnCheckedChangeListeners: HashMap<Int, OnCheckedChangeListener<T>>? = null

    // Java 风格的存取方法：Kotlin 调用方也写 setDataList(...)/getDataList()
    fun getDataList(): ArrayList<T>? = dataList

    fun setDataList(dataList: ArrayList<T>?) {
        this.dataList = dataList
    }

    fun setOnItemClickListener(listener: OnItemClickListener<T>?) {
        onItemClickListener = listener
    }

    /**
     * The unchecked cast lets callers pass a map whose values are a subtype of OnClickListener<T>
     * or null; the map itself is stored, not copied.
     */
    @Suppress("UNCHECKED_CAST")
    fun setPartOnClickListeners(listeners: HashMap<Int, out OnClickListener<T>?>?) {
        partOnClickListeners = listeners as HashMap<Int, OnClickListener<T>>?
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener<T>?) {
        onItemLongClickListener = listener
    }

    fun setPartOnCheckedChangeListeners(listeners: HashMap<Int, OnCheckedChangeListener<T>>?) {
        partOnCheckedChangeListeners = listeners
    }

    /**
     * Turned on by getItemViewType the first time an item implements ItemLayResBeanInt and never
     * turned off; after that, onCreateViewHolder inflates the view type itself as a layout id.
     */
    private var useItemLayRes = false

    constructor(context: Context, layRes: Int) : this(context, layRes, null)

    constructor(context: Context) : this(context, null, null)

    override fun onCreateViewHolder(viewGroup: ViewGroup, itemType: Int): DataBindingAdapter.ViewHolder {
        val viewHolder: ViewHolder
        // A fixed layRes wins over any per-item type, so when it is set every row uses the same
        // layout.
        if (layRes != null) {
            val itemView = LayoutInflater.from(context).inflate(layRes, viewGroup, false)
            viewHolder = ViewHolder(itemView)
        } else {
            // For example, an item whose itemLayRes is R.layout.row gets that id as its view type,
            // and that id is inflated directly here.
            val itemView = LayoutInflater.from(context).inflate(if (!useItemLayRes) getLayRes(itemType) else itemType, viewGroup, false)
            viewHolder = ViewHolder(itemView)
        }

        return viewHolder
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var dataBinding: ViewDataBinding?

        init {
            // Binding happens once per holder, while onBindViewHolder only swaps the bound item.
            dataBinding = DataBindingUtil.bind(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // ItemTypeBeanInt is checked first, so an item implementing both interfaces uses itemType
        // and does not set useItemLayRes; an item implementing neither gets the base type.
        val itemBean = if (dataList == null) null else dataList!![position]
        return if (itemBean is ItemTypeBeanInt) {
            itemBean.itemType
        } else if (itemBean is ItemLayResBeanInt) {
            useItemLayRes = true
            itemBean.itemLayRes
        } else {
            super.getItemViewType(position)
        }
    }


    override fun onBindViewHolder(viewHolder: DataBindingAdapter.ViewHolder, position: Int) {
        if (viewHolder.dataBinding != null) {
            // 8：布局中列表项数据变量的绑定 id
            viewHolder.dataBinding!!.setVariable(8, if (dataList == null) null else dataList!![viewHolder.adapterPosition])
        }
        // getItemCount reports 0 for a null list, so binding only runs while a list is present;
        // the item is read by adapterPosition, not the position argument.
        val itemBean = dataList!![viewHolder.adapterPosition]

        val onItemClickListener = this.onItemClickListener
        if (onItemClickListener != null) {
            // The item is captured now, but the position is read at click time, so a row that
            // moves without rebinding reports its new position with the old item.
            viewHolder.itemView.setOnClickListener { v -> onItemClickListener.onItemClick(v, viewHolder.adapterPosition, itemBean) }
        }

        val onItemLongClickListener = this.onItemLongClickListener
        if (onItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener { v -> onItemLongClickListener.onItemLongClick(v, viewHolder.adapterPosition, itemBean) }
        }

        // Each key is a view id inside the row; ids not found in this layout are skipped, and a
        // found view that is not a CompoundButton makes the cast throw.
        if (partOnCheckedChangeListeners != null) {
            for (entry in partOnCheckedChangeListeners!!.entries) {
                (viewHolder.itemView.findViewById<View>(entry.key) as CompoundButton? ?: continue)
                        .setOnCheckedChangeListener { buttonView, isChecked -> entry.value.onCheckedChanged(buttonView, isChecked, viewHolder.adapterPosition, itemBean) }
            }
        }
        if (partOnClickListeners != null) {
            for (entry in partOnClickListeners!!.entries) {
                // As with checked listeners, ids missing from this layout are skipped.
                val viewPart = viewHolder.itemView.findViewById<View>(entry.key)
                        ?: continue
                viewPart.setOnClickListener { v -> entry.value.onClick(v, viewHolder.adapterPosition, itemBean) }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (dataList == null) 0 else dataList!!.size
    }

    /**
     * Reads a numeric id by reflection: the part of toString before '@' is taken as a class name,
     * its public getId is invoked, and the result is parsed as a Long; for example,
     * "com.app.User@1b6d3586" gives class com.app.User, and a getId result of 42 gives 42L.
     */
    override fun getItemId(position: Int): Long {
        try {
            val itemBean = if (dataList == null) null else dataList!![position]
            val itemBeanToStr = itemBean?.toString()

            if (itemBeanToStr != null && itemBeanToStr.contains("@")) {
                val clazz = Class.forName(itemBeanToStr.substring(0, itemBeanToStr.indexOf("@")))
                val getIdMethod = clazz.getMethod("getId")
                getIdMethod.isAccessible = true
                val resultId = getIdMethod.invoke(itemBean)
                val itemId = resultId?.toString()?.toLong()
                if (itemId != null) {
                    return itemId
                }
            }
        } catch (ignored: Exception) {
        }

        // Reached when toString has no '@', when getId returns null, or when any step above
        // throws, such as an unknown class, a missing getId or a non-numeric value.
        return super.getItemId(position)
    }

    /**
     * Supplies the layout for a view type when no fixed layRes is set and no item provides its own
     * layout resource.
     */
    protected fun getLayRes(itemType: Int): Int {

        return 0
    }

    //回调 --- 点击事件
    fun interface OnItemClickListener<K> {
        fun onItemClick(itemView: View, position: Int, itemBean: K)
    }

    fun interface OnClickListener<T> {
        fun onClick(view: View, position: Int, itemBean: T)
    }

    //    回调 ---- 长按事件
    fun interface OnItemLongClickListener<K> {
        /**
         * The returned Boolean goes back to the view's long-click listener, where true marks the
         * long press as consumed.
         */
        fun onItemLongClick(itemView: View, position: Int, itemBean: K): Boolean
    }

    //    回调 ---- 选中事件
    fun interface OnCheckedChangeListener<T> {
        fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean, position: Int, itemBean: T)
    }

    //列表项数据标记接口
    interface ItemBeanInt

    interface ItemTypeBeanInt : ItemBeanInt {
        val itemType: Int
    }

    /**
     * The value serves both as the row's view type and as the layout resource that
     * onCreateViewHolder inflates.
     */
    interface ItemLayResBeanInt : ItemBeanInt {
        val itemLayRes: Int
    }
}
