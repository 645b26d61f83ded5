/*
 * Shows child search results and hands the chosen child to a registered OnBindChildCall. The host
 * registers the listener with addCll and fills the rows with setData or with a single result
 * through addData. Tapping a row's status view reports that row's ChildInfoModel.
 */
package com.prinorix.module_account.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.prinorix.commonlibrary.model.ChildInfoModel
import com.prinorix.commonlibrary.tools.MyGlideTool
import com.prinorix.module_account.R
import com.prinorix.module_account.databinding.ItemUserSearchChildLayoutBinding

class ChildSearchListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val list:MutableList<ChildInfoModel>  = mutableListOf()
    /**
     * Null until addCll runs, so taps made before then do nothing.
     */
    private var call: OnBindChildCall?=null
    fun addCll(call: OnBindChildCall){
        this.call = call
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_user_search_child_layout, parent, false)
        return ChildVH(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChildVH) {
            // Joins name, sex and age with " | "; for example "Li | 男 | 6岁".
            holder.binging.txtName.text = "${list[position].name} | ${list[position].sex} | ${list[position].age}岁"
            MyGlideTool.simperGlide(holder.itemView.context,list[position].pic,holder.binging.imHead)
            // School and class names are joined with no separator between them.
            holder.binging.txtSchool.text = list[position].schoolName + list[position].className
            holder.binging.txtStatus.setOnClickListener {
                call?.onChildInfo(list[position])
            }

        }
    }

    fun setData(list: List<ChildInfoModel>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }
    /**
     * Replaces every existing row with this one result, so the list then holds exactly one item.
     */
    fun addData(data: ChildInfoModel){
       this.list.clear()
       this.list.add(data)
       notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return list.size
    }

    class ChildVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binging: ItemUserSearchChildLayoutBinding = ItemUserSearchChildLayoutBinding.bind(itemView)
    }

}
