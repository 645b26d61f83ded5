/*
 * Shows and changes push notification settings. On start it wires the observers and views, then
 * asks the server for the per-type flags, and the reply sets the comment and thumbs-up switches,
 * where 1 means on. Tapping either switch sends its type and new flag; a failed update fetches the
 * flags again. The master switch is handled only on the device: it stops or resumes the JPush SDK
 * and saves Account.needPush, with no server request.
 */
package com.prinorix.module_account.setting

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import cn.jpush.android.api.JPushInterface
import com.prinorix.commonlibrary.baseapp.AppActivity
import com.prinorix.commonlibrary.common.Account
import com.prinorix.commonlibrary.tools.MyFactory
import com.prinorix.commonlibrary.tools.StatusBarUtil
import com.prinorix.module_account.R
import com.prinorix.module_account.databinding.ActivityPushSettingBinding
import com.prinorix.module_account.model.PushDomain
import com.prinorix.module_account.viewmodel.PushSettingViewModel

class PushSettingActivity : AppActivity() {
    private lateinit var binding: ActivityPushSettingBinding
    private lateinit var vm: PushSettingViewModel

    override fun initLayoutId(): Int {
        return R.layout.activity_push_setting
    }

    override fun initData() {
        super.initData()
        // ViewDataBinding绑定布局
        binding = DataBindingUtil.setContentView(this, R.layout.activity_push_setting)
        //状态栏白底黑字
        StatusBarUtil.StatusBarLightMode(this, true)
        vm = ViewModelProvider(this).get(PushSettingViewModel::class.java)
        callBack()
        initView()
        vm.getPush()
    }

    /**
     * 回调
     */
    fun callBack() {
        vm.pushInfo.observe(this) { dto ->
            if (dto.code == "200") {
                val pushDomain: PushDomain = dto.result.domain
                // Any value other than 1, including 0, leaves the switch off.
                binding.switchComment.isChecked = pushDomain.push0 == 1
                binding.switchThumbsUp.isChecked = pushDomain.push1 == 1
            } else {
                MyFactory.myToastError(this, dto.message)
            }
        }
        vm.pushSet.observe(this) { dto ->
            if (dto.code == "200") {
                MyFactory.myToastSuccess(this, dto.message)
            } else {
                MyFactory.myToastError(this, dto.message)
                // The switches go back to what the server keeps.
                vm.getPush()
            }
        }
    }

    /**
     * 初始化
     */
    private fun initView() {
        binding.topBar.imTopBack.setOnClickListener {
            finish()
        }
        binding.topBar.txtTopTitle.text = "推送设置"
        binding.topBar.imTopMore.visibility = View.GONE

        // A click listener is used because it fires only on user taps, so the isChecked writes
        // made from the server reply send no update; by the time it runs, the switch already shows
        // its new state.
        binding.switchComment.setOnClickListener {
            //type类型：0为评论，1为点赞
            setPush(0, if (binding.switchComment.isChecked) 1 else 0)
        }
        binding.switchThumbsUp.setOnClickListener {
            setPush(1, if (binding.switchThumbsUp.isChecked) 1 else 0)
        }
        binding.switchAll.setOnClickListener {
            setSwitchAll()
        }
        // This is set after the listener is attached but does not trigger it, because a
        // programmatic change is not a click.
        binding.switchAll.isChecked = Account.needPush

    }


    /**
     * 推送开关
     */
    private fun setSwitchAll() {
        if (binding.switchAll.isChecked) {
            JPushInterface.resumePush(this)
        } else {
            JPushInterface.stopPush(this)
        }
        // The saved flag always follows the switch, so the next opening of this page shows the
        // last choice.
        Account.needPush = binding.switchAll.isChecked
        Account.save(MyFactory.app())
    }

    /**
     * 推送设置
     */
    private fun setPush(type: Int, flag: Int) {
        // Both values are sent as strings; for example, turning thumbs-up off sends type "1" and
        // flag "0".
        val map = mutableMapOf(
            Pair("type", type.toString()),
            Pair("flag", flag.toString()),
        )
        vm.setPush(map)
    }
}
