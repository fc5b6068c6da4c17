/*
 * A generic RecyclerView adapter that inflates each row as a data-binding layout, sets the row's
 * item as binding variable 8, and passes clicks, long clicks and per-child click or checked-change
 * events to listeners along with the adapter position and the item. When a fixed layRes is given,
 * every row uses it; otherwise getItemViewType derives a view type from the item, and
 * onCreateViewHolder turns that type into a layout. dataList is shared by every method and may be
 * null, which counts as an empty list. getItemId tries a reflective getId on each item before
 * falling back to the default id.
 */
package com.cyrevel.homework

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

open class DataBindingAdapter<T : DataBindingAdapter.ItemBeanInt> : RecyclerView.Adapter<DataBindingAdapter.ViewHolder>{
    /**
     * Set by getItemViewType when an item implements ItemLayResBeanInt and never cleared in this
     * class; after that, onCreateViewHolder inflates the view type itself as the layout id.
     */
    private var useItemLayRes: Boolean = false

    /**
     * Keyed by child view id; onBindViewHolder attaches each listener to the matching child of
     * every row and skips rows that lack that id.
     */
    var partOnClickListeners: HashMap<Int, OnClickListener<T>>? = null
    var partOnCheckedChangeListeners: HashMap<Int, OnCheckedChangeListener<T>>? = null



    constructor(context: Context) : this(context,null,null)

    constructor(context: Context, layRes: Int) : this(context,layRes,null)

    /**
     * A null layRes makes layouts come from the item view type, and a null dataList shows no rows.
     */
    constructor(context: Context, layRes: Int?, dataList: ArrayList<T>?) {
        this.context = context
        this.layRes = layRes
        this.dataList = dataList
    }

    var onItemLongClickListener: OnItemLongClickListener<T>? = null
    var onItemClickListener: OnItemClickListener<T>? = null
    val layRes: Int?

    val context: Context
    var dataList: ArrayList<T>? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, itemType: Int): ViewHolder {
        val convertView: View
        // A fixed layout takes precedence over any per-item type, so the result of getItemViewType
        // is not used here.
        if (layRes != null) {
            convertView = LayoutInflater.from(context).inflate(layRes!!, viewGroup, false)
            return ViewHolder(convertView)
        }
        convertView = LayoutInflater.from(context).inflate(if (!useItemLayRes) getLayRes(itemType) else itemType, viewGroup, false)
        return ViewHolder(convertView)
    }

    override fun getItemViewType(position: Int): Int {
        val itemBean = if (dataList == null) null else dataList!![position]
        // ItemTypeBeanInt is checked first, so an item implementing both interfaces yields its
        // itemType and leaves useItemLayRes unchanged.
        if (itemBean != null && itemBean is ItemTypeBeanInt) {
            return itemBean.itemType
        } else if (itemBean != null && itemBean is ItemLayResBeanInt) {
            useItemLayRes = true
            return itemBean.itemLayRes
        }
        return super.getItemViewType(position)
    }

    protected fun getLayRes(itemType: Int): Int {
        return 0
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, pos: Int) {
        val dataBinding = viewHolder.dataBinding
        //绑定数据 (8 is the generated binding variable id of the item)
        if (dataBinding != null) {
            dataBinding!!.setVariable(8, if (null == dataList) null else dataList!![viewHolder.getAdapterPosition()])
        }
        // Listeners are reattached on every bind and capture this item, while the position is read
        // again when the event fires.
        val itemBean = dataList!![viewHolder.getAdapterPosition()]
        onItemClickListener?.let { listener ->
            viewHolder.itemView.setOnClickListener { v ->
                listener.onItemClick(v, viewHolder.getAdapterPosition(), itemBean)
            }
        }

        onItemLongClickListener?.let { listener ->
            viewHolder.itemView.setOnLongClickListener { v -> listener.onItemLongClick(v, viewHolder.getAdapterPosition(), itemBean) }
        }


        // A listener is only attached when the child found under its key is a CompoundButton.
        if (partOnCheckedChangeListeners != null) {
            for (entry in partOnCheckedChangeListeners!!) {
                (viewHolder.itemView.findViewById<View>(entry.key) as CompoundButton? ?: continue)
                        .setOnCheckedChangeListener { compoundButton, checked -> entry.value.onCheckedChanged(compoundButton!!, checked, viewHolder.getAdapterPosition(), itemBean) }

            }
        }
        if (partOnClickListeners != null) {
            for (entry in partOnClickListeners!!) {
                val view = viewHolder.itemView.findViewById<View>(entry.key) ?: continue
                view.setOnClickListener { v -> entry.value.onClick(v!!, viewHolder.getAdapterPosition(), itemBean) }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (dataList == null) 0 else dataList!!.size
    }


    override fun getItemId(position: Int): Long {
        try {
            val itemBean = if (dataList == null) null else dataList!![position]
            val itemBeanString = itemBean?.toString()
            // The item's runtime class is the class whose getId is called by reflection,
            // e.g. an item of class a.b.Item yields class a.b.Item.
            if (itemBeanString != null && itemBean != null) {
                val cls = itemBean.javaClass
                // getMethod only finds public methods, so an item class without a public getId
                // throws here and the catch falls back to super.
                val method = cls.getMethod("getId")
                method.setAccessible(true)
                val id = method.invoke(itemBean)
                // An id of 42 or the string "42" both give 42L; a non-numeric id throws
                // NumberFormatException and ends in the default id.
                val result = if (id == null) null else java.lang.Long.parseLong(id!!.toString())
                if (result != null) {
                    return result!!
                }
            }
        } catch (e: Exception) {

        }

        return super.getItemId(position)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var dataBinding: ViewDataBinding?

        init {
            dataBinding = DataBindingUtil.bind(view)
        }
    }

    interface ItemBeanInt

    interface ItemTypeBeanInt : ItemBeanInt {
        val itemType: Int
    }

    interface ItemLayResBeanInt : ItemBeanInt {
        val itemLayRes: Int
    }

    interface OnItemClickListener<K> {
        fun onItemClick(itemView: View, position: Int, itemBean: K)
    }

    interface OnItemLongClickListener<K> {
        fun onItemLongClick(itemView: View, position: Int, itemBean: K): Boolean
    }

    interface OnClickListener<K> {
        fun onClick(view: View, position: Int, itemBean: K)
    }

    interface OnCheckedChangeListener<K> {
        fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean, position: Int, itemBean: K)
    }

}
