/*
 * Lets BaseQuickAdapter rows be built from view bindings: each holder keeps its binding, and
 * convert hands that binding on to the subclass. The single-kind adapter inflates every row
 * through the function it is given. The multi-kind adapter reads each item's type from
 * MultiItemEntity and asks its subclass for a holder per type, built with inflaterViewBinding.
 * Both pass 0 as the layout id, since their rows come from the bindings.
 */
package com.daltavia.pins_common.base.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A row holder that keeps its view binding. */
open class BaseViewBindingHolder(val viewBinding: ViewBinding) : BaseViewHolder(viewBinding.root)

/** A list adapter whose rows are one view binding. */
abstract class BaseViewBindingAdapter<VB : ViewBinding, T>(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB
) : BaseQuickAdapter<T, BaseViewBindingHolder>(0) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder =
        BaseViewBindingHolder(inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The unchecked cast holds because this adapter's row holders all come from
     * onCreateDefViewHolder, whose binding is made by inflate and so is a VB.
     */
    @Suppress("UNCHECKED_CAST")
    override fun convert(holder: BaseViewBindingHolder, item: T) = convertItem(holder.viewBinding as VB, holder, item)

    abstract fun convertItem(viewBinding: VB, holder: RecyclerView.ViewHolder, item: T)
}

/**
 * A list adapter with several row kinds, each its own view binding. An item's kind is its
 * `MultiItemEntity.itemType`.
 */
abstract class BaseViewBindingMultiAdapter<VB : ViewBinding, T> : BaseQuickAdapter<T, BaseViewBindingHolder>(0) {
    private val layouts = HashMap<Int, Int>()

    fun addItemType(type: Int, layoutResId: Int) {
        layouts[type] = layoutResId
    }

    override fun getDefItemViewType(position: Int): Int =
        (data[position] as? com.chad.library.adapter.base.entity.MultiItemEntity)?.itemType ?: super.getDefItemViewType(position)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder =
        createViewBindingHolder(parent, viewType)

    abstract fun createViewBindingHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder

    fun inflaterViewBinding(inflate: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding, parent: ViewGroup) =
        BaseViewBindingHolder(inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The position excludes header rows: with one header, the item at adapter position 3 is passed
     * as 2.
     */
    override fun convert(holder: BaseViewBindingHolder, item: T) =
        convertItem(holder.bindingAdapterPosition - headerLayoutCount, holder, item)

    abstract fun convertItem(position: Int, holder: BaseViewBindingHolder, bean: T)
}
