/*
 * Runs a password screen with two modes, picked by the "type" intent extra. With 0 it sets a first
 * password; with any other value it changes an existing one, using the old and new password
 * fields. Getting an SMS code takes two steps: the send button asks the view model for a salt, and
 * the salt observer builds a signed request and calls sendCode. A successful send starts a
 * 60-second countdown on that button. Submit checks the fields locally and passes a map to setPwd
 * or updatePwd, and their observers either record that a password now exists or log the user out
 * and open login.
 */
package com.prinorix.module_account.login

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.prinorix.commonlibrary.baseapp.AppActivity
import com.prinorix.commonlibrary.common.Account
import com.prinorix.commonlibrary.tools.MD5
import com.prinorix.commonlibrary.tools.MyFactory
import com.prinorix.commonlibrary.tools.StatusBarUtil
import com.prinorix.commonlibrary.tools.TimerTool
import com.prinorix.module_account.R
import com.prinorix.module_account.databinding.ActivitySettingPasswordBinding
import com.prinorix.module_account.model.UserSalt
import com.prinorix.module_account.viewmodel.SettingPasswordViewmodel

class SettingPasswordActivity : AppActivity() {
    private lateinit var binding: ActivitySettingPasswordBinding
    private lateinit var vm:SettingPasswordViewmodel
    /**
     * Holds the latest salt response; the salt observer assigns it.
     */
    private var userSalt: UserSalt? = null
    lateinit var timerTool: TimerTool

    /**
     * Mode flag: 0 selects set-password labels and requests, and any other value selects reset. It
     * is read once in initData before the labels are filled.
     */
    private var  type:Int= 0

    override fun initLayoutId(): Int {
        return R.layout.activity_setting_password
    }

    override fun initData() {
        super.initData()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_password)
        StatusBarUtil.StatusBarLightMode(this,true)
        vm = ViewModelProvider(this).get(SettingPasswordViewmodel::class.java)
        // Falls back to 0, the set mode, when the extra is absent.
        type = intent.getIntExtra("type",0)
        binding.topBar.txtTopTitle.text = "设置密码"
        binding.txtBtnOn.text = if (type==0) "设置密码" else "重置密码"
        binding.txtPwd.text = if (type== 0) "密码" else "旧密码"
        binding.etPwe1.hint = if (type == 0) "请输入密码" else "请输入旧密码"
        binding.etPwe2.hint = if (type== 0) "请再次输入密码" else "请输入新密码"
        binding.txtPwd2.text = if (type== 0) "确认密码" else "新密码"
        binding.etPhone.setText(Account.phone)

        binding.topBar.imTopBack.setOnClickListener {
            this.finish()
        }

        binding.topBar.imTopMore.visibility = View.GONE


        binding.txtBtnOn.setOnClickListener {
            if (type == 0){
                setPwd()
            }else{
                updatePwd()
            }

        }

        binding.txtSendCdoe.setOnClickListener {
            // Only an 11-character phone field triggers the salt request. The text is not trimmed
            // here, unlike in setPwd and updatePwd.
            if (binding.etPhone.text.toString().isNotEmpty() && binding.etPhone.text.length == 11){
                vm.getSlat()
            }else{
                MyFactory.toast("手机号错误")
            }
        }

        // Once the salt arrives, request the SMS code with a signed payload
        vm.salt.observe(this){
            userSalt = it
            val saltCode = it.domain.saltCode
            // The same timestamp string goes into both the map and the signature input, so the two
            // stay in step.
            val timestamp = System.currentTimeMillis().toString()
            val phone = binding.etPhone.text.toString()
            // The sign is the MD5.hexdigest of phone, timestamp, a constant, saltCode and a second
            // constant, in that order. messageType is "set" for mode 0 and "setUpdatePhone"
            // otherwise.
            val map = mutableMapOf(
                "phone" to phone,
                "timestamp" to timestamp,
                "saltCode" to saltCode,
                "messageType" to if (type == 0) "set" else "setUpdatePhone",
                "sign" to MD5.hexdigest(phone + timestamp + "YOUR_SIGN_KEY_1" + saltCode + "YOUR_SIGN_KEY_2")
            )
            vm.sendCode(map)
        }

        vm.sendCode.observe(this){
            // Success is a string match on "200". Any other code shows the server message and
            // starts no countdown.
            if (it.code == "200") {
                downTime()
            } else {

                MyFactory.myToastError(this, it.message)
            }
        }

