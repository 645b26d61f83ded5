/*
 * Shows a centered 270-wide dialog where the user picks a relationship on a wheel picker and
 * confirms it. onCreateView inflates the layout and initView wires the cancel, OK and selector-row
 * taps. Tapping the row opens a picker that is built on first use and then reused; its selection
 * is written into txtContent, which OK later reads.
 */
package com.prinorix.module_account.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.prinorix.commonlibrary.tools.MyFactory
import com.prinorix.commonlibrary.widget.pickview.builder.OptionsPickerBuilder
import com.prinorix.commonlibrary.widget.pickview.view.OptionsPickerView
import com.prinorix.module_account.R

/**
 * call receives the text of txtContent when OK is tapped; no other path reports a value. A dialog
 * the fragment manager recreates has no call and reports to its parent fragment instead.
 */
class SearchChildBindDialog(var call: OnBindSelect? = null) : DialogFragment() {
    /**
     * Stays null until the selector row is first tapped, then holds the built picker so later taps
     * only call show.
     */
    private var pvRelationship: OptionsPickerView<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.item_seach_bind_dialog_layout, container, false)
        initView(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        var window = dialog?.window
        if (window != null) {
            var attributes = window.attributes
            attributes.width = MyFactory.dip2px(context, 270f)
            attributes.gravity = Gravity.CENTER_HORIZONTAL
            // The transparent background and zero decor padding leave the layout's own drawing as
            // the only visible edges of the dialog.
            window.setBackgroundDrawableResource(R.color.colorTransparent)
            window.decorView.setPadding(0, 0, 0, 0)
            // Reassigning attributes pushes the width and gravity edits to the window, which
            // editing the returned object alone does not do.
            window.attributes = attributes
        }
    }

    private fun initView(view: View) {
        var txtCancel = view.findViewById<TextView>(R.id.txt_dialog_lift)
        var txtOk = view.findViewById<TextView>(R.id.txt_dialog_right)
        var txtTitle = view.findViewById<TextView>(R.id.txt_dialog_title)
        var txtContent = view.findViewById<TextView>(R.id.txt_content)
        var layoutG = view.findViewById<View>(R.id.layout_g_x)
        txtTitle.setText("绑定关系")
        txtCancel.setOnClickListener { dismiss() }
        txtOk.setOnClickListener {
            (call ?: parentFragment as OnBindSelect).onSelect(txtContent.text.toString())
            dismiss()
        }
        // txtContent is handed to the picker so its callback can write the chosen label straight
        // into it.
        layoutG.setOnClickListener { showRelationship(txtContent) }
    }

    /**
     * 关系
     */
    private fun showRelationship(txtView: TextView) {
        if (pvRelationship == null) {
            var typeList = arrayListOf("父亲", "母亲", "爷爷（外公）", "奶奶（外婆）", "其他")
            // options1 is the selected row on the single wheel and indexes typeList directly;
            // option2, options3 and v are not used.
            pvRelationship = OptionsPickerBuilder(requireContext()) { options1, option2, options3, v ->
                txtView.setText(typeList[options1])
            }
                .setCancelText("取消")
                .setSubmitText("完成")
                .setContentTextSize(17)
                .setTitleSize(17)
                .setSubCalSize(17) //滚轮文字大小
                .setTitleText("选择关系") //标题
                .setOutSideCancelable(true) //点击屏幕，点在控件外部范围时，是否取消显示
                .setLineSpacingMultiplier(2.4f)
                .setTitleColor(0xff333333.toInt())
                .setSubmitColor(0xffcc0033.toInt())
                .setCancelColor(0xffcc0033.toInt())
                .setTitleBgColor(0xffffffff.toInt()) //标题背景颜色
                .setBgColor(0xffffffff.toInt()) //滚轮背景颜色
                .setTextColorCenter(0xff0c0c0c.toInt())
                .isDialog(true)
                .build<String>()
            // One list gives one wheel whose row order matches typeList, so index lookups in the
            // callback line up.
            pvRelationship?.setPicker(typeList) //一级选择器
        }
        pvRelationship?.show()
    }

    /**
     * Implemented by whoever is passed as call, or by the parent fragment.
     */
    interface OnBindSelect {
        fun onSelect(text: String)
    }
}
