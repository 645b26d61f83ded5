/*
 * Shows one child's details. It reads a student id from the launching intent and asks
 * UpdateChildrenViewModel to load that child, and the returned picture goes into the header image.
 */
package com.prinorix.module_account.account

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.prinorix.commonlibrary.baseapp.AppActivity
import com.prinorix.commonlibrary.tools.MyGlideTool
import com.prinorix.module_account.R
import com.prinorix.module_account.databinding.ActivityUpdateChildrenBinding
import com.prinorix.module_account.viewmodel.UpdateChildrenViewModel

class UpdateChildrenActivity : AppActivity() {
    private lateinit var binding: ActivityUpdateChildrenBinding
    private lateinit var vm: UpdateChildrenViewModel
    private var childId: String = ""
    override fun initLayoutId(): Int {
        return R.layout.activity_update_children
    }

    override fun initData() {
        super.initData()
        vm = ViewModelProvider(this).get(UpdateChildrenViewModel::class.java)
        // The binding must be set before the observer below can fire, because the observer writes
        // to binding.imHead.
        binding = DataBindingUtil.setContentView(this, initLayoutId())
        initView()
        initCallBack()
    }

    private fun initView() {


    }

    private fun initCallBack() {
        vm.childInfo.observe(this, Observer {
            // Responses whose code is not "200" are ignored, and the header keeps its current
            // image.
            if (it.code == "200") {
                MyGlideTool.simperGlide(this, it.result.domain.pic, binding.imHead)
            }
        })
        // Without an intent, the observer stays registered but no request is made.
        if (intent == null) {
            return
        }
        childId = intent.getStringExtra("id").toString()
        // The id is sent to getChild under the key studentId.
        vm.getChild(mutableMapOf("studentId" to childId))
    }
}