        vm.pwd.observe(this){
            if(it.code == "200") {
                MyFactory.myToastSuccess(this, "设置成功")
                // The password flag is saved through Account.save before finish, so it persists
                // beyond this page.
                Account.is_password = 1
                Account.save(MyFactory.app())
                finish()
            }else{
                MyFactory.myToastError(this, it.message)
            }
        }

        vm.updatePwd.observe(this){
            if(it.code == "200") {
                MyFactory.myToastSuccess(this, "修改成功")
                // After a change, the session is cleared and the login route is opened. finish
                // then drops this page from the stack.
                Account.logout()

                ARouter.getInstance().build("/module_account/LoginActivity").navigation()
                finish()
            }else{

                MyFactory.myToastError(this, it.message)
            }
        }
    }

    private fun setPwd(){
        val phone = binding.etPhone.text.toString().trim()
        val code = binding.etCode.text.toString().trim()
        val pwd = binding.etPwe1.text.toString().trim()
        val pwd2 = binding.etPwe2.text.toString().trim()
        // The checks run in order, and the first one that fails shows its toast and returns, so
        // nothing is sent.
        if (phone.isEmpty() || phone.length != 11) {
            MyFactory.toast("手机号格式错误")
            return
        }
        if (code.isEmpty() || code.length != 6) {
            MyFactory.toast("验证码格式错误")
            return
        }
        if (pwd.isEmpty() || pwd.length < 6) {
            MyFactory.toast("密码请大于6位数")
            return
        }
        if (pwd2.isEmpty() || pwd2.length < 6) {
            MyFactory.toast("密码请大于6位数")
            return
        }
        // In set mode both entries must match before the map is built.
        if (pwd != pwd2){
            MyFactory.toast("两次密码不一致")
            return
        }
        var map = mutableMapOf(
            "phone" to phone,
            "code" to code,
            "password" to pwd,
            "repeatPassword" to pwd2
        )
        vm.setPwd(map)
    }

    private fun updatePwd(){
        val phone = binding.etPhone.text.toString().trim()
        val code = binding.etCode.text.toString().trim()
        val pwd = binding.etPwe1.text.toString().trim()
        val pwd2 = binding.etPwe2.text.toString().trim()
        if (phone.isEmpty() || phone.length != 11) {
            MyFactory.toast("手机号格式错误")
            return
        }
        if (code.isEmpty() || code.length != 6) {
            MyFactory.toast("验证码格式错误")
            return
        }
        if (pwd.isEmpty() || pwd.length < 6) {
            MyFactory.toast("密码请大于6位数")
            return
        }
        if (pwd2.isEmpty() || pwd2.length < 6) {
            MyFactory.toast("密码请大于6位数")
            return
        }
        // In reset mode the old and new entries must differ. For example, old "abc123" and new
        // "abc123" are rejected here. The map then sends pwd2 as password and pwd as oldPassword.
        if (pwd == pwd2){
            MyFactory.toast("两次密码不能一致")
            return
        }
        // etPwe1 holds the old password, etPwe2 the new one
        var map = mutableMapOf(
            "phone" to phone,
            "code" to code,
            "password" to pwd2,
            "oldPassword" to pwd
        )

        vm.updatePwd(map)
    }


    fun downTime(){
        // The countdown runs for 60,000 ms in total and ticks every 1,000 ms.
        timerTool = TimerTool(1000L*60,1000L)

        timerTool.setOnTimer(object :TimerTool.OnTimer{
            override fun OnTick(millisUntilFinished: Long) {
                // Integer division floors the value: 59,400 ms remaining shows "59S". The button
                // is disabled on every tick, so it cannot be pressed again mid-countdown.
                val timeEnd = millisUntilFinished/1000
                binding.txtSendCdoe.setEnabled(false)
                binding.txtSendCdoe.text ="${timeEnd}S"
            }

            override fun OnFinish() {
                // The button is re-enabled only when the countdown finishes, and its label changes
                // to a resend prompt.
                binding.txtSendCdoe.setEnabled(true)
                binding.txtSendCdoe.text ="重新发送"
            }
        })

        timerTool.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A countdown still running would go on updating the views of this finished page.
        if (::timerTool.isInitialized) timerTool.cancel()
    }

}
