package com.prinorix.module_account.account

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.prinorix.commonlibrary.baseapp.AppFragment
import com.prinorix.commonlibrary.tools.InputKeyTool
import com.prinorix.commonlibrary.tools.MyFactory
import com.prinorix.module_account.R
import com.prinorix.module_account.databinding.FragmentBindChildrenBinding
import com.prinorix.module_account.login.ChangeView

/**
 * This is the same key the activity reads its student id from.
 */
private const val ARG_PARAM1 = "id"

/**
 * A simple [Fragment] subclass.
 * Use the [BindChildrenFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class BindChildrenFragment : AppFragment() {

    private var param1: String? = null
    private lateinit var binding:FragmentBindChildrenBinding
    private var changeView:ChangeView? = null

    fun setChangeView(c:ChangeView){
        changeView = c
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_bind_children
    }

    override fun onFrgView(frgView: View, viewGroup: ViewGroup?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_bind_children,viewGroup,false)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
        // Without an id argument the page is binding a new child, so the button reads "学号认证".
        if (param1 == null){
            binding.btnBind.text = "学号认证"
        }else{
            binding.btnBind.text = "完成"
        }
        binding.imClean.setOnClickListener {
            binding.editQuery.setText("")
        }
        binding.btnBind.setOnClickListener {
            if (checkComplete()){
                InputKeyTool.hide(binding.editQuery)
                // If no ChangeView was set, the check still runs but no page switch happens.
                changeView?.change()
            }
        }
        return binding.root
    }

    private fun checkComplete():Boolean{
        // The length must be exactly 5 and the text is not trimmed. "12345" passes, while "1234",
        // "123456" and " 1234" show the error.
        if (binding.editQuery.text.toString().length == 5){
            return true
        }
        MyFactory.myToastError(requireContext(),"学号长度错误！")
        return false
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 学生id。
         * @return A new instance of fragment BindChildrenFragment.
         */
        fun newInstance(param1: String) =
            BindChildrenFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
