/*
 * Renders a child list in a RecyclerView. setData replaces the whole list and redraws it. Each row
 * shows the child's name, photo, review status, a gender icon, and age, class and school. An edit
 * button on each row routes to the bind screen.
 */
package com.prinorix.module_account.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.prinorix.commonlibrary.model.ChildInfoModel
import com.prinorix.commonlibrary.tools.MyGlideTool
import com.prinorix.module_account.R
import com.prinorix.module_account.databinding.ItemUserChildLayoutBinding

class ChildListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds its own entries, and setData copies items in, so later changes to the caller's list
     * are not seen until setData runs again.
     */
    private val list:MutableList<ChildInfoModel>  = mutableListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_user_child_layout, parent, false)
        return ChildVH(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChildVH) {
            holder.binging.txtName.text = list[position].name
            MyGlideTool.simperGlide(holder.itemView.context,list[position].pic,holder.binging.imHead)
            // Status "0" and "1" each get their own label, and any other value, including null,
            // falls through to the third label.
            holder.binging.txtStatus.text = when(list[position].status){
                "0"->"待审核"
                "1"->"已审核"
                else->"未通过"
            }
            // Only the exact value "男" picks the boy icon, and every other sex value shows the
            // girl icon.
            if (list[position].sex=="男") {
                MyGlideTool.simperGlide(holder.itemView.context, R.mipmap.iocn_user_boy, holder.binging.imChildState)
            }else{
                MyGlideTool.simperGlide(holder.itemView.context, R.mipmap.icon_user_girl, holder.binging.imChildState)
            }
            // Age and class share the first line, separated by spaces, and the school goes on the
            // second; for example age 6, class "1-2" and school "X" give "6岁    1-2" above "X".
            holder.binging.txtSchool.text = "${list[position].age}岁    ${list[position].className}\n${list[position].schoolName}"
            // The bind route receives this row's id and the total number of children, which is
            // taken from itemCount when the button is clicked.
            holder.binging.imEdit.setOnClickListener {
                ARouter.getInstance().build("/module_account/BindChildrenActivity")
                    .withString("id",list[position].id)
                    .withInt("count",itemCount)
                    .navigation()
            }
        }
    }

    /**
     * Clears and refills the rows, then redraws everything; an empty list leaves the adapter with
     * no rows.
     */
    fun setData(list: List<ChildInfoModel>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Binds the row layout once per holder so that later binds reuse its views.
     */
    class ChildVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binging: ItemUserChildLayoutBinding = ItemUserChildLayoutBinding.bind(itemView)
    }

}
